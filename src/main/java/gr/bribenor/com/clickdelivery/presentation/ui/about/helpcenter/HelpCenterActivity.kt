/*
 * Hosts the help center screen: on creation it turns the launch intent's extras into a string map,
 * or an empty map when there are none, and opens a HelpCenterFragment built from that map with no
 * back stack entry and the back stack cleared.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter

import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.ActivityHelpCenterBinding
import gr.bribenor.com.clickdelivery.utils.extensions.toMap
import transition.TransitionType

class HelpCenterActivity : HiltHelpCenterActivity() {
    override fun getTransitionType(): TransitionType =
        TransitionType.RIGHT_TO_LEFT

    override fun inflate(layoutInflater: LayoutInflater): ActivityHelpCenterBinding =
        ActivityHelpCenterBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extra = intent.extras?.toMap() ?: emptyMap()
        openFragment(
            HelpCenterFragment.newInstance(extra),
            addToBackStack = false,
            clearBackStack = true,
            transitionType = TransitionType.OPEN
        )
    }
}
