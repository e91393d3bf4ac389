/*
 * Shows a MenuEntry's page in a web view, with a toolbar titled from the entry. onCreate reads the
 * entry from the arguments and turns on PDF downloads only for one fixed address. onViewCreated
 * applies the localized context, then setWebView registers this fragment as URL-override and
 * client listener and loads the URL with headers from ComponentWebViewFragment.getHeaders. A load
 * error shows a dialog whose dismissal leaves the screen. shouldOverrideUrlLoading sends phone
 * links to the dialer and reroutes PDFs that are not downloadable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.ui.binding.SimpleWebViewBinding
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.MenuEntry
import gr.bribenor.com.clickdelivery.presentation.helper.LocaleManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.BaseWebFragmentView
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.ComponentWebViewFragment
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.AppUtils
import java.lang.ref.WeakReference

class WebViewFragment : BaseWebFragmentView<SimpleWebViewBinding>(), CustomSimpleToolbar.ToolbarListener,
    BaseWebFragmentView.WebViewClientListener, BaseWebFragmentView.UrlOverrideListener {

    /**
     * Read once in onCreate and used afterwards for the title, the URL to load and the screen
     * type.
     */
    private var page: MenuEntry? = null
    /**
     * Must be set in onCreate, before setWebView reads it in onViewCreated, because it both
     * enables the download listener and changes PDF handling.
     */
    private var enablePdfDownload: Boolean = false

    companion object {
        const val WEB_VIEW_STATIC_PAGE_ARG = "web_view_static_page_arg"

        fun newInstance(page: MenuEntry) = WebViewFragment().apply {
            arguments = Bundle().apply {
                putParcelable(WEB_VIEW_STATIC_PAGE_ARG, page)
            }
        }
    }

    /**
     * The first branch equal to the URL wins, and an unknown URL gives "". With no context, each
     * resource branch evaluates to null, so a null URL then matches the first one and gives
     * "about_us".
     */
    override fun getScreenType(): String {
        return when (page?.url) {
            context?.getString(StringResources.static_url_about_us) -> "about_us"
            context?.getString(StringResources.static_url_how_it_works) -> "how_it_works"
            context?.getString(StringResources.static_url_faq) -> "faq"
            context?.getString(StringResources.static_url_terms) -> "terms_of_use"
            context?.getString(StringResources.static_url_privacy_policy) -> "privacy_policy"
            context?.getString(StringResources.static_url_allergens_information) -> "allergens"
            "https://app.example/mobilestaticpages/android/copyright" -> "copyright"
            context?.getString(StringResources.url_cookies_policy) -> "cookies"
            "https://app.example/mobilestaticpages/android/reviews" -> "reviews_info"
            "https://app.example/mobilestaticpages/android/payments" -> "payment_info"
            else -> ""
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SimpleWebViewBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMenuVisibility(true)
        setHasOptionsMenu(true)
        // Missing arguments leave page null and back out of the screen instead of showing an empty
        // page.
        arguments?.let { bundle ->
            page = bundle.getParcelable(WEB_VIEW_STATIC_PAGE_ARG)
            enablePdfDownload = page?.url == "https://app.example/mobilestaticpages/android/tos"
        } ?: run {
            activity?.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let { LocaleManager.applyLocalizedContext(it) }
        setWebView()
    }

    private fun setWebView() {
        // Held through a WeakReference, so the base class's reference alone does not keep this
        // fragment alive.
        shouldOverrideUrlLoadingListener = WeakReference(this)
        shouldOverrideUrlLoading = true

        setUpViewWithClientListener(
            WeakReference(this),
            BaseWebFragmentView.WebViewType.WEB_CALLBACKS,
            enableDownloadListener = enablePdfDownload
        )

        setupToolbar(titleRes = page?.title)

        page?.let {
            // When page is null, no URL is loaded and the web view stays empty.
            loadWebUrl(it.url, ComponentWebViewFragment.getHeaders(it.url))
        }
    }

    override fun onWebClientError(url: String?) {
        // If showErrorDialog returns null, no dismiss listener is set. Otherwise every kind of
        // dismissal goes back.
        showErrorDialog(StringResources.failure, StringResources.generic_failure, "")?.apply {
            setBottomSheetDismissListener(object : BaseBottomSheetDialogFragment.OnBottomSheetDismissListener {
                override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetAction) {
                    activity?.onBackPressed()
                }
            })
        }
    }

    override fun onWebClientAction(url: String?) = Unit

    override fun onWebViewBackPressed() {
        activity?.onBackPressed()
    }

    /**
     * Returning true means the URL was handled here, and false lets the web view load it. For
     * example, "tel:123" opens the dialer. ".../a.pdf" reloads through the viewer while downloads
     * are off, and falls through to the web view when they are on. ".../a.pdf?x=1" does not end in
     * ".pdf", so it always falls through.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return when {
            url?.startsWith("tel:") == true -> {
                AppUtils.startDialerActivity(context, url)
                true
            }
            // PDFs that are not meant for download open in the Google Docs viewer
            url?.endsWith(".pdf") == true && !enablePdfDownload -> {
                // The original URL is appended as it is, without encoding.
                loadWebUrl("https://docs.google.com/gview?embedded=true&url=" + url)
                true
            }
            else -> false
        }
    }
}
