/*
 * Hosts a WebView inside a fragment for pages that may talk back to the app. Callers first call
 * setUpView or setUpViewWithClientListener after the binding exists, then call loadWebUrl, which
 * records the page origin. WebClient toggles the progress view, adds a viewport tag on each
 * finished page and, when enabled, injects an appsConfig object only for pages on that recorded
 * origin. Page events come through JsBridge, are moved to the UI thread and go to the client
 * listener, and failures are reported back through onWebClientError.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import app.ui.binding.SimpleWebViewBinding
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager as GlobalSettings
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseBindingFragment
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.AppsConfig
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.SafeAreaInsets
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.downloadFile
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import java.lang.ref.WeakReference
import domain.user.User
import org.json.JSONException
import preferences.PreferenceStorage

abstract class BaseWebFragmentView<VB : ViewBinding> : BaseBindingFragment<VB>(), CustomSimpleToolbar.ToolbarListener {

    /**
     * Null until a setUp method runs; setupWebViewSettings treats null like NO_CLIENT_CALLBACKS
     * because it only checks for WEB_CALLBACKS.
     */
    private var webViewType: WebViewType? = null
    /**
     * Weak references, so the fragment never keeps a listener alive; every callback is skipped
     * once the referent is collected.
     */
    private var webViewListener: WeakReference<WebViewListener>? = null
    private var webViewClientListener: WeakReference<WebViewClientListener>? = null
    private val webViewClient: WebClient by lazy { WebClient() }
    private var shouldInjectSessionData: Boolean = false
    /**
     * Set from each loaded URL and compared in onPageFinished, so pages reached by later
     * navigation to another origin do not receive session data.
     */
    private var sessionDataOrigin: String? = null
    /**
     * Consulted only while shouldOverrideUrlLoading is true.
     */
    var shouldOverrideUrlLoadingListener: WeakReference<UrlOverrideListener>? = null

    protected var baseBinding: SimpleWebViewBinding? = null
    var shouldOverrideUrlLoading: Boolean = false

    companion object {
        private const val MIME_TYPE_PDF = "application/pdf"

        /**
         * Pages reach the bridge as window.Android, for example Android.onEvent(json).
         */
        const val JAVA_SCRIPT_INTERFACE_NAME = "Android"
        const val BLANK_PAGE_URL = "about:blank"
    }

    interface UrlOverrideListener {
        fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean
    }

    interface WebViewListener {
        fun onWebViewBackPressed()
    }

    interface WebViewClientListener : WebViewListener {
        @Throws(JSONException::class)
        fun onWebClientAction(event: String?)
        fun onWebClientError(event: String?)
    }

    enum class WebViewType {
        NO_CLIENT_CALLBACKS, WEB_CALLBACKS
    }

    fun setUpView(
        webViewListener: WeakReference<WebViewListener>?,
        webViewType: WebViewType? = WebViewType.NO_CLIENT_CALLBACKS
    ) {
        this.webViewListener = webViewListener
        this.webViewType = webViewType
        setupWebViewSettings()
    }

    fun setUpViewWithClientListener(
        webViewClientListener: WeakReference<WebViewClientListener>?,
        webViewType: WebViewType? = WebViewType.NO_CLIENT_CALLBACKS,
        shouldInjectSessionData: Boolean = false,
        enableDownloadListener: Boolean = false
    ) {
        this.webViewClientListener = webViewClientListener
        // WebViewClientListener extends WebViewListener, so the toolbar back press also reaches
        // the client listener; a null argument yields a reference whose get() returns null.
        this.webViewListener = WeakReference(webViewClientListener?.get() as? WebViewListener)
        this.webViewType = webViewType
        this.shouldInjectSessionData = shouldInjectSessionData
        // Both setup calls act on baseBinding, so they do nothing if they run before onCreateView
        // or after onDestroyView.
        setupDownloadListener(enableDownloadListener)
        setupWebViewSettings()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        baseBinding = SimpleWebViewBinding.inflate(inflater, container, false)
        return baseBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableResize()
    }

    private fun setupDownloadListener(enableDownloadListener: Boolean) {
        if (enableDownloadListener) {
            // Only PDF downloads are handled; downloads of any other MIME type are ignored.
            baseBinding?.webContainerView?.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                if (mimetype == MIME_TYPE_PDF) {
                    downloadFile(url, contentDisposition, mimetype)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so later calls on the WebView become no-ops rather than touching a
        // destroyed view.
        baseBinding = null
    }

    private fun setupWebViewSettings() {
        try {
            baseBinding?.webContainerView?.let {
                it.webViewClient = webViewClient
                with(it.settings) {
                    @SuppressLint("SetJavaScriptEnabled")
                    javaScriptEnabled = true

                    // These hardening settings and the JS bridge are applied only in WEB_CALLBACKS
                    // mode, so NO_CLIENT_CALLBACKS pages get JavaScript but no bridge.
                    if (webViewType == WebViewType.WEB_CALLBACKS) {
                        @Suppress("DEPRECATION")
                        saveFormData = false
                        @Suppress("DEPRECATION")
                        savePassword = false
                        loadWithOverviewMode = true
                        useWideViewPort = true
                        cacheMode = WebSettings.LOAD_NO_CACHE
                        domStorageEnabled = true
                    }
                }
                if (webViewType == WebViewType.WEB_CALLBACKS) {
                    it.addJavascriptInterface(JsBridge(), JAVA_SCRIPT_INTERFACE_NAME)
                }
            }
        } catch (ex: Exception) {
            // A failure while configuring is reported as an error with no event payload.
            webViewClientListener?.get()?.onWebClientError(null)
        }
    }

    fun loadWebUrl(url: String?) {
        url?.let {
            // Recorded before loading so the origin is already set when onPageFinished runs; a
            // null URL leaves the previous origin in place and reports an error.
            sessionDataOrigin = originOf(it)
            baseBinding?.webContainerView?.loadUrl(it)
        } ?: run {
            webViewClientListener?.get()?.onWebClientError(null)
        }
    }

    fun loadWebUrl(url: String?, headerMap: Map<String, String>) {
        url?.let {
            sessionDataOrigin = originOf(it)
            baseBinding?.webContainerView?.loadUrl(it, headerMap)
        }  ?: run {
            webViewClientListener?.get()?.onWebClientError(null)
        }
    }

    override fun onToolbarBackPressed() {
        webViewListener?.get()?.onWebViewBackPressed()
    }

    private fun originOf(url: String?): String? {
        val uri = url?.let { Uri.parse(it) } ?: return null
        val scheme = uri.scheme?.lowercase() ?: return null
        val host = uri.host?.lowercase() ?: return null
        return "$scheme://$host:${uri.port}"
    }

    override fun onSubtitleClicked() {
        // NO-OP
    }

    protected inner class JsBridge {
        @JavascriptInterface
        fun onEvent(event: String?) {
            // JavascriptInterface methods run on a WebView background thread, so the event is
            // moved to the UI thread. If the fragment has no activity, the event is dropped.
            event?.let { _event ->
                activity?.runOnUiThread {
                    handleJsonEvent(_event)
                }
            } ?: run {
                // A null event is not forwarded. A Throwable carrying a map of the fields is
                // logged to Crashlytics instead.
                val firebase = FirebaseCrashlytics.getInstance()
                val mappedEvents: MutableMap<String, Any?> = mutableMapOf(
                    Pair("domain", "null event"),
                    Pair("status", null),
                    Pair("sca_event_type", null)
                )
                firebase.recordException(Throwable("$mappedEvents"))
            }
        }
    }

    private fun handleJsonEvent(event: String?) {
        try {
            // Any exception the listener throws, including a JSONException from parsing, is turned
            // into onWebClientError with the same raw event string.
            webViewClientListener?.get()?.onWebClientAction(event)
        } catch (ex: Exception) {
            webViewClientListener?.get()?.onWebClientError(event)
            ex.printStackTrace()
        }
    }

    inner class WebClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            baseBinding?.progressView?.visible(false)
            // Runs after every finished page and appends a viewport tag that fixes the scale at
            // 1.0 and turns off user zoom.
            baseBinding?.webContainerView?.evaluateJavascript(
                "var meta = document.createElement('meta');" +
                        "meta.setAttribute('name', 'viewport');" +
                        "meta.setAttribute('content', 'width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no');" +
                        "document.getElementsByTagName('head')[0].appendChild(meta);",  null
            )
            // The stored preference defaults to 1, so "image" is used unless the value is
            // something other than 1, which gives "list".
            val layoutType: String = if (PreferenceStorage.getInstance().loadIntData(
                    "pref_shop_list_layout_type",
                    1) == 1) {
                            "image"
                        } else {
                            "list"
                        }
            // Session data is only exposed to the page when the caller asked for it
            // and the page is on the origin of the URL that was loaded
            if (shouldInjectSessionData && sessionDataOrigin != null && originOf(url) == sessionDataOrigin) {
                val gson = Gson()
                val user: User? = SessionManager.getInstance().user
                val sessionId: String? = user?.sessionId
                val currentLanguage: String = GlobalSettings.getInstance().language.httpHeaderLanguage
                // The top safe-area inset is the status bar height in pixels, converted to dp.
                val safeAreaInsets: SafeAreaInsets = SafeAreaInsets(AppUtils.convertPixelsToDp(getStatusBarHeight()))

                val appsConfig = AppsConfig(
                    safeAreaInsets = safeAreaInsets,
                    userSid = sessionId,
                    language = currentLanguage,
                    shopListDefaultView = layoutType,
                    version = "9.16.1 (1697)"
                )

                val jsonAppsConfig: String = gson.toJson(appsConfig)
                // The config is set on window as a JSON literal after the page loads, so page
                // scripts must read it after load instead of at parse time.
                view?.evaluateJavascript("window.appsConfig = $jsonAppsConfig;", null)
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Hides the spinner on a load error, but no listener is told about it.
            baseBinding?.progressView?.visible(false)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Only the spinner is changed here; how the SSL error is resolved is left to the base
            // WebViewClient.
            super.onReceivedSslError(view, handler, error)

            baseBinding?.progressView?.visible(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            baseBinding?.progressView?.visible(true)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Returning false lets the WebView load the URL itself. The listener decides only
            // while the flag is set, and a collected listener also yields false.
            if (shouldOverrideUrlLoading) {
                return shouldOverrideUrlLoadingListener?.get()?.shouldOverrideUrlLoading(view, url) ?: false
            }
            return false
        }
    }

    fun setupToolbar(toolbarTitle: String) {
        baseBinding?.toolbarView?.apply {
            // Both overloads make this fragment the toolbar listener, so a back press is passed to
            // webViewListener through onToolbarBackPressed.
            listener = this@BaseWebFragmentView
            setToolBarTitle(toolbarTitle)
            setToolBarTitleVisibility(true)
            enableElevation(true)
        }
    }

    fun setupToolbar(@StringRes titleRes: Int?) {
        baseBinding?.toolbarView?.apply {
            listener = this@BaseWebFragmentView
            // A null resource leaves the existing title text unchanged but still shows the title.
            titleRes?.let { setToolBarTitle(it) }
            setToolBarTitleVisibility(true)
            enableElevation(true)
        }
    }
}
