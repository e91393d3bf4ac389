/*
 * Decides how the user reaches support from the current activity: straight to the help center,
 * straight to the dialer, or through a contact bottom sheet whose callbacks lead back into this
 * presenter. Each route first posts a tracking event on the default EventBus, labelled with a page
 * type derived from the activity's class. Direct routes go out as Destination commands, which run
 * only when the activity is a BaseMvpActivity. The sheet's chat option instead starts
 * HelpCenterActivity with an explicit Intent. The presenter observes the activity's lifecycle and
 * detaches when the activity is destroyed.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.contact

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.action.Command
import app.action.CommandsContextWrapper
import app.action.Destination
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.contact.UserContactBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity
import presenter.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.tracker.HelpOptionEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenViewEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.toBundle
import org.greenrobot.eventbus.EventBus
class ContactPresenter(activity: BaseActivity) : BasePresenter<BaseActivity>(activity),
    LifecycleEventObserver {

    init {
        // If no activity is referenced at construction, no observer is added and onStateChanged
        // never calls detach.
        getReference()?.lifecycle?.addObserver(this)
    }

    private fun executeCommand(command: Command) {
        val r = getReference()
        // Any other activity type skips the command, even though callers have already posted their
        // tracking event.
        if (r is BaseMvpActivity) {
            r.executeCommands(CommandsContextWrapper(null, listOf(command)))
        }
    }

    /**
     * Evaluated on each call, so a sheet callback uses the activity referenced at click time. Any
     * activity other than ThankYouActivity counts as "user_account".
     */
    private fun getPageType(): String {
        return when (getReference()) {
            is ThankYouActivity -> "order_confirmation"
            else -> "user_account"
        }
    }

    private fun onContactLiveChatClicked(pageType: String, orderId: Long? = null) {
        // The extra screen-view event is sent only from the account pages, not from order
        // confirmation.
        if (pageType == "user_account") {
            postScreenEvent("help_chat")
        }

        postContactHelpCenterClickedEvent(pageType, orderId)

        // The view key always carries the page type; the order id key is added only when an id is
        // given. For example, "order_confirmation" with orderId 42 sets both keys, while a null
        // orderId sets only the view key.
        val queryParams = mutableMapOf<String, String>().apply {
            put(Destination.HelpCenter.QueryKey.VIEW.value, pageType)
            orderId?.let { put(Destination.HelpCenter.QueryKey.ORDER_ID.value, orderId.toString()) }
        }.toMap()

        getReference()?.let {
            val intent = Intent(it, HelpCenterActivity::class.java)
            intent.putExtras(queryParams.toBundle())
            it.startActivity(intent)
        }
    }

    private fun onContactPhoneClicked(pageType: String, orderId: Long? = null, phoneNumber: String) {
        if (pageType == "user_account") {
            postScreenEvent("help_phone")
        }

        postContactPhoneEvent(pageType, orderId)

        getReference()?.let {
            AppUtils.startDialerActivity(it, phoneNumber)
        }
    }

    /**
     * Posts a chat help event; a missing order id is sent as -1.
     */
    private fun postContactHelpCenterClickedEvent(pageType: String, orderId: Long?) {
        EventBus.getDefault().post(
            HelpOptionEvent(
                orderId ?: -1,
                ContactChannel.CHAT.value,
                pageType
            )
        )
    }

    /**
     * Same as the chat event, but with the channel value "call".
     */
    private fun postContactPhoneEvent(pageType: String, orderId: Long?) {
        EventBus.getDefault().post(
            HelpOptionEvent(
                orderId ?: -1,
                ContactChannel.PHONE.value,
                pageType
            )
        )
    }

    private fun postScreenEvent(pageType: String) {
        val ev = ScreenViewEvent(pageType)
        EventBus.getDefault().post(ev)
    }

    enum class ContactSource : Parcelable {
        USER_ACCOUNT,
        THANK_YOU;

        override fun describeContents(): Int = 0

        /**
         * Writes only the constant's name. createFromParcel maps it back with valueOf, which
         * throws if the string is absent or names no constant.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        class ContactSourceCreator : Parcelable.Creator<ContactSource> {
            override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<out ContactSource?> = arrayOfNulls(size)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
             * looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<ContactSource> = ContactSourceCreator()
        }
    }

    enum class ContactChannel(val value: String) {
        CHAT("chat"),
        PHONE("call")
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            detach()
        }
    }

    // check click cases
    fun openContact(
        orderId: Long,
        phoneRequired: Boolean,
        chatEnabled: Boolean,
        phoneNumber: String?
    ) {
        // phoneRequired with chat goes to the help center. Chat without phoneRequired and with a
        // blank number also goes there; for example, (false, true, "") opens the help center.
        // Neither flag plus a non-blank number dials directly. Every other mix, such as
        // phoneRequired without chat, falls through to the bottom sheet.
        val isPhoneRequired = phoneRequired && chatEnabled
        val chatHasNoPhoneConfig =
            !phoneRequired && chatEnabled && (phoneNumber.isNullOrBlank())
        val phoneNoChat = !phoneRequired && !chatEnabled && (!phoneNumber.isNullOrBlank())

        when {
            isPhoneRequired -> {
                postContactHelpCenterClickedEvent(getPageType(), orderId)
                executeCommand(Destination.HelpCenter(orderId))
            }

            chatHasNoPhoneConfig -> {
                postContactHelpCenterClickedEvent(getPageType(), orderId)
                executeCommand(Destination.HelpCenter(orderId))
            }

            phoneNoChat -> {
                postContactPhoneEvent(getPageType(), orderId)
                // phoneNoChat already guarantees a non-blank number, so this let only satisfies
                // the nullable type.
                phoneNumber?.let {
                    executeCommand(Destination.Dialer(it))
                }
            }

            else -> openContactBottomSheet(orderId, phoneNumber)
        }
    }

    fun openContactBottomSheet(orderId: Long? = null, phoneNumber: String? = null) {
        val source = when (getReference()) {
            is ThankYouActivity -> ContactSource.THANK_YOU
            else -> ContactSource.USER_ACCOUNT
        }

        val sheet = UserContactBottomSheet.newInstance(source, phoneNumber, orderId)
        sheet.setCallbacks(object : UserContactBottomSheet.Callbacks {
            override fun onContactLiveChatClicked(orderId: Long?) {
                this@ContactPresenter.onContactLiveChatClicked(pageType = getPageType(), orderId = orderId)
            }

            override fun onContactPhoneClicked(orderId: Long?, phoneNumber: String) {
                this@ContactPresenter.onContactPhoneClicked(
                    pageType = getPageType(),
                    orderId = orderId,
                    phoneNumber = phoneNumber
                )
            }
        })

        // Without an activity, the sheet is built but never shown. Its tag is the simple class
        // name.
        getReference()?.supportFragmentManager?.let {
            sheet.show(it, UserContactBottomSheet::class.simpleName)
        }
    }
}
