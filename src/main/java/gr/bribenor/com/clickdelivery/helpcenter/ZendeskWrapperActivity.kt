/*
 * Acts as a pass-through screen that opens the Zendesk messaging chat and then closes itself.
 * newIntent builds the Intent that starts it. onCreate suppresses this activity's own transition,
 * shows the chat with a fixed chat configuration and a slide animation, and finishes immediately.
 * onPause hides the keyboard.
 */
package gr.bribenor.com.clickdelivery.helpcenter

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.AnimationRes

import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.chat.PreChatFormFieldStatus
import zendesk.messaging.MessagingActivity

class ZendeskWrapperActivity : AppCompatActivity() {
    companion object {
        fun newIntent(packageContext: Context): Intent {
            return Intent(packageContext, ZendeskWrapperActivity::class.java).apply {
                putExtra("key_zendesk", true)
            }
        }
    }

    private fun startHelpCenter() {

        // The offline and pre-chat forms are disabled and agent availability is shown; email is
        // required, name is optional, and phone and department are hidden.
        val chatConfiguration =
            ChatConfiguration.builder()
                .withOfflineFormEnabled(false)
                .withPreChatFormEnabled(false)
                .withAgentAvailabilityEnabled(true)
                .withNameFieldStatus(PreChatFormFieldStatus.OPTIONAL)
                .withEmailFieldStatus(PreChatFormFieldStatus.REQUIRED)
                .withPhoneFieldStatus(PreChatFormFieldStatus.HIDDEN)
                .withDepartmentFieldStatus(PreChatFormFieldStatus.HIDDEN)
                .build()

        MessagingActivity.builder()
            .withEngines(ChatEngine.engine())
            .show(this, chatConfiguration)

        // Called right after the chat activity starts, so the slide animation applies to that
        // transition.
        overridePendingTransition(AnimationRes.slide_in_right, AnimationRes.slide_out_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that the wrapper itself opens without any animation.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        startHelpCenter()
        // The wrapper only hands over to the chat screen, so back from the chat leaves it too.
        finish()
    }

    override fun onPause() {
        // Hides the keyboard when the activity pauses, before the superclass handles the pause.
        AppUtils.closeKeyboard(this)
        super.onPause()
    }
}
