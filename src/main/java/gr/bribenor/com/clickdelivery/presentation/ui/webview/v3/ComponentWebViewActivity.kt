/*
 * Opens a ComponentWebViewFragment from WebPageParameters that newIntent packs into the intent.
 * onCreate reads them back and finishes when the parameters or their URL are missing. Otherwise it
 * fills the absent optional fields with defaults before handing everything to the fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.webview.v3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.WebViewBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import transition.TransitionType
import app.action.WebPageParameters

class ComponentWebViewActivity : HiltComponentWebViewActivity(), BaseView {

    companion object {
        private const val KEY_WEB_PARAMETERS = "key_web_parameters"

        /**
         * Callers should build the launch intent here so that the extra key matches the one
         * onCreate reads.
         */
        fun newIntent(packageContext: Context, parameters: WebPageParameters): Intent {
            return Intent(packageContext, ComponentWebViewActivity::class.java).apply {
                putExtra(KEY_WEB_PARAMETERS, parameters)
            }
        }
    }

    override fun getTransitionType(): TransitionType = TransitionType.RIGHT_TO_LEFT

    override fun inflate(layoutInflater: LayoutInflater): WebViewBinding {
        return WebViewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parameters =
            intent.getParcelableExtra<WebPageParameters>(KEY_WEB_PARAMETERS)
        val url = parameters?.url
        // The URL is the only required field, and a null one closes the activity before any
        // fragment is opened.
        if (parameters == null || url == null) {
            finish()
            return
        }
        // Defaults used when a field is absent: empty title, navigation bar shown, no content
        // script, not full screen.
        val title = parameters.title ?: ""
        val showNavigationBar = parameters.showNavigationBar ?: true
        val injectContentScript = parameters.injectContentScript ?: false
        val isViewFullScreen = parameters.isViewFullScreen ?: false
        // Only title is named, so the remaining values rely on their position matching
        // newInstance's parameter order.
        openFragment(
            ComponentWebViewFragment.newInstance(
                title = title,
                url,
                showNavigationBar,
                injectContentScript,
                isViewFullScreen
            ),
            true,
            false,
            transitionType = TransitionType.NONE
        )
    }
}
