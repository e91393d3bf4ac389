/*
 * Fragment that shows a single web page under a toolbar title, built on BaseWebFragmentView.
 * newInstance stores the URL and title as arguments; onViewCreated reads them back, sets the
 * toolbar, loads the URL and then registers itself as the WebViewListener with no client
 * callbacks. Back presses coming from the web view are forwarded to the host activity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SimpleWebViewBinding
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.BaseWebFragmentView
import java.lang.ref.WeakReference

class SimpleWebViewFragment : BaseWebFragmentView<SimpleWebViewBinding>(), BaseWebFragmentView.WebViewListener {

    override fun getScreenType() = "simple_web_view"

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): SimpleWebViewBinding {
        return SimpleWebViewBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = arguments?.getString(ARG_WEB_URL)
        // A missing title falls back to empty, while the URL stays nullable and is handed to
        // loadWebUrl as it is.
        val title = arguments?.getString(ARG_WEB_TITLE) ?: ""
        setupToolbar(title)
        loadWebUrl(url)
        // The WeakReference means the base view does not keep this fragment strongly reachable.
        setUpView(WeakReference(this), BaseWebFragmentView.WebViewType.NO_CLIENT_CALLBACKS)
    }

    /**
     * Does nothing once the fragment is detached, since activity is then null.
     */
    override fun onWebViewBackPressed() {
        activity?.onBackPressed()
    }

    companion object {
        const val ARG_WEB_URL = "arg_web_url"
        const val ARG_WEB_TITLE = "arg_web_title"
        fun newInstance(url: String?, title: String?): SimpleWebViewFragment {
            // The capacity of 1 is only an initial size hint; both entries are stored.
            val args = Bundle(1).apply {
                putString(ARG_WEB_URL, url)
                putString(ARG_WEB_TITLE, title)
            }
            return SimpleWebViewFragment().apply {
                arguments = args
            }
        }
    }

}
