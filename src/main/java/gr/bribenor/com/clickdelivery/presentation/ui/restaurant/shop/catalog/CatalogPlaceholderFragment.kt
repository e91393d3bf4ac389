/*
 * Shows a catalog screen whose URL and title come from fragment arguments. When the view is
 * created, it passes both to the presenter and sets up a toolbar with a search end button and a
 * back action. The presenter then reports back through the view interface, either by opening an
 * explore-category screen or by calling onError. onError leaves the screen after a one-second
 * delay, and that pending exit is cancelled when the view is destroyed.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.catalog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import app.ui.binding.CatalogPlaceholderBinding
import transition.TransitionType

class CatalogPlaceholderFragment : Hilt_CatalogPlaceholderFragment<CatalogPlaceholderBinding, CatalogPlaceholderView, CatalogPlaceholderInteractor, CatalogPlaceholderPresenter>(),
    CatalogPlaceholderView, CustomSimpleToolbar.ToolbarListener, CustomSimpleToolbar.EndButtonListener {

    private val errorHandler = Handler(Looper.getMainLooper())

    companion object {
        const val CATALOG_URL = "catalog_url"
        const val NAVIGATION_TITLE = "navigation_title"

        // The title may be null; it is read back from the arguments both in onViewCreated and when
        // opening a category.
        fun newInstance(url: String, title: String?) = CatalogPlaceholderFragment().apply {
            arguments = Bundle().apply {
                putString(CATALOG_URL, url)
                putString(NAVIGATION_TITLE, title)
            }
        }
    }

    override fun onSubtitleClicked() {
    }

    private fun setupToolbar(title: String) {
        binding?.toolbar?.apply {
            listener = this@CatalogPlaceholderFragment
            setEndButtonType(CustomSimpleToolbar.EndButtonType.SEARCH)
            setEndButtonListener(this@CatalogPlaceholderFragment)
            setToolBarTitle(title)
        }
    }

    override fun onEndButtonClicked() {
        // The search screen is pushed on the back stack, so back returns here.
        openFragment(CatalogSearchFragment.newInstance(), true)
    }

    override fun onError() {
        // Leave the screen shortly after the error
        errorHandler.postDelayed({
            activity?.onBackPressed()
        }, 1000)
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun onDestroyView() {
        // Drops the pending delayed back press so it cannot fire after the view is gone.
        errorHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val title = arguments?.getString(NAVIGATION_TITLE)
        // A missing URL reaches the presenter as an empty string, while the title is passed as is,
        // possibly null; only the toolbar gets an empty-string fallback.
        presenter?.setupWith(arguments?.getString(CATALOG_URL) ?: "", title)
        setupToolbar(title ?: "")
    }

    override fun openExploreCategoryFragment(
        categoryCode: String?,
        subCategoryCode: String
    ) {
        // The category screen reuses this screen's navigation title and opens with no transition
        // animation.
        openFragment(ExploreCategoryFragmentNew.newInstance(categoryCode, subCategoryCode, arguments?.getString(NAVIGATION_TITLE), false),
            addToBackStack = true,
            transition = TransitionType.NONE
        )
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): CatalogPlaceholderBinding {
        return CatalogPlaceholderBinding.inflate(inflater, container, false)
    }

    override fun getScreenType() = ""
}
