/*
 * Shows one in-app notification with a title, a message, a round image and an optional trailing
 * button. It reports taps, close-button presses, swipes and timeouts back to a Callbacks listener.
 * It is set up either from XML attributes when inflated, through applyStyle, or at runtime through
 * setDataModel, which stores the callbacks and then runs updateView. updateView decides the button
 * and clickability in setupView, then applies the visual type, text, image and background, and
 * attaches listeners last. Background colour, stroke and elevation all go through the root's
 * GradientDrawable, so they take effect only when the layout gives the root that kind of
 * background.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.notification

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.bumptech.glide.Priority
import app.ui.binding.NotificationBinding
import events.DismissReason
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.presentation.shared.SwipeDismissTouchListener
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView.NotificationType.CARD
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView.NotificationType.FLAT
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView.NotificationType.OUTLINE
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.addRipple
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import java.util.concurrent.TimeUnit
import logging.Logger
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import theme.ThemeHelper

/**
 * Keeps the last applied NotificationType, because updateVerticalPadding behaves differently for
 * CARD.
 */
class NotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), TooltipHolder {

    /**
     * Every event carries the notification's uuid, and onDismiss carries AUTO_EXPIRED, CLICK or
     * DRAG depending on which path fired it.
     */
    interface Callbacks {
        fun onDismiss(uuid: String?, reason: DismissReason)
        fun onClick(uuid: String?)
    }

    private val binding: NotificationBinding

    /**
     * Set only by setDataModel. While it is null, dismissals are dropped, and setupView hides the
     * button and leaves nothing clickable.
     */
    private var callbacks: Callbacks? = null
    /**
     * Only CARD changes what updateVerticalPadding does.
     */
    private var type: NotificationType = FLAT

    init {
        // attachToRoot is true, so the layout's root is added as a child of this FrameLayout.
        binding = NotificationBinding.inflate(LayoutInflater.from(context), this, true)
        // Style attributes are read only when the view comes from XML. A view built in code keeps
        // the layout defaults until setDataModel runs.
        attrs?.let { applyStyle(it) }
    }

    /**
     * The timeout is in seconds, so 5 becomes 5000 ms before it is posted. The posted action only
     * reports AUTO_EXPIRED to the callbacks and does not hide the view itself.
     */
    private fun autoDismissNotification(uuid: String, timeout: Long) {
        postDelayed({ dismiss(uuid, DismissReason.AUTO_EXPIRED) },
            TimeUnit.SECONDS.toMillis(timeout))
    }

    /**
     * Input for setDataModel. dismissibleTimeout is read as seconds and matters only when
     * isDismissible is true and hasDeepLink is false.
     */
    data class ViewNotification(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String? = null,
        val message: String? = null,
        val icon: String? = null,
        val hasGreyBackground: Boolean = false,
        val backgroundColorHex: String? = null,
        val hasDeepLink: Boolean = false,
        val isDismissible: Boolean = false,
        val dismissibleTimeout: Long = 0,
        val type: NotificationType,
    ) : ComponentDataModel(uuid, parent, tooltip)

    /**
     * value matches the integer stored by the notification_type XML attribute, which applyStyle
     * maps back to an entry.
     */
    enum class NotificationType(val value: Int) {
        FLAT(0),
        CARD(1),
        OUTLINE(2),
    }

    fun setDataModel(viewNotification: ViewNotification, callbacks: Callbacks? = null) {
        // Must be stored before updateView runs, since setupView and setupListeners branch on
        // whether callbacks is null.
        this.callbacks = callbacks
        tag = viewNotification.uuid
        updateView(viewNotification)
    }

    /**
     * Keeps the horizontal padding, clears the top and sets the bottom to generic_spacing,
     * replacing whatever updateVerticalPadding added.
     */
    fun setDefaultVerticalPadding() {
        binding.notificationContainer.apply {
            setPadding(
                paddingLeft,
                0,
                paddingRight,
                this@NotificationView.resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
            )
        }
    }

    /**
     * Only CARD grows. generic_small_spacing is added to the current top and bottom, so repeated
     * calls add up: with 8 px spacing and a top of 0, one call gives 8 and a second gives 16.
     */
    fun updateVerticalPadding() {
        if (type == CARD) {
            binding.notificationContainer.apply {
                val topPadding = paddingTop + resources
                    .getDimensionPixelSize(DimensionResourceIds.generic_small_spacing)
                val bottomPadding = paddingBottom + resources
                    .getDimensionPixelSize(DimensionResourceIds.generic_small_spacing)
                setPadding(paddingLeft, topPadding, paddingRight, bottomPadding)
            }
        }
        invalidate()
    }

    /**
     * dark picks the secondary background colour, otherwise the main one. If the root's background
     * is not a GradientDrawable, nothing changes.
     */
    private fun applyBackground(dark: Boolean) {
        binding.notificationRoot.apply {
            val drawable = (background as? GradientDrawable)
            drawable?.setColor(
                ThemeHelper.getThemeColor(
                    context,
                    if (dark) {
                        BACKGROUND_COLOR_DARK
                    } else {
                        BACKGROUND_COLOR_LIGHT
                    }
                )
            )
        }
    }

    private fun applyStyle(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableResources.NotificationView)

        try {
            val typeValue = typedArray.getInt(
                StyleableResources.NotificationView_notification_type,
                FLAT.value
            )

            // An integer that matches no entry falls back to FLAT instead of failing.
            val notificationType = NotificationType.entries.find { it.value == typeValue } ?: FLAT
            this.type = notificationType

            setupViewType(notificationType)
            val title = typedArray.getString(StyleableResources.NotificationView_notification_title)

            setupTitle(title)
            val message =
                typedArray.getString(StyleableResources.NotificationView_notification_message)

            // A title turns the message grey, the same rule updateView uses. Text from XML is
            // always set as plain text, never as HTML.
            val showGreyText = !title.isNullOrEmpty()
            setupMessage(message, false, showGreyText)

            val imageSrc =
                typedArray.getDrawable(StyleableResources.NotificationView_notification_imageSrc)

            setupImage(imageSrc)

            val buttonSrc =
                typedArray.getDrawable(StyleableResources.NotificationView_notification_buttonSrc)

            setupButtonImage(buttonSrc)

            // XML-inflated views always start on the light background, since no attribute selects
            // grey.
            applyBackground(false)
        } finally {
            // Recycled in finally, so the TypedArray is released even when a setup step throws.
            typedArray.recycle()
        }
    }

    /**
     * Only forwards to the callbacks. With none set, the dismissal is lost and the view stays as
     * it is.
     */
    private fun dismiss(uuid: String, reason: DismissReason) {
        callbacks?.onDismiss(uuid, reason)
    }

    /**
     * A null drawable hides the whole button container, so an XML view without buttonSrc shows no
     * button.
     */
    private fun setupButtonImage(drawable: Drawable?) {
        binding.notificationButtonContainer.apply {
            if (drawable != null) {
                binding.notificationButton.setImageDrawable(drawable)
                visible(true)
            } else {
                visible(false)
            }
        }
    }

    /**
     * Unlike the Drawable overload, this one always shows the container.
     */
    private fun setupButtonImage(@DrawableRes resId: Int) {
        binding.notificationButtonContainer.visible(true)
        binding.notificationButton.setImageResource(resId)
    }

    private fun setBackgroundFromHex(hex: String) {
        binding.notificationRoot.apply {
            try {
                // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws on anything
                // else. The catch logs it and leaves the previous background colour in place.
                val color = Color.parseColor(hex)
                val drawable = background as? GradientDrawable
                drawable?.setColor(color)
            } catch (e: Exception) {
                Logger.error(e, "Could not parse hex color")
            }
        }
    }

    private fun setupElevation(elevated: Boolean) {
        binding.notificationRoot.apply {
            elevation = if (elevated) {
                context.resources
                    .getDimension(DimensionResourceIds.notification_view_elevation)
            } else {
                0f
            }
        }
    }

    private fun setupBackground(
        colorHex: String? = null,
        greyBackground: Boolean,
    ) {
        // A hex colour wins over the grey flag, which is then ignored.
        if (colorHex != null) {
            setBackgroundFromHex(colorHex)
        } else {
            applyBackground(greyBackground)
        }
    }

    private fun setupBorderTypeView() {
        setupElevation(false)
        setupStroke(true)
    }

    private fun setupFlatTypeView() {
        setupElevation(false)
        setupStroke(false)
    }

    private fun setupFloatingTypeView() {
        setupElevation(true)
        setupStroke(false)
    }

    private fun setupImage(drawable: Drawable?) {
        binding.notificationImageView.apply {
            if (drawable != null) {
                setImageDrawable(drawable)
                visible(true)
            } else {
                visible(false)
            }
        }
    }

    /**
     * A null or empty URL hides the image. Otherwise the view is made visible and loading starts
     * with the account placeholder at IMMEDIATE priority.
     */
    private fun setupImage(imageUrl: String?) {
        binding.notificationImageView.apply {
            if (!imageUrl.isNullOrEmpty()) {
                visible(true)
                loadCircleImage(
                    imageUrl,
                    placeholderRes = Drawables.ic_account_placeholder,
                    priority = Priority.IMMEDIATE
                )
            } else {
                visible(false)
            }
        }
    }

    private fun setupListeners(
        uuid: String,
        isDismissible: Boolean,
    ) {
        // The whole-view click is wired only when callbacks exist. The swipe listener is attached
        // regardless, and canDismiss decides whether a swipe may remove the view.
        if (callbacks != null) {
            setupOnClickListener(uuid)
        }
        setupOnTouchListener(uuid, isDismissible)
        // The button gets a dismiss listener only where setupView made it clickable: a listener
        // makes its view clickable, and a deep link's arrow would then take the tap as a dismissal.
        if (binding.notificationButtonContainer.isClickable) {
            setupOnDismissListener(uuid)
        }
    }

    private fun setupMessage(
        text: String?,
        asHtml: Boolean = false,
        hasTitle: Boolean,
    ) {
        binding.notificationTextViewMessage.apply {
            setTextColor(
                ThemeHelper.getThemeColor(
                    context,
                    if (hasTitle) TEXT_COLOR_GREY else TEXT_COLOR_DEFAULT
                )
            )
            if (!text.isNullOrEmpty()) {
                this.text = if (asHtml) {
                    AppUtils.fromHtml(text)
                } else {
                    text
                }
                visible(true)
            } else {
                visible(false)
            }
        }
    }

    private fun setupOnClickListener(uuid: String) {
        singleClick {
            callbacks?.onClick(uuid)
        }
    }

    private fun setupOnDismissListener(uuid: String) {
        binding.notificationButtonContainer.singleClick {
            // The ripple is added to the whole notification, not only to the button.
            this@NotificationView.addRipple()
            callbacks?.onDismiss(
                uuid = uuid,
                reason = DismissReason.CLICK,
            )
        }
    }

    private fun setupOnTouchListener(
        uuid: String,
        isDismissible: Boolean,
    ) {
        // The token passed is null; DragDismissListener decides with its own isDismissible flag
        // instead.
        setOnTouchListener(SwipeDismissTouchListener(
            this,
            null,
            DragDismissListener(
                isDismissible,
                this,
                uuid
            )
        ))
    }

    private fun setParentClickable(isClickable: Boolean, onDismissClickable: Boolean) {
        this.isClickable = isClickable
        // Focusability follows clickability for both the whole view and the button container.
        this.isFocusable = isClickable

        binding.notificationButtonContainer.apply {
            this.isClickable = onDismissClickable
            this.isFocusable = onDismissClickable
        }
    }

    private fun setupStroke(hasStroke: Boolean) {
        binding.notificationRoot.apply {
            val drawable = background as? GradientDrawable
            drawable?.setStroke(
                if (hasStroke) {
                    // A width of 0 removes the visible stroke while the colour is still set.
                    context.resources.getDimensionPixelSize(STROKE_WIDTH_RES)
                } else {
                    0
                },
                ThemeHelper.getThemeColor(context, STROKE_COLOR_RES)
            )
        }
    }

    private fun setupTitle(text: String?, asHtml: Boolean = false) {
        binding.notificationTextViewTitle.apply {
            if (!text.isNullOrEmpty()) {
                this.text = if (asHtml) {
                    AppUtils.fromHtml(text)
                } else {
                    text
                }
                visible(true)
            } else {
                visible(false)
            }
        }
    }

    private fun setupView(viewNotification: ViewNotification) {
        // Branches in priority order: no callbacks, deep link, timed dismissal, close button,
        // plain. For example, isDismissible true with timeout 3 and no deep link schedules
        // AUTO_EXPIRED after 3000 ms and sets up no close button.
        if (callbacks == null) {
            binding.notificationButtonContainer.visibility = GONE
            setParentClickable(isClickable = false, onDismissClickable = false)
        } else {
            if (viewNotification.hasDeepLink) {
                // A deep link shows an arrow and makes the whole card clickable. The button itself
                // stays unclickable, so setupListeners gives it no dismiss listener.
                setupButtonImage(Drawables.ic_arrow_right)
                setParentClickable(isClickable = true, onDismissClickable = false)
            } else if (viewNotification.isDismissible &&
                viewNotification.dismissibleTimeout > 0
            ) {
                // The timed path neither sets a button image nor changes clickability, so the
                // button keeps whatever state the layout or an earlier call left.
                autoDismissNotification(
                    uuid = viewNotification.uuid,
                    timeout = viewNotification.dismissibleTimeout
                )
            } else if (viewNotification.isDismissible) {
                // With no timeout, only the button container becomes clickable, which later earns
                // it the CLICK dismiss listener.
                setupButtonImage(Drawables.ic_close_16dp)
                setParentClickable(isClickable = false, onDismissClickable = true)
            } else {
                setParentClickable(isClickable = false, onDismissClickable = false)
            }
        }
    }

    private fun setupViewType(type: NotificationType) {
        this.type = type
        when (type) {
            // CARD is the only elevated type, OUTLINE the only one with a stroke, and FLAT has
            // neither.
            FLAT -> setupFlatTypeView()
            CARD -> setupFloatingTypeView()
            OUTLINE -> setupBorderTypeView()
        }
        // Redraws after the elevation and stroke changes.
        invalidate()
    }

    private fun updateView(viewNotification: ViewNotification) {
        // Made visible on every update, whatever an earlier dismissal left.
        this.visible(true)
        setupView(viewNotification)
        setupViewType(viewNotification.type)
        // Runtime title and message are parsed as HTML, unlike the XML path in applyStyle.
        setupTitle(viewNotification.title, true)
        val hasTitle = !viewNotification.title.isNullOrEmpty()
        setupMessage(viewNotification.message, true, hasTitle)
        setupImage(viewNotification.icon)
        setupBackground(viewNotification.backgroundColorHex, viewNotification.hasGreyBackground)
        // Listeners come last because setupListeners checks the button clickability that setupView
        // has just set.
        setupListeners(viewNotification.uuid, viewNotification.isDismissible)
    }

    // Reports a swipe-away as a drag dismissal and hides the swiped view.
    class DragDismissListener(
        private val isDismissible: Boolean,
        private val notificationView: NotificationView,
        private val uuid: String
    ) : SwipeDismissTouchListener.DismissCallbacks {
        /**
         * A swipe can remove the view only when the notification is dismissible.
         */
        override fun canDismiss(token: Any?) = isDismissible

        override fun onDismiss(view: View?, token: Any?) {
            notificationView.dismiss(uuid, DismissReason.DRAG)
            // The callback hears of the dismissal first, then the swiped view is hidden.
            view?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Resource ids shared by the stroke, text and background setup. The colours are resolved
         * through ThemeHelper each time they are applied.
         */
        private val STROKE_WIDTH_RES = DimensionResourceIds.notification_view_border_width
        private val TEXT_COLOR_DEFAULT = ColorResources.colorTextPrimary
        private val TEXT_COLOR_GREY = ColorResources.colorTextSecondary
        private val STROKE_COLOR_RES = ColorResources.colorBoardersGreyLight
        private val BACKGROUND_COLOR_LIGHT = ColorResources.colorMainBackground
        private val BACKGROUND_COLOR_DARK = ColorResources.colorSecondaryBackground
    }
}
