/*
 * Hosts a card-entry web page inside a WebView and turns the page's JSON events into either a
 * saved card or an error. After setup, the presenter is given the mode argument and any URL passed
 * to onTicket is loaded into the WebView; the page reports back through a JavaScript bridge
 * registered as "Android". On success the card is either handed straight to the host through
 * Callbacks, or kept by the presenter while a pooled audio player plays and then delivered when
 * playback ends. The pooled player is taken in onCreate and returned in onDestroy, and the host
 * link lives between onAttach and onDetach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add

import android.content.Context
import android.graphics.Bitmap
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
import app.payment.CreditCard
import com.google.gson.Gson
import screen.ScreenType
import androidx.media3.common.Player
import androidx.media3.common.MediaItem
import model.CardResponse
import app.ui.binding.FragmentAddCreditCardBinding
import gr.bribenor.com.clickdelivery.RawRes
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.payment.PaymentResponse
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.buildUriFromRawRes
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool
import javax.inject.Inject
import mapper.toDomainModel

/**
 * Screen contract for the add-card flow: it is the presenter's result view and receives back taps
 * from its own toolbar.
 */
class AddCreditCardFragment :
    Hilt_AddCreditCardFragment<FragmentAddCreditCardBinding, AddCreditCardResultView, AddCreditCardInteractorImpl, AddCreditCardPresenterImpl>(),
    AddCreditCardResultView,
    CustomSimpleToolbar.ToolbarListener {

    /**
     * Lazy, so one client is built per fragment and only when setupWebView first runs.
     */
    private val webViewClient by lazy { PageProgressClient() }

    /**
     * Null when the host activity does not implement Callbacks; the direct success path then
     * delivers the card nowhere.
     */
    private var callbacks: Callbacks? = null

    @Inject
    lateinit var mediaPlayerProvider: MediaPlayerPool

    @Inject
    lateinit var remoteConfigManager: RemoteConfigFlags

    /**
     * Non-null only after setupMediaPlayer completes every step, so handleJsonEvent uses it as the
     * "sound is ready" check.
     */
    private var mediaPlayer: MediaPlayerPool.PooledPlayer? = null

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentAddCreditCardBinding.inflate(inflater, parent, false)

    override fun getScreenType() = ScreenType.OTHER.toString()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableResize()
        initToolbar()
        // The client and JS bridge are attached here, before the presenter is set up, so they are
        // in place before any URL is loaded into the WebView.
        setupWebView()
        // The mode is null when newInstance was called without one.
        presenter?.setup(arguments?.getString(ARG_CREDIT_CARD_MODE, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The player is prepared once per fragment instance, not per view, which matches its
        // release in onDestroy.
        setupMediaPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearMediaPlayer()
    }

    private fun clearMediaPlayer() {
        // The listener is cleared before the player goes back to the pool, so a later ended state
        // cannot deliver a card to a destroyed screen.
        mediaPlayer?.let {
            it.exoPlayer.stop()
            it.listener = null
            mediaPlayerProvider.freePlayer(it.id)
        }
        mediaPlayer = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    private fun initToolbar() {
        binding?.let {
            it.toolbar.listener = this
            it.toolbar.setToolBarTitle(gr.bribenor.com.clickdelivery.StringResources.credit_card_add)
            it.toolbar.setToolBarTitleVisibility(true)
        }
    }

    private fun handleJsonEvent(data: String) {
        try {
            // Any malformed JSON or mapping failure throws here and lands in the catch, which
            // leaves the screen.
            val response = Gson().fromJson(data, PaymentResponse::class.java)
            when (response.action) {
                PaymentResponse.PaymentAction.SUCCESS -> {
                    val gson = Gson()
                    // response.data is re-serialised and parsed again so that the loosely typed
                    // payload becomes a CardResponse.
                    val card = gson.fromJson(gson.toJson(response.data), CardResponse::class.java)
                    card?.toDomainModel()?.let { creditCard ->
                        if (shouldPlayAudioNotification && mediaPlayer != null) {
                            presenter?.onCreditCardAdded(creditCard)
                            playAudioNotification()
                        } else {
                            callbacks?.let {
                                it.addedCreditCard(creditCard)
                            }
                        }
                    } ?: activity?.onBackPressed()

                }

                PaymentResponse.PaymentAction.CANCEL -> activity?.onBackPressed()
                else -> onError(
                    when (response.action) {
                        PaymentResponse.PaymentAction.EXPIRE -> getText(StringResources.credit_card_add_expired)
                        PaymentResponse.PaymentAction.FAIL -> AppUtils.getText(requireContext(), StringResources.credit_card_add_fail)
                        else -> getText(StringResources.credit_card_add_error)
                    }.toString(), "error"
                )
            }
        } catch (e: Exception) {
            activity?.onBackPressed()
        }
    }

    private fun setupWebView() {
        try {
            binding?.webView?.webViewClient = webViewClient
            // The page is always fetched fresh and typed form data or passwords are not stored.
            binding?.webView?.settings?.run {
                javaScriptEnabled = true
                saveFormData = false
                savePassword = false
                loadWithOverviewMode = true
                useWideViewPort = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            // The page calls Android.onEvent(json) to report results.
            binding?.webView?.addJavascriptInterface(JsInterface(), "Android")
        } catch (ex: Exception) {
            onError(null, "")
        }
    }

    override fun onSubtitleClicked() {
        //not applicable
    }

    override fun showLoading() {
        binding?.progress?.visible(true)
    }

    override fun dismissLoading() {
        binding?.progress?.visible(false)
    }

    override fun onError(errorMessage: String?, tag: String) {
        // A null message falls back to the generic failure text; dismissing the sheet for any
        // reason leaves the screen.
        val subtitle = errorMessage ?: getString(gr.bribenor.com.clickdelivery.StringResources.generic_failure)
        showErrorDialog(getString(gr.bribenor.com.clickdelivery.StringResources.failure), subtitle, tag)
            ?.setBottomSheetDismissListener(object : BaseBottomSheetDialogFragment.OnBottomSheetDismissListener {
                override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetAction) {
                    activity?.onBackPressed()
                }
            })
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun onTicket(ticketUrl: String) {
        // The URL handed over by the presenter replaces whatever page is showing.
        binding?.webView?.loadUrl(ticketUrl)
    }

    private val shouldPlayAudioNotification: Boolean
        get() = remoteConfigManager.playMastercardAudioNotification()

    private fun playAudioNotification() = mediaPlayer?.exoPlayer?.play()

    private fun setupMediaPlayer() {
        // The flag is read here and again on each success; without a prepared player the card
        // goes straight to the host.
        if (!shouldPlayAudioNotification) return

        // An exhausted pool means no sound, and successes then go straight to the host.
        val player = mediaPlayerProvider.requestPlayer() ?: return

        val audioUri = activity?.let {
            it.buildUriFromRawRes(RawRes.mastercard_bell)
        } ?: return

        player.listener = object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                // 4: playback has ended
                if (state == 4) {
                    // If the presenter holds no card, the screen is simply closed.
                    presenter?.getCreditCard()?.let { callbacks?.addedCreditCard(it) } ?: activity?.onBackPressed()
                }
            }
        }

        val mediaItem = MediaItem.fromUri(audioUri)

        player.exoPlayer.apply {
            setMediaItem(mediaItem)
            prepare()
            // Prepared but paused, so playAudioNotification only has to start playback.
            setPlayWhenReady(false)
        }
        mediaPlayer = player
    }

    inner class JsInterface {
        @Suppress("unused")
        @JavascriptInterface
        fun onEvent(data: String?) {
            val base = activity
            if (data != null && base != null) {
                base.runOnUiThread { handleJsonEvent(data) }
            } else {
                // A null payload, or no activity to post to, is reported as an error.
                onError(null, "error")
            }
        }
    }

    /**
     * Drives the progress indicator from page-load callbacks and hides it whenever loading stops,
     * on success or failure.
     */
    inner class PageProgressClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding?.progress?.visible(true)
        }

        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            binding?.progress?.visible(false)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            binding?.progress?.visible(false)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // The default WebViewClient behaviour cancels the load on an SSL error, so the page is
            // not shown.
            super.onReceivedSslError(view, handler, error)
            binding?.progress?.visible(false)
        }
    }

    /**
     * Implemented by the host activity to receive the newly added card.
     */
    interface Callbacks {
        fun addedCreditCard(creditCard: CreditCard)
    }

    companion object {

        private const val ARG_CREDIT_CARD_MODE = "mode"

        /**
         * The mode is stored in the arguments so that it survives re-creation and is read back in
         * onViewCreated.
         */
        fun newInstance(mode: String? = null) = AddCreditCardFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CREDIT_CARD_MODE, mode)
            }
        }
    }
}
