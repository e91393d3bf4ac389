/*
 * Hosts one WebViewFragment for the MenuEntry carried in its launching intent, and finishes at
 * once when that extra is missing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.WebViewBinding
import gr.bribenor.com.clickdelivery.data.model.MenuEntry
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import transition.TransitionType

class WebViewActivity : BaseActivity() {
    companion object {
        /**
         * Launchers must put the MenuEntry under this key. It holds the same string as the
         * fragment's own key, but the two constants are separate.
         */
        const val WEB_VIEW_STATIC_PAGE_ARG = "web_view_static_page_arg"
    }

    override fun getTransitionType() = TransitionType.RIGHT_TO_LEFT

    override fun inflate(layoutInflater: LayoutInflater) = WebViewBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webPage = intent.getParcelableExtra<MenuEntry?>(WEB_VIEW_STATIC_PAGE_ARG)

        webPage?.let { menuEntry ->
            if (savedInstanceState == null || !comingFromNightModeChange(savedInstanceState)) {
                openFragment(WebViewFragment.newInstance(menuEntry), true, false, transitionType = TransitionType.NONE)
            }
        } ?: finish()
    }
}
