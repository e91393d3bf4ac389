/*
 * Routes a user's request to contact support either straight to live chat, straight to the phone
 * dialer, or to a bottom sheet offering both, and posts analytics events on the EventBus for each
 * choice. The delegate registers itself on the host activity's lifecycle when built and calls
 * detach() when that activity is destroyed. Which screen it sits on is worked out from the
 * activity's class each time: a ThankYouActivity means the order-confirmation context, and
 * anything else means the user-account context. Commands such as opening chat or dialing go
 * through the activity only when it implements CommandExecutor.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.contact

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import bq.BaseDelegate
import gr.bribenor.com.clickdelivery.helpcenter.HelpCenter
import gr.bribenor.com.clickdelivery.presentation.global.AppConfig
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.contact.UserContactBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.CommandExecutor
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.tracker.ContactClickedEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenEvent
import gr.bribenor.com.clickdelivery.utils.DialerUtils
import org.greenrobot.eventbus.EventBus
import app.action.Command
import zl.CommandBatch
import zl.ContactCommands

class ContactDelegate(activity: BaseActivity) : BaseDelegate<BaseActivity>(activity), LifecycleEventObserver {

    /**
     * Bottom sheet variant passed to UserContactBottomSheet; it is parcelled by constant name, so
     * renaming a constant breaks reading any parcel written under the old name.
     */
    enum class ContactSheetType : Parcelable {
        USER_ACCOUNT,
        THANK_YOU;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<ContactSheetType> {
            override fun createFromParcel(parcel: Parcel): ContactSheetType {
                // Any name that matches no constant makes valueOf throw, and a null string fails
                // on the non-null assertion.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ContactSheetType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The value is the type string put into ContactClickedEvent, not the constant name.
     */
    enum class ContactType(val value: String) {
        CHAT("chat"),
        PHONE("call")
    }

    init {
        // Registration happens once, at construction, so the delegate must be built while the
        // activity's lifecycle can still deliver ON_DESTROY.
        getReference()?.lifecycle?.addObserver(this)
    }

    /**
     * Skips the sheet only when one option is clearly the one to use. Both flags true opens chat,
     * and so does chat alone with a blank or null phone. No chat and no operator with a phone set
     * dials. Any other mix shows the sheet: for example, operator true and chat false, or operator
     * false, chat true and a phone present.
     */
    fun openContact(orderId: Long, isLiveOperatorAvailable: Boolean, isLiveChatAvailable: Boolean, phoneNumber: String?) {
        when {
            isLiveOperatorAvailable && isLiveChatAvailable -> {
                postContactHelpCenterClickedEvent(getPageType(), orderId)
                executeCommand(ContactCommands.OpenChat(orderId = orderId))
            }
            !isLiveOperatorAvailable && isLiveChatAvailable && phoneNumber.isNullOrBlank() -> {
                postContactHelpCenterClickedEvent(getPageType(), orderId)
                executeCommand(ContactCommands.OpenChat(orderId = orderId))
            }
            !isLiveOperatorAvailable && !isLiveChatAvailable && !phoneNumber.isNullOrBlank() -> {
                postContactPhoneEvent(getPageType(), orderId)
                phoneNumber?.let { executeCommand(ContactCommands.Dial(phoneNumber)) }
            }
            else -> openContactBottomSheet(orderId, phoneNumber)
        }
    }

    /**
     * The sheet type is chosen by the activity's class, the same way as getPageType.
     */
    fun openContactBottomSheet(orderId: Long? = null, phoneNumber: String? = null) {
        val contactType = when(getReference()) {
            is ThankYouActivity -> ContactSheetType.THANK_YOU
            else -> ContactSheetType.USER_ACCOUNT
        }
        val userContactBottomSheet = UserContactBottomSheet.newInstance(contactType, phoneNumber, orderId)
        // Page type is computed again when each button is clicked rather than captured here.
        userContactBottomSheet.setCallbacks(object : UserContactBottomSheet.Callbacks {
            override fun onContactLiveChatClicked(orderId: Long?) {
                this@ContactDelegate.onContactLiveChatClicked(getPageType(), orderId)
            }

            override fun onContactPhoneClicked(orderId: Long?, phoneNumber: String) {
                this@ContactDelegate.onContactPhoneClicked(getPageType(), orderId, phoneNumber)
            }
        })

        // Nothing is shown if the activity reference is already gone; the class's simple name is
        // used as the fragment tag.
        getReference()?.supportFragmentManager?.let { fragmentManager ->
            userContactBottomSheet.show(fragmentManager, UserContactBottomSheet::class.simpleName)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            detach()
        }
    }

    /**
     * Does nothing when the activity is null or does not implement CommandExecutor.
     */
    private fun executeCommand(command: Command) {
        (getReference() as? CommandExecutor)?.executeCommands(CommandBatch(commands = listOf(command)))
    }

    /**
     * The screen event is only sent from the user-account context. The click event is posted
     * before the activity check, so it is still sent when the activity is gone.
     */
    private fun onContactLiveChatClicked(pageType: String, orderId: Long? = null) {
        if (pageType == "user_account") {
            postScreenEvent("help_chat")
        }
        postContactHelpCenterClickedEvent(pageType, orderId)
        // For example, orderId 42 on a ThankYouActivity gives view=order_confirmation and
        // order_id=42; a null orderId leaves out the order_id key.
        val attributes = buildMap {
            put("view", pageType)
            orderId?.let { put("order_id", orderId.toString()) }
        }
        val activity = getReference() ?: return
        HelpCenter.startHelpCenter(activity, attributes, AppConfig.getInstance().contactChatType)
    }

    private fun onContactPhoneClicked(pageType: String, orderId: Long? = null, phoneNumber: String) {
        if (pageType == "user_account") {
            postScreenEvent("help_phone")
        }

        postContactPhoneEvent(pageType, orderId)
        getReference()?.let { activity -> DialerUtils.startDialerActivity(activity, phoneNumber) }
    }

    /**
     * A null reference also falls to user_account.
     */
    private fun getPageType(): String = when(getReference()) {
        is ThankYouActivity -> "order_confirmation"
        else -> "user_account"
    }

    private fun postContactHelpCenterClickedEvent(pageType: String, orderId: Long?) {
        // A null orderId is reported as -1.
        val contactClickedEvent = ContactClickedEvent(orderId ?: -1L, ContactType.CHAT.value, pageType)
        EventBus.getDefault().post(contactClickedEvent)
    }

    private fun postContactPhoneEvent(pageType: String, orderId: Long?) {
        val contactClickedEvent = ContactClickedEvent(orderId ?: -1L, ContactType.PHONE.value, pageType)
        EventBus.getDefault().post(contactClickedEvent)
    }

    private fun postScreenEvent(screen: String) {
        val event = ScreenEvent(screen)
        EventBus.getDefault().post(event)
    }
}
