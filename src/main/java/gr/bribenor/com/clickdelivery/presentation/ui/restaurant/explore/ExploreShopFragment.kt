/*
 * Loads a shop described by ShopOptions, passed in the fragment arguments, through the presenter,
 * then swaps itself for the shop screen the presenter picks through the view callbacks. Missing
 * arguments, a load error or the placeholder back button all leave via the activity's back press.
 * Before opening the shop screen it pops an ExploreShopFragment left at the top of the back stack,
 * so the explore screen is not kept behind the shop. Any failure while opening the shop screen
 * finishes the activity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import gr.bribenor.com.clickdelivery.R
import transition.TransitionType
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import np.ExploreShopBinding
import pl.ExploreShopState
import tq.ShopOptions

class ExploreShopFragment : Hilt_ExploreShopFragment<ExploreShopBinding, ExploreShopView, ExploreShopState, ExploreShopPresenter>(),
                        ExploreShopView {

    companion object {
        /**
         * The options are read back in onViewCreated under EXPLORE_SHOP_ARG_OPTIONS.
         */
        fun newInstance(shopOptions: ShopOptions) = openExploreShopFragment(shopOptions)

        private fun openExploreShopFragment(shopOptions: ShopOptions): ExploreShopFragment {
            val args = Bundle()
            args.putParcelable(EXPLORE_SHOP_ARG_OPTIONS, shopOptions)
            val fragment = ExploreShopFragment()
            fragment.arguments = args

            return fragment
        }

        const val EXPLORE_SHOP_ARG_OPTIONS = "explore_arg_options"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewFullScreen(true)
    }

    override fun getScreenType(): String = "other"

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ExploreShopBinding {
        return ExploreShopBinding.inflate(inflater, container, false)
    }

    /**
     * Also used as the exit for the back button and for missing arguments; exceptions from the
     * back press are printed and reported to Crashlytics instead of being rethrown.
     */
    override fun onLoadShopError() {
        try {
            activity?.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back button in the shimmer placeholder works while the shop is still loading and
        // leaves the same way an error does.
        binding?.root?.findViewById<ImageButton>(R.id.shimmer_button_back)?.let {
            it.applyStatusBarTopPadding()
            it.singleClick { onLoadShopError() }
        }
        // The elvis branch also runs when the presenter is null, because the safe call then gives
        // null, so a missing presenter is treated like missing options.
        arguments?.getParcelable<ShopOptions>(EXPLORE_SHOP_ARG_OPTIONS)?.let {
            presenter?.getShop(it)
        } ?: onLoadShopError()
    }

    /**
     * Groceries and restaurants both open RestaurantFragment with the same options.
     */
    override fun openGroceriesShop(shopOptions: ShopOptions) {
        openShopFragment(RestaurantFragment.newInstance(shopOptions))
    }

    override fun openRestaurantShop(shopOptions: ShopOptions) {
        openShopFragment(RestaurantFragment.newInstance(shopOptions))
    }

    private fun openShopFragment(fragment: Fragment) {
        try {
            activity?.apply {
                if (!isFinishing) {
                    // Checks the last fragment in the manager's list, normally this one, so only
                    // an explore screen is popped before the shop replaces it.
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        val isPreviousFragmentExploreShop = supportFragmentManager.fragments
                            .lastOrNull()?.let { it is ExploreShopFragment } ?: false
                        if (isPreviousFragmentExploreShop) {
                            supportFragmentManager.popBackStack()
                        }
                    }
                    (this@ExploreShopFragment.activity as? BaseActivity)?.openFragment(
                        fragment,
                        canGoBack = false,
                        transitionType = TransitionType.NONE
                    )
                }
            } ?: run { onLoadShopError() }
        } catch (e: Exception) {
            e.printStackTrace()
            this.activity?.finish()
        }
    }
}
