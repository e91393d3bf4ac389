/*
 * Asks the user to rate the app through three buttons and reports the choice over the default
 * EventBus when the sheet is dismissed. Each button records an Answer and dismisses. onDismiss
 * then posts an AnswerEvent carrying the action tag from newInstance, so subscribers can tell
 * which request it answers.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.RateUsBottomSheetBinding
import org.greenrobot.eventbus.EventBus

class RateUsBottomSheet : BaseBottomSheetDialogFragment<RateUsBottomSheetBinding>() {

    companion object {

        private const val ARGS_ACTION_TAG = "args_action_tag"

        fun newInstance(actionTag: String) = RateUsBottomSheet().apply {
            arguments = Bundle().apply {
                putString(ARGS_ACTION_TAG, actionTag)
            }
        }
    }

    private var actionTag: String = ""

    /**
     * Starts as LATER, so a dismissal by swipe or back press, with no button tapped, is reported
     * as LATER.
     */
    private var mAnswer = Answer.LATER

    enum class Answer {
        ACCEPT,
        LATER,
        NEVER
    }

    class AnswerEvent(val dialogTag: String, val answer: Answer)

    override fun inflate(inflater: LayoutInflater) = RateUsBottomSheetBinding.inflate(inflater)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        EventBus.getDefault().run {
            // Posting is skipped when no subscriber is registered for AnswerEvent at dismiss time,
            // and the answer is then not delivered anywhere.
            if (hasSubscriberForEvent(AnswerEvent::class.java)) {
                post(AnswerEvent(actionTag, mAnswer))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readArguments()

        // Without a tag the sheet closes at once; onDismiss still runs, so a registered subscriber
        // receives an event with the empty tag and LATER.
        if (actionTag.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        // init clicks
        binding?.bottomImage?.playAnimation()
        binding?.sureButton?.setOnClickListener {
            mAnswer = Answer.ACCEPT
            dismissAllowingStateLoss()
        }
        binding?.maybeButton?.setOnClickListener {
            mAnswer = Answer.LATER
            dismissAllowingStateLoss()
        }
        binding?.noButton?.setOnClickListener {
            mAnswer = Answer.NEVER
            dismissAllowingStateLoss()
        }
        binding?.bottomImage?.run {
            setOnClickListener { playAnimation() }
        }
    }

    private fun readArguments() {
        // A missing tag keeps the current value, which starts empty and so triggers the early
        // dismissal.
        actionTag = arguments?.getString(ARGS_ACTION_TAG) ?: actionTag
    }
}
