/*
 * Shows a single URL in a WebView fragment, with a toolbar if asked for, configured through
 * arguments that newInstance stores and onCreate reads. onViewCreated then calls setWebView, which
 * registers this fragment as the client and URL-override listener before loading the URL with
 * headers from getHeaders. Page events come back as JSON actions that become app commands, errors
 * show a dialog that closes the screen, and tel: or PDF links are taken over. Headers go only to
 * hosts in the provisioned allow list, or in the supported URLs when that list is empty.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.webview.v3

import app.action.CommandsContextWrapper
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.ui.binding.SimpleWebViewBinding
import com.deliveryhero.perseus.PerseusApp
import com.bribenor.domain.cache.CacheStore
import di.accessors.ServiceAccessors
import gr.bribenor.com.clickdelivery.BuildConfig
import gr.bribenor.com.clickdelivery.AppConfig
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager as GlobalState
import gr.bribenor.com.clickdelivery.presentation.helper.LocaleManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.BaseWebFragmentView
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import java.lang.ref.WeakReference
import org.json.JSONException
import serialization.GsonBuilderProvider
import webclient.WebClientAction

/**
 * Loads a URL in a WebView with an optional toolbar; app headers are sent only to allowed hosts.
 */
class ComponentWebViewFragment :
    BaseWebFragmentView<SimpleWebViewBinding>(),
    CustomSimpleToolbar.ToolbarListener,
    BaseWebFragmentView.WebViewClientListener,
    BaseWebFragmentView.UrlOverrideListener,
    WebViewBackHandler {

    override fun getScreenType(): String = ""

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): SimpleWebViewBinding =
        SimpleWebViewBinding.inflate(inflater, container, false)

    /**
     * Back is consumed only when the web view has focus and has history to go back to. Otherwise
     * this returns false and the caller handles back itself.
     */
    override fun isWebViewBackConsumed(): Boolean {
        val consumed = baseBinding?.webContainerView?.takeIf { it.isFocused && it.canGoBack() }?.let {
            it.goBack()
            true
        }
        return consumed == true
    }

    private var title = ""
    private var url = "about:blank"
    private var shouldShowToolbar = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMenuVisibility(true)
        setHasOptionsMenu(true)

        // A missing string argument keeps the default above. A missing argument bundle closes the
        // screen at once.
        arguments?.let {
            isViewFullScreen = it.getBoolean(ARGS_IS_VIEW_FULL_SCREEN)
            title = it.getString(ARGS_TITLE) ?: title
            url = it.getString(ARGS_URL) ?: url
            // getBoolean gives false when the key is absent, so the true default above only holds
            // when there are no arguments at all.
            shouldShowToolbar = it.getBoolean(ARGS_SHOW_TOOLBAR)
        } ?: activity?.onBackPressed()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { LocaleManager.applyLocalizedContext(it) }
        setWebView()
    }

    /**
     * The event is parsed as JSON into a WebClientAction. A null result, a missing command, or a
     * command that maps to no domain command does nothing; otherwise that one command runs, tagged
     * with this fragment's tag.
     */
    @Throws(JSONException::class)
    override fun onWebClientAction(event: String?) {
        val webClientActionResponse = GsonBuilderProvider.build()
            .fromJson(event, WebClientAction::class.java)
        webClientActionResponse?.command?.toDomainCommand()?.let {
            executeCommands(CommandsContextWrapper(tag, listOf(it)))
        }
    }

    /**
     * The description is not shown. The user sees a generic failure, and dismissing the sheet
     * leaves the screen.
     */
    override fun onWebClientError(description: String?) {
        showErrorDialog(
            StringResources.failure,
            StringResources.generic_failure,
            "",
        )?.setBottomSheetDismissListener(object : BaseBottomSheetDialogFragment.BottomSheetDismissListener {
            override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetAction) {
                activity?.onBackPressed()
            }
        })
    }

    override fun onWebViewBackPressed() {
        activity?.onBackPressed()
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?,
    ): Boolean {
        when {
            url?.startsWith("tel:") == true -> {
                AppUtils.startDialerActivity(context, url)
                return true
            }

            url?.contains(".pdf") == true -> {
                // The PDF URL is appended as it is and loaded without the header map.
                loadWebUrl("https://docs.google.com/gview?embedded=true&url=$url")
                return true
            }

            else -> return false
        }
    }

    private fun setWebView() {
        // The override listener and flag are set before the client is set up, so links from the
        // first page load are already routed to shouldOverrideUrlLoading.
        shouldOverrideUrlLoadingListener = WeakReference(this)
        shouldOverrideUrlLoading = true

        setUpViewWithClientListener(
            WeakReference(this),
            BaseWebFragmentView.WebViewType.WEB_CALLBACKS,
            arguments?.getBoolean(ARGS_INJECT_SESSION_DATA, false) ?: false,
        )
        if (shouldShowToolbar) {
            setupToolbar(title)
        } else {
            // Without a toolbar, the web content's top margin is reset to 0 so it starts at the
            // top of the view.
            baseBinding?.apply {
                toolbarView.visibility = View.GONE
                webContainerView.setMarginTop(0)
            }
        }
        // Headers are worked out once for the starting URL; later navigation does not recompute
        // them here.
        loadWebUrl(url, getHeaders(url))
    }

    /**
     * Argument keys shared by newInstance and onCreate, so both must use the same constants.
     */
    companion object {
        private const val ARGS_TITLE = "args_title"
        private const val ARGS_URL = "args_url"
        private const val ARGS_SHOW_TOOLBAR = "args_show_toolbar"
        private const val ARGS_INJECT_SESSION_DATA = "args_inject_session_data"
        private const val ARGS_IS_VIEW_FULL_SCREEN = "args_is_view_full_screen"

        /**
         * Creates a new instance of ComponentWebViewFragment.
         *
         * Headers are built separately via [getHeaders].
         *
         * @param title The title of the WebView content.
         * @param url The URL to load in the WebView.
         * @param showToolbar Whether to show a toolbar.
         * @param injectSessionData Whether to inject session data into the WebView.
         * @param isViewFullScreen Whether the fragment is shown full screen.
         * @return A new instance of ComponentWebViewFragment.
         */
        fun newInstance(
            title: String,
            url: String,
            showToolbar: Boolean = false,
            injectSessionData: Boolean = false,
            isViewFullScreen: Boolean = false,
        ): ComponentWebViewFragment {
            return ComponentWebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_TITLE, title)
                    putString(ARGS_URL, url)
                    putBoolean(ARGS_SHOW_TOOLBAR, showToolbar)
                    putBoolean(ARGS_INJECT_SESSION_DATA, injectSessionData)
                    putBoolean(ARGS_IS_VIEW_FULL_SCREEN, isViewFullScreen)
                }
            }
        }

        /**
         * Returns whether the URL's host is in the provisioned allowed hosts, or in the supported
         * URLs when none are provisioned.
         *
         * @param url The URL to check.
         * @return True if headers should be sent.
         */
        private fun shouldSendHeaders(url: String): Boolean {
            // Matching compares the whole host exactly, so "a.example.com" is not covered by
            // "example.com". An empty provisioned list counts the same as no provisioning and
            // falls back to the supported URLs.
            val uri = Uri.parse(url)
            val allowedHosts =
                GlobalState.getInstance().provisioning?.allowedHosts.orEmpty().ifEmpty {
                    AppConfig.GET_SUPPORTED_URLS()
                }
            return allowedHosts.contains(uri.host)
        }

        /**
         * Builds the request headers for a URL.
         *
         * @param url The target URL.
         * @return Header map for the given URL; empty when the host is not allowed.
         */
        fun getHeaders(url: String): Map<String, String> {
            // An empty map, rather than null, is returned for hosts that are not allowed, so
            // callers can always pass the result to the loader.
            if (!shouldSendHeaders(url)) {
                return mapOf()
            }

            return HashMap<String, String>().apply {
                // X-session-id is sent for any logged-in user, even with an empty id.
                // X-core-session-id below is added only when the id is non-empty, whatever the
                // login state.
                if (SessionManager.getInstance().isLoggedIn) {
                    put("X-session-id", SessionManager.getInstance().user.sessionId ?: "")
                }
                put("x-efcountry", AppConfig.DEFAULT_BRAND_COUNTRY.localeValue)
                put("X-Accept-Language", GlobalState.getInstance().language.brandLanguageCode)
                put("X-core-platform", "android")

                // The current language's header value is used, falling back to the build's default
                // language when no language is set.
                val httpHeaderLanguage =
                    GlobalState.getInstance().language?.httpHeaderLanguage
                        ?: BuildConfig.DEFAULT_LANGUAGE.httpHeaderLanguage
                val themeAsHeader = ServiceAccessors.configurationUseCaseAccessor.themeAsHeader
                val installationId = ServiceAccessors.configurationUseCaseAccessor.installationId
                val carrier = GlobalState.getInstance().carrier ?: ""
                // A missing adjust id in the cache becomes an empty header value rather than
                // leaving the header out.
                val adjustId = CacheStore.get(CacheStore.CacheKey.ADJUST_ID) as String? ?: ""
                put("Accept-Language", httpHeaderLanguage)
                put("X-core-platform", "android")
                put("X-core-device-model", Build.MODEL)
                put("X-core-os", Build.VERSION.RELEASE)
                put("X-core-theme", themeAsHeader)
                put("X-core-installation-id", installationId)
                put("X-core-perseus-client-id", PerseusApp.h())
                put("X-core-perseus-session-id", PerseusApp.n())
                put("X-core-carrier", carrier)
                put("X-core-version", "9.16.1 (1697)")
                put("X-core-adjust-id", adjustId)
                val sessionId = SessionManager.getInstance().user?.sessionId
                if (!sessionId.isNullOrEmpty()) {
                    put("X-core-session-id", sessionId)
                }
                // The provisioning id header is added only when provisioning exists and has an id.
                GlobalState.getInstance().provisioning?.id?.let {
                    put("X-core-provisioning-id", it)
                }
            }
        }
    }
}
