/*
 * Shows the contact options for an order: a brand section with chat and call buttons, and a store
 * section with its own call button. At construction it reads the XML attributes that fill the
 * brand title, subtitle and button texts, and it attaches the click listeners. Callers then pass a
 * ContactModel to initView, and optionally call setOrderId, to choose which sections show and
 * which numbers get dialed. Each click posts a HelpOptionEvent on the default EventBus, then opens
 * the help center or the dialer.
 */
package gr.bribenor.com.clickdelivery.presentation.views.contact

import app.action.Destination
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.ContactViewBinding
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.AppConfig
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivity
import gr.bribenor.com.clickdelivery.tracker.HelpOptionEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.toBundle

class ContactView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Number the brand call button dials. initView sets it from ContactModel. If it is blank when
     * the button is clicked, the configured call-center number replaces it and is kept.
     */
    private var customerCarePhone: String? = null
    /**
     * Number the store call button dials. While it is null, the store button posts no event and
     * dials nothing.
     */
    private var storePhone: String? = null
    /**
     * Starts at 0, and setOrderId can make it null. Events send 0L for null, and the help center
     * receives an empty string.
     */
    private var orderId: Long? = 0

    /**
     * Declared before the init block so the binding exists when init runs, because property
     * initializers and init blocks run in declaration order.
     */
    private val binding = ContactViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init(context, attrs)
    }

    // region XML attributes

    fun setContactStoreCallBtnText(text: String?) {
        // A null text hides the view, but a later non-null text does not make it visible again.
        text?.let { binding.contactViewStoredCallBtnText.text = it } ?: kotlin.run { binding.contactViewStoredCallBtnText.visibility = View.GONE }
    }

    fun setContactStoreTitle(text: String?) {
        text?.let { binding.contactViewStoreTitle.text = it } ?: kotlin.run { binding.contactViewStoreTitle.visibility = View.GONE }
    }

    fun setContactStoreSubTitle(text: String?) {
        text?.let { binding.contactViewStoreSubTitle.text = it } ?: kotlin.run { binding.contactViewStoreSubTitle.visibility = View.GONE }
    }

    /**
     * Unlike the title setters, a null text here leaves the button as it is.
     */
    fun setContactBrandChatBtnText(text: String?) {
        text?.let { binding.contactViewBrandChatBtnText.text = it }
    }

    fun setContactBrandChatBtnText(textRes: Int?) {
        textRes?.let { binding.contactViewBrandChatBtnText.setText(it) }
    }

    fun setContactBrandCallBtnText(text: String?) {
        text?.let { binding.contactViewBrandCallBrandBtnText.text = it }
    }

    fun setContactBrandCallBtnText(textRes: Int?) {
        textRes?.let { binding.contactViewBrandCallBrandBtnText.setText(it) }
    }

    fun setContactBrandTitle(text: String?) {
        text?.let { binding.contactViewBrandTitle.text = it } ?: kotlin.run { binding.contactViewBrandTitle.visibility = View.GONE }
    }

    fun setContactBrandTitle(textRes: Int?) {
        textRes?.let { binding.contactViewBrandTitle.setText(it) } ?: kotlin.run { binding.contactViewBrandTitle.visibility = View.GONE }
    }

    fun setContactBrandSubTitle(text: String?) {
        text?.let { binding.contactViewBrandSubTitle.text = it } ?: kotlin.run { binding.contactViewBrandSubTitle.visibility = View.GONE }
    }

    fun setContactBrandSubTitle(textRes: Int?) {
        textRes?.let { binding.contactViewBrandSubTitle.setText(it) } ?: kotlin.run { binding.contactViewBrandSubTitle.visibility = View.GONE }
    }

    // endregion

    private fun clearStoredPhone() {
        storePhone = null
    }

    /**
     * A missing attribute makes getString return null, which hides the brand title or subtitle and
     * leaves the button texts at their layout values. The String overloads are the ones chosen.
     * The TypedArray is recycled only after all four reads.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, gr.bribenor.com.clickdelivery.StyleableResources.ContactView)
        setContactBrandTitle(ta.getString(gr.bribenor.com.clickdelivery.StyleableResources.ContactView_title))
        setContactBrandSubTitle(ta.getString(gr.bribenor.com.clickdelivery.StyleableResources.ContactView_subTitle))
        setContactBrandChatBtnText(ta.getString(gr.bribenor.com.clickdelivery.StyleableResources.ContactView_chatBtnText))
        setContactBrandCallBtnText(ta.getString(gr.bribenor.com.clickdelivery.StyleableResources.ContactView_callBtnText))
        initListeners()
        ta.recycle()
    }

    /**
     * For example, orderId 42 posts an event with 42 and passes "42" as ORDER_ID with view
     * "thankyou". A null orderId posts 0 and passes "".
     */
    private fun startHelpCenterForSupport() {
        EventBus.getDefault().post(
            HelpOptionEvent(
                orderId ?: 0L,
                "chat",
                "checkout"
            )
        )
        context?.run {
            val orderId = orderId?.toString() ?: ""
            val queries = mapOf(
                Destination.HelpCenter.QueryKey.VIEW.value to "thankyou",
                Destination.HelpCenter.QueryKey.ORDER_ID.value to orderId
            )
            val intent = Intent(this, HelpCenterActivity::class.java)
            intent.putExtras(queries.toBundle())
            startActivity(intent)
        }
    }

    /**
     * Posts the event before any number is checked, so a click is reported even if the dialer
     * receives a blank number.
     */
    private fun startCallBrandSupport() {
        EventBus.getDefault().post(
            HelpOptionEvent(
                orderId ?: 0L,
                "call",
                "checkout"
            )
        )
        // The fallback is written back, so later clicks skip this check.
        if (customerCarePhone.isNullOrBlank()) {
            customerCarePhone = AppConfig.GET_COMPANY_CALL_CENTER()
        }
        AppUtils.startDialerActivity(context, customerCarePhone)
    }

    /**
     * Posts the same "call"/"checkout" labels as the brand call button. The order id is the only
     * other field in the event.
     */
    private fun startCallStoreSupport() {
        storePhone?.run {
            EventBus.getDefault().post(
                HelpOptionEvent(
                    orderId ?: 0L,
                    "call",
                    "checkout"
                )
            )
            AppUtils.startDialerActivity(context, this)
        }
    }

    private fun initListeners() {
        binding.contactViewBrandChatBtn.singleClick { startHelpCenterForSupport() }
        binding.contactViewBrandCallBrandBtn.singleClick { startCallBrandSupport() }
        binding.contactViewStoreCallBtn.singleClick { startCallStoreSupport() }
    }

    /**
     * Call this before any click so the posted events and the help-center extras carry the order.
     */
    fun setOrderId(orderId: Long?) {
        this.orderId = orderId
    }

    /**
     * @param chatEnabled the chatEnabled of [ContactModel] to show/hide chat support
     * @param ccPhoneEnabled the ccPhoneEnabled of [ContactModel] to show/hide call support
     */
    fun updateState(chatEnabled: Boolean, ccPhoneEnabled: Boolean) {
        // The brand section shows if either option is enabled. With ccPhoneEnabled true,
        // chatEnabled false and an empty configured number, this section stays visible while both
        // of its buttons are hidden.
        binding.brandContactRoot.isVisible = chatEnabled || ccPhoneEnabled
        // Uses the store container's current visibility. In initView that is still the previous
        // state, and showStoreContact then recomputes the root.
        binding.contactViewRoot.isVisible =
            chatEnabled || ccPhoneEnabled || binding.contactViewStoreContainer.isVisible
        // The spacer shows only when both buttons can appear. For example, chat true and call
        // false gives a lone chat button with no spacer.
        binding.contactViewSpaceBetweenButtons.isVisible = chatEnabled && ccPhoneEnabled
        showChatContact(chatEnabled)
        // The call button also needs a non-empty configured call-center number, whatever
        // ccPhoneEnabled says.
        showBrandContact(ccPhoneEnabled && AppConfig.GET_COMPANY_CALL_CENTER().isNullOrEmpty().not())
    }

    /**
     * A null model changes nothing. The order matters: updateState sets the brand buttons first,
     * and the later branches may override them.
     */
    fun initView(contactModel: ContactModel?) {
        contactModel?.run {
            updateState(chatEnabled, ccPhoneEnabled)
            storePhone = contactStorePhone
            // The label is needed because, inside run, the bare name refers to the model's
            // property.
            this@ContactView.customerCarePhone = customerCarePhone
            showContactBrandTitle(hasContactStoreTitle)
            // With own delivery, the store section is hidden and its number is cleared, so the
            // store button stays inert even if shown again later.
            if (hasOwnDelivery) {
                showStoreContact(show = false)
                clearStoredPhone()
            } else {
                // Hides both brand buttons regardless of updateState, but only when the store does
                // not deliver itself.
                if (!hasContactBrand) {
                    showBrandCommunication(show = false)
                }
                showStoreContact(show = hasContactStore)
            }
            // This final check hides the whole view even if updateState or showStoreContact left
            // it visible.
            if (!hasContactBrand && !hasContactStore) {
                binding.contactViewRoot.visibility = View.GONE
            }
        }
    }

    fun showContactBrandTitle(show: Boolean) {
        binding.contactViewBrandTitle.isVisible = show
    }

    /**
     * Toggles the two brand buttons only. brandContactRoot keeps its visibility.
     */
    fun showBrandCommunication(show: Boolean) {
        showBrandContact(show)
        showChatContact(show)
    }

    /**
     * The root stays visible while either section is visible.
     */
    fun showStoreContact(show: Boolean) {
        binding.contactViewStoreContainer.isVisible = show
        binding.contactViewRoot.isVisible = show || binding.brandContactRoot.isVisible
    }

    fun showBrandContact(show: Boolean) {
        binding.contactViewBrandCallBrandBtn.isVisible = show
    }

    fun showChatContact(show: Boolean) {
        binding.contactViewBrandChatBtn.isVisible = show
    }

    /**
     * Parcelled by hand, with booleans written as 1/0 ints. The read order in createFromParcel
     * must match the write order in writeToParcel field for field, or values land in the wrong
     * properties.
     */
    data class ContactModel(
        val hasContactBrand: Boolean,
        val hasContactStore: Boolean,
        val hasOwnDelivery: Boolean,
        val contactStorePhone: String?,
        val customerCarePhone: String,
        val hasContactStoreTitle: Boolean,
        val chatEnabled: Boolean,
        val ccPhoneEnabled: Boolean
    ) : Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ContactModel> = object : Parcelable.Creator<ContactModel> {
                // contactStorePhone may be read back as null, while customerCarePhone is asserted
                // non-null because it is written from a non-null field.
                override fun createFromParcel(source: Parcel) = ContactModel(
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readString(),
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0
                )
                override fun newArray(size: Int) = arrayOfNulls<ContactModel?>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt((if (hasContactBrand) 1 else 0))
                writeInt((if (hasContactStore) 1 else 0))
                writeInt((if (hasOwnDelivery) 1 else 0))
                writeString(contactStorePhone)
                writeString(customerCarePhone)
                writeInt((if (hasContactStoreTitle) 1 else 0))
                writeInt((if (chatEnabled) 1 else 0))
                writeInt((if (ccPhoneEnabled) 1 else 0))
            }
        }
    }
    /**
     * Parcelled by constant name. createFromParcel throws if the string read is not one of the
     * three names.
     */
    enum class OrderEvent : Parcelable {
        CHECKOUT,
        ORDER_ACCEPTED,
        ORDER_CANCELLED;

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<OrderEvent> = object : Parcelable.Creator<OrderEvent> {
                override fun createFromParcel(source: Parcel): OrderEvent = valueOf(source.readString()!!)
                override fun newArray(size: Int): Array<OrderEvent?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }
    }
}
