/*
 * Shows a help center web page in a WebView and trades JSON messages with it through a JavaScript
 * bridge. onViewCreated sets up the toolbar and the WebView before handing the fragment arguments
 * to the presenter. The presenter later calls onTicket, which records the URL's origin and loads
 * the page with a bridge flag. Messages from the page drive a handshake: init-started is answered
 * with HOST_IS_READY, init-done hides the toolbar, and a shutdown request goes back. Camera
 * permission requests are granted only to the recorded origin, and file chooser requests are
 * answered with a camera photo; valueCallback is shared by the chooser, takePhoto and the activity
 * result.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter

import screen.ScreenType
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.ui.binding.HelpCenterFragmentBinding
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.toBundle
import gr.bribenor.com.clickdelivery.utils.extensions.toMap
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import logging.Logger
import ui.component.SnackType

class HelpCenterFragment :
    Hilt_HelpCenterFragment<HelpCenterFragmentBinding, HelpCenterView, HelpCenterInteractorImpl, HelpCenterPresenterImpl>(),
    HelpCenterView,
    CustomSimpleToolbar.ToolbarListener {

    /**
     * Envelope for every bridge message in both directions; when not given, id is a new random
     * UUID string and payload an empty JSON object.
     */
    @Parcelize
    data class Message(
        val type: String? = null,
        val id: String? = UUID.randomUUID().toString(),
        val payload: @RawValue JsonElement? = JsonObject()
    ) : Parcelable

    /**
     * Each value equals the constant's name, and hostIsReady sends all of them to the page as the
     * supported types, so a new constant is advertised at once.
     */
    enum class HostMessageType(val value: String) {
        HELPCENTER_INIT_STARTED("HELPCENTER_INIT_STARTED"),
        HELPCENTER_INIT_IS_DONE("HELPCENTER_INIT_IS_DONE"),
        HOST_IS_READY("HOST_IS_READY"),
        HELPCENTER_ASKS_FOR_SHUTDOWN("HELPCENTER_ASKS_FOR_SHUTDOWN")
    }

    @Parcelize
    data class HostReadyPayload(
        val supportedMessageTypes: List<String>,
        val isHelpcenterFullScreen: Boolean
    ) : Parcelable

    /**
     * Registered under the name hcAndroidBridgeEntry, so the page calls
     * hcAndroidBridgeEntry.postMessage with a JSON string.
     */
    inner class JsBridge {
        /**
         * The one and only entrypoint for accepting a new message.
         * [serializedMessage] is a JSON stringified message
         */
        @JavascriptInterface
        fun postMessage(serializedMessage: String) {
            // JavascriptInterface methods run on a WebView background thread, so the work is
            // posted to the UI thread, where views and evaluateJavascript may be used; the message
            // is dropped if the fragment has no activity.
            this@HelpCenterFragment.activity?.runOnUiThread {
                val message = Gson().fromJson(serializedMessage, Message::class.java)
                // A null or unknown type makes find return null, and that case, like an incoming
                // HOST_IS_READY, falls to the empty else branch.
                when (HostMessageType.values().find { it.value == message.type }) {
                    HostMessageType.HELPCENTER_INIT_STARTED -> hostIsReady()
                    HostMessageType.HELPCENTER_INIT_IS_DONE -> setFullScreen()
                    HostMessageType.HELPCENTER_ASKS_FOR_SHUTDOWN -> {
                        this@HelpCenterFragment.activity?.onBackPressed()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Absolute path of the file handed to the camera app; the activity result reads the photo from
     * here.
     */
    private var currentPhotoPath: String? = null
    /**
     * Pending file chooser callback; every path completes it once and then clears it, so a later
     * chooser starts fresh.
     */
    private var valueCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Stays null until onTicket runs, so isTicketOrigin denies every permission request before
     * then.
     */
    private var ticketUri: Uri? = null

    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * being created, which the Activity Result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && valueCallback != null && currentPhotoPath != null) {
                // The camera wrote into the file passed as EXTRA_OUTPUT, so the result intent's
                // data is unused and the page gets a one-element array holding that file's URI.
                val uris: Array<Uri> = arrayOf(Uri.fromFile(File(currentPhotoPath)))
                this.valueCallback!!.onReceiveValue(uris)
                this.valueCallback = null
            } else {
                // Cancellation, or lost state, answers null, which tells the page that no file was
                // chosen.
                valueCallback?.onReceiveValue(null)
                valueCallback = null
            }
        }

    private var webViewClient: WebViewClient? = null
    private var webChromeClient: WebChromeClient? = null

    override fun getScreenType(): String =
        ScreenType.OTHER.toString()

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        HelpCenterFragmentBinding.inflate(inflater, container, false)

    /**
     * The map goes into the arguments bundle and comes back as a map in onViewCreated for the
     * presenter.
     */
    companion object {
        @JvmStatic
        fun newInstance(map: Map<String, String?>) =
            HelpCenterFragment().apply {
                arguments = map.toBundle()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        setupWebView()
        // Runs after setupWebView so that the loadUrl in onTicket reaches a WebView that already
        // has its clients, settings and bridge.
        presenter?.setup(arguments?.toMap() ?: emptyMap())
    }

    /**
     * For example, it evaluates
     * window.sendBridgeMessageFromAndroid({"type":"HOST_IS_READY","id":"<uuid>","payload":{"supportedMessageTypes":[the
     * four names],"isHelpcenterFullScreen":true}}); the JSON is inlined as an object literal
     * rather than a string, and the result callback ignores the return value.
     */
    private fun hostIsReady() {
        val supportedMessageTypes = HostMessageType.values().map { it.value }
        val payload = Gson().toJsonTree(HostReadyPayload(supportedMessageTypes, true))
        val message = Message(HostMessageType.HOST_IS_READY.value, payload = payload)
        val rawMessage = Gson().toJson(message, Message::class.java)
        val jsFunctionCall = "window.sendBridgeMessageFromAndroid($rawMessage)"
        binding?.webView?.evaluateJavascript(jsFunctionCall) {}
    }

    private fun initToolbar() {
        binding?.toolbar?.run {
            listener = (this@HelpCenterFragment)
            setBackCloseIcon()
            setToolBarTitleVisibility(false)
        }
    }

    /**
     * Runs on the page's init-done message; hiding the toolbar leaves the whole screen to the
     * page.
     */
    private fun setFullScreen() {
        binding?.toolbar?.visibility = View.GONE
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Any exception while configuring goes to onError with a null message and an empty tag.
        try {
            binding?.let {
                val webView = it.webView
                setupWebViewClient()
                setupWebChromeClient()
                // Added before any URL is loaded, because WebView exposes injected objects to
                // JavaScript only from the next page load on.
                webView.addJavascriptInterface(JsBridge(), "hcAndroidBridgeEntry")

                // Both fields were just assigned by the two setup calls; the check only unwraps
                // the nullable properties.
                if (webViewClient != null && webChromeClient != null) {
                    webView.webViewClient = webViewClient!!
                    val settings: WebSettings = webView.settings
                    settings.javaScriptEnabled = true
                    settings.saveFormData = false
                    settings.savePassword = false
                    settings.loadWithOverviewMode = true
                    settings.useWideViewPort = true
                    // Every resource is fetched from the network instead of the cache.
                    settings.cacheMode = WebSettings.LOAD_NO_CACHE
                    settings.domStorageEnabled = true
                    webView.webChromeClient = webChromeClient
                }
            }
        } catch (ex: Exception) {
            onError(null, "")
        }
    }

    /**
     * The progress bar shows when a page starts loading and hides on finish, on a resource error
     * or on an SSL error.
     */
    private fun setupWebViewClient() {
        this.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding?.progress?.visible(false)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding?.progress?.visible(true)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                binding?.progress?.visible(false)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The default WebViewClient handling cancels the load on an SSL error.
                super.onReceivedSslError(view, handler, error)
                binding?.progress?.visible(false)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url?.toString()
                // tel: links open the dialer, and returning true stops the WebView from
                // navigating; every other URL gets the default handling.
                if (url?.startsWith("tel:") == true) {
                    AppUtils.startDialerActivity(context, url)
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    // necessary for the camera access.
    private fun setupWebChromeClient() {
        this.webChromeClient = object : WebChromeClient() {
            // All requested resources are granted at once, but only when the requesting origin
            // matches the loaded URL; a null request is ignored.
            override fun onPermissionRequest(request: PermissionRequest?) {
                if (request == null) return
                if (isTicketOrigin(request.origin)) {
                    request.grant(request.resources)
                } else {
                    request.deny()
                }
            }

            // Returning true claims the callback even when the camera cannot be used, in which
            // case it is completed with null straight away.
            override fun onShowFileChooser(
                view: WebView?,
                callback: ValueCallback<Array<Uri>>?,
                params: FileChooserParams?
            ): Boolean {
                // Returning true means the app owns this callback. It is kept until the camera result
                // arrives, or completed empty when the camera cannot be used.
                valueCallback = callback
                val pManager = activity?.packageManager
                if (pManager != null && pManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    takePhoto()
                } else {
                    showSnackBar(
                        snackText = getString(StringResources.camera_not_found_error_message),
                        snackType = SnackType.ERROR
                    )
                    valueCallback?.onReceiveValue(null)
                    valueCallback = null
                }
                return true
            }
        }
    }

    /**
     * launched stays false when no activity handles ACTION_IMAGE_CAPTURE, when the file cannot be
     * created (IOException is logged) or when there is no presenter; the callback is then answered
     * with null so the page is not left waiting.
     */
    private fun takePhoto() {
        var photoFile: File? = null
        var launched = false
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        activity?.let { activity ->
            activity.packageManager?.let { takePictureIntent.resolveActivity(it) }?.also {
                try {
                    // The presenter creates the image file under the app's filesDir, in the
                    // Pictures subdirectory.
                    photoFile = presenter?.createImageFile(File(this.activity?.filesDir, Environment.DIRECTORY_PICTURES))
                } catch (ex: IOException) {
                    Logger.e(ex)
                }
                // Continue only if the File was successfully created
                photoFile?.let { nonNullPhotoFile ->
                    currentPhotoPath = nonNullPhotoFile.absolutePath
                    // A content URI lets the camera app write into private app storage; the
                    // authority string must match a FileProvider declared for the app, or this
                    // call throws.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        requireContext(),
                        "com.example.orderapp",
                        nonNullPhotoFile
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    resultLauncher.launch(takePictureIntent)
                    launched = true
                }
            }
        }
        if (!launched) {
            valueCallback?.onReceiveValue(null)
            valueCallback = null
        }
    }

    /**
     * Example: if the loaded URL and the origin share a scheme and host that differ only in letter
     * case, and neither gives a port (both -1), the result is true; a different scheme or port, a
     * null origin or an unset ticketUri gives false.
     */
    private fun isTicketOrigin(origin: Uri?): Boolean {
        val expected = ticketUri ?: return false
        val expectedHost = expected.host ?: return false
        return origin != null &&
            origin.scheme.equals(expected.scheme, ignoreCase = true) &&
            origin.host.equals(expectedHost, ignoreCase = true) &&
            origin.port == expected.port
    }

    /**
     * The flag is appended with &, so a URL ending in ?id=5 is loaded as ?id=5&bridge=true; the
     * origin is taken from the URL as given.
     */
    override fun onTicket(ticketUrl: String) {
        ticketUri = Uri.parse(ticketUrl)
        binding?.webView?.loadUrl("$ticketUrl&bridge=true")
    }

    override fun showLoading() {
        binding?.progress?.visible(true)
    }

    override fun dismissLoading() {
        binding?.progress?.visible(false)
    }

    override fun onError(message: String?, tag: String) {
        // Errors are ignored here
    }

    /**
     * The toolbar's back icon goes through the activity's back handling, the same path as a
     * shutdown message.
     */
    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun onSubtitleClicked() {
        // Do nothing
    }

    /**
     * Drops the client references before the fragment is destroyed; setupWebView rebuilds them for
     * each new view.
     */
    override fun onDestroy() {
        webViewClient = null
        webChromeClient = null
        super.onDestroy()
    }
}
