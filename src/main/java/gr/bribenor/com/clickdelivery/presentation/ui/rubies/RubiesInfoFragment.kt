/*
 * Shows shop rubies info loaded by a presenter and implements the view callbacks that the
 * presenter drives. After the view is created it sizes the status-bar placeholder, wires the
 * toolbar and attaches the adapter, then asks for data. The presenter answers through the loading,
 * list, error or empty callbacks. Error and empty states hide the banner and title and freeze the
 * motion layout before showing a message. Shop taps go from the adapter to the presenter along
 * with the flag stored by newInstance, and the presenter can then call navigateToShopProfile.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.rubies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentRubiesInfoBinding
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.rubies.RubiesAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import shop.rubies.ShopRubiesInfo
import app.action.CommandsContextWrapper
import app.action.Destination
import app.action.ShopProfileParameters

class RubiesInfoFragment : Hilt_RubiesInfoFragment<FragmentRubiesInfoBinding, RubiesInfoView, RubiesInfoInteractor, RubiesPresenter>(), RubiesInfoView {

    /**
     * Lazy, so one adapter instance lives as long as the fragment and is reused if the view is
     * recreated.
     */
    private val rubiesInfoAdapter by lazy {
        RubiesAdapter(::onShopClicked)
    }

    override fun getScreenType(): String = "rubies_gamification"

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRubiesInfoBinding {
        return FragmentRubiesInfoBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewFullScreen = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun getRubiesInfo() {
        presenter?.getRubiesDetails()
    }

    override fun updateRubiesInfo(rubiesInfoList: List<ShopRubiesInfo>) {
        rubiesInfoAdapter.addAll(rubiesInfoList)
    }

    override fun showRubiesInfoLoading() {
        binding?.rubiesInfoSkeletonView?.visibility = View.VISIBLE
    }

    override fun hideRubiesInfoLoading() {
        binding?.rubiesInfoSkeletonView?.visibility = View.GONE
    }

    override fun showErrorStateLayout() {
        hideRubiesInfoViews()
        showStateViews(StringResources.generic_error)
    }

    override fun showEmptyStateLayout() {
        hideRubiesInfoViews()
        showStateViews(StringResources.rubies_info_empty_state_text)
    }

    override fun navigateToShopProfile(shopId: Long) {
        executeCommands(
            CommandsContextWrapper(
                null,
                listOf(
                    Destination.ShopProfile(ShopProfileParameters(shopId, null, null, null, false, view = null))
                )
            )
        )
    }

    internal fun onShopClicked(shopId: Long) {
        // A fragment built without newInstance has no argument, and the flag then falls back to
        // false.
        presenter?.onShopClicked(shopId, arguments?.getBoolean(RESET_ADDRESS_ON_SHOP_CLICK, false) ?: false)
    }

    private fun showStateViews(descriptionRes: Int) {
        binding?.let { binding ->
            binding.emptyStateTitleTextView.visibility = View.VISIBLE
            binding.viewState.visibility = View.VISIBLE
            binding.viewState.setDescriptionText(descriptionRes)
            binding.viewState.setButtonVisibility(false)
        }
    }

    private fun hideRubiesInfoViews() {
        binding?.apply {
            // Disables every motion transition, so the scene cannot animate the hidden header
            // views back in while only the state message shows.
            root.definedTransitions.forEach { transition ->
                transition.setEnabled(false)
            }
            toolbarInfoBtn.visibility = View.GONE
            rubiesInfoBannerAnimatedAsset.visibility = View.GONE
            rubiesInfoTitleContainer.visibility = View.GONE
        }
    }

    private fun setupViews() {
        setupStatusBar()
        initToolbar()
        initAdapter()
        // Runs last so the adapter is already attached when the presenter delivers data.
        getRubiesInfo()
    }

    private fun setupStatusBar() {
        binding?.root?.apply {
            // Both the start and end constraint sets get the height, so the placeholder matches
            // the status bar in either motion state.
            getConstraintSet(ViewIds.start)?.constrainHeight(
                ViewIds.statusBarPlaceholder,
                getStatusBarHeight()
            )
            getConstraintSet(ViewIds.end)?.constrainHeight(
                ViewIds.statusBarPlaceholder,
                getStatusBarHeight()
            )
        }
    }

    private fun initToolbar() {
        binding?.apply {
            toolbarBackBtn.singleClick {
                activity?.onBackPressed()
            }
            toolbarInfoBtn.singleClick {
                // Added to the back stack so that back returns to this list.
                openFragment(RubiesAdditionalInfoFragment.newInstance(), addToBackStack = true)
            }
        }
    }

    private fun initAdapter() {
        binding?.let { binding ->
            binding.rubiesInfoList?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = rubiesInfoAdapter
            }
        }
    }

    companion object {
        const val RESET_ADDRESS_ON_SHOP_CLICK = "RESET_ADDRESS_ON_SHOP_CLICK"

        fun newInstance(resetAddressOnShopClick: Boolean): RubiesInfoFragment =
            RubiesInfoFragment().apply {
                // Keeping the flag in arguments lets it survive fragment recreation, and
                // onShopClicked reads it back.
                arguments = Bundle().apply {
                    putBoolean(RESET_ADDRESS_ON_SHOP_CLICK, resetAddressOnShopClick)
                }
            }
    }
}
