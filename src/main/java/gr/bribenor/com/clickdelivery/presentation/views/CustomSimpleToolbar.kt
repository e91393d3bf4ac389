/*
 * A toolbar view whose title, subtitle, elevation shadow and an optional header view react to
 * scrolling. The constructors inflate the binding and then read styled attributes in init.
 * Assigning listener wires the click handlers. Each setScrollView overload registers a scroll
 * callback; most of them feed onScroll, which uses getScrollHeight and shouldSimpleScroll to pick
 * either an on/off switch (scrollSimple) or a gradual fade (scrollWithAlpha). isSubtitleActionable
 * should be set before listener, because setupListener reads it only once.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.StyleRes
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible

import theme.ThemeHelper

import app.ui.binding.SimpleToolbarBinding

class CustomSimpleToolbar : RelativeLayout {
    var header: View? = null
    var parentView: ViewGroup? = null
    var hasParentView: Boolean = false
    /**
     * Null counts as true both here in setupListener (!= false) and in setToolBarSubtitle (?:
     * true).
     */
    var isSubtitleActionable: Boolean? = true
    /**
     * This is read when the end button is clicked, not when the handler is attached, so
     * setEndButtonType can be called before or after listener is assigned.
     */
    private var _endButtonType = EndButtonType.CLOSE

    private val binding: SimpleToolbarBinding

    var listener: ToolbarListener? = null
        set(value) {
            field = value
            // Each assignment attaches the click handlers again. The handlers read listener when
            // clicked, so replacing the listener needs no other step.
            setupListener()
        }

    private var endButtonListener: EndButtonListener? = null

    /**
     * This is set only by the setScrollView overload that takes a parentView. It is stored so the
     * attach and detach callbacks can re-add and remove it.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    enum class EndButtonType {
        CLOSE,
        SEARCH
    }

    interface ToolbarListener {
        fun onToolbarBackPressed()
        fun onSubtitleClicked()
    }

    interface EndButtonListener {
        fun onEndButtonClicked()
    }

    /**
     * This delegates to the two-argument constructor, so inflation and init run exactly once.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The binding is inflated and attached to this layout before init runs, because init and
        // every setter go through binding.
        binding = SimpleToolbarBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = SimpleToolbarBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    //
    // Public
    //

    fun enableElevation(enabled: Boolean) {
        // Disabling uses INVISIBLE rather than hiding the view entirely, so the elevation view
        // keeps its layout space.
        if (enabled) binding.elevationView.visible(true) else binding.elevationView.visibility = View.INVISIBLE
    }

    fun init(context: Context?, attrs: AttributeSet?) {
        // With a null context the typed array is null, and every read below falls back to its
        // default.
        val typedArray = context?.obtainStyledAttributes(attrs, StyleableResources.CustomSimpleToolbar)

        enableTitleResize(typedArray?.getBoolean(StyleableResources.CustomSimpleToolbar_enableResize, false) ?: false)
        setToolBarEndIconVisibility(typedArray?.getBoolean(StyleableResources.CustomSimpleToolbar_showEndButton, false) ?: false)
        setToolBarEndIcon(
                typedArray?.getDrawable(StyleableResources.CustomSimpleToolbar_endButtonIcon)
                        ?: resources.getDrawable(Drawables.ic_close_24dp, null)
        )
        // With a null context this passes null, and setToolBarEndIconTintColor then leaves the
        // current tint unchanged.
        setToolBarEndIconTintColor(
                context?.let {
                    // The resource id read from the attribute, or colorIconPrimary by default, is
                    // resolved by ThemeHelper.getThemeColor, and the result is used as the tint.
                    ThemeHelper.getThemeColor(
                            it,
                            (typedArray?.getResourceId(
                                    StyleableResources.CustomSimpleToolbar_endButtonIconTintColor,
                                    ColorResources.colorIconPrimary
                            ) ?: ColorResources.colorIconPrimary)
                    )
                }
        )

        // The array is recycled only after every attribute has been read.
        typedArray?.recycle()
    }

    fun removeScrollViewListener() {
        scrollChangedListener?.let { viewTreeObserver.removeOnScrollChangedListener(it) }
        // The field is cleared so that a later onAttachedToWindow does not register the listener
        // again.
        scrollChangedListener = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This pairs with the removal in onDetachedFromWindow, so the stored listener is
        // registered only while the view is attached.
        scrollChangedListener?.let { viewTreeObserver.addOnScrollChangedListener(it) }
    }

    override fun onDetachedFromWindow() {
        scrollChangedListener?.let { viewTreeObserver.removeOnScrollChangedListener(it) }
        super.onDetachedFromWindow()
    }

    /**
     * Only alpha exactly 1f counts as visible, so a title partly faded in by scrollWithAlpha (for
     * example 0.5) reports false.
     */
    val isToolbarTitleVisibile: Boolean
        get() = binding.titleToolbarSimpleView.alpha == 1f

    /**
     * The back button shows a 16dp close icon, centred and never scaled up.
     */
    fun setBackCloseIcon() {
        with(binding) {
            backBtnToolbarSimpleView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            backBtnToolbarSimpleView.setImageDrawable(
                ResourcesCompat.getDrawable(
                    backBtnToolbarSimpleView.resources,
                    Drawables.ic_close_16dp,
                    null
                )
            )
        }
    }

    fun setEndButtonListener(listener: EndButtonListener) {
        endButtonListener = listener
    }

    fun setEndButtonType(type: EndButtonType) {
        with(binding) {
            // This choice routes the end button's click: CLOSE calls onToolbarBackPressed on
            // listener, and SEARCH calls endButtonListener. The content description changes to
            // match.
            _endButtonType = type
            when(type) {
                EndButtonType.CLOSE ->
                    closeBtnToolbarSimpleView.contentDescription = context.getString(StringResources.close)
                EndButtonType.SEARCH ->
                    closeBtnToolbarSimpleView.contentDescription = context.getString(StringResources.search)
            }
        }
    }

    /**
     * The title is always shown in Text_Large_Bold. When a subtitle is given, it is drawn in
     * Base_Text_Small on the line above the title.
     */
    fun setEndTitle(title: String, subtitle: String? = null) {
        val spannableTitle = SpannableString(title)

        spannableTitle.setSpan(
            TextAppearanceSpan(context, StyleRes.Text_Large_Bold),
            0,
            spannableTitle.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.endTitleToolbarSimpleView.text =
            subtitle?.let {
                // The line limit is raised to 2 only in the subtitle case, so that the subtitle
                // and title lines both fit.
                binding.endTitleToolbarSimpleView.maxLines = 2

                val spannableSubtitle = SpannableString(it)

                spannableSubtitle.setSpan(
                    TextAppearanceSpan(context, StyleRes.Base_Text_Small),
                    0,
                    spannableSubtitle.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // The subtitle comes first, then a newline, then the title. For example, subtitle
                // "A" and title "B" give "A\nB".
                SpannableStringBuilder()
                    .append(spannableSubtitle)
                    .append("\n")
                    .append(spannableTitle)
            } ?: run {
                binding.endTitleToolbarSimpleView.maxLines = 1

                spannableTitle
            }
    }

    fun setEndTitleVisibility(visible: Boolean) {
        binding.endTitleToolbarSimpleView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The header is stored so onScroll can fade it. The optional action runs before onScroll on
     * every scroll change.
     */
    fun setScrollView(scrollView: NestedScrollView, header: View?, action: (() -> Unit)? = null) {
        this.header = header
        scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            action?.invoke()
            onScroll(scrollY)
        }
    }

    /**
     * This overload only toggles elevation: any scrollY above 0 shows it, and the title and header
     * are never touched.
     */
    fun setScrollView(nestedScrollView: NestedScrollView) {
        nestedScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            enableElevation(scrollY > 0)
        }
    }

    fun setScrollView(scrollView: RecyclerView, header: View?) {
        this.header = header
        scrollView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This passes the total vertical offset, not the per-event dy, so the fade depends
                // on the absolute position.
                onScroll(recyclerView.computeVerticalScrollOffset())
            }
        })

    }

    /**
     * This uses a window-wide scroll observer and reads scrollView.scrollY directly, instead of
     * the scroll view's own listener.
     */
    fun setScrollView(scrollView: NestedScrollView, header: View?, parentView: ViewGroup?) {
        this.header = header
        this.parentView = parentView
        // hasParentView is only ever set to true here; a later call with null leaves an earlier
        // true in place.
        if (parentView != null) this.hasParentView = true

        // The previous observer is removed first, so at most one of these is registered.
        removeScrollViewListener()
        val scrollListener = ViewTreeObserver.OnScrollChangedListener {
            onScroll(scrollView.scrollY)
        }
        scrollChangedListener = scrollListener
        // When the view is not yet attached, onAttachedToWindow adds the stored listener later.
        if (isAttachedToWindow) viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    fun setToolBarTitle(title: String) {
        binding.titleToolbarSimpleView.text = title
    }

    fun setToolBarSubtitle(firstTitle: String?, secondTitle: String?) {
        with(binding) {
            toolbarSubtitleContainerLayout.visibility = View.VISIBLE
            toolbarSubtitleFirstTextView.text = firstTitle

            // A null or empty second title hides that view and leaves its old text unchanged.
            toolbarSubtitleSecondTextView.visibility = if (secondTitle?.isNotEmpty() == true) {
                toolbarSubtitleSecondTextView.text = secondTitle
                View.VISIBLE
            } else View.GONE

            // The image is shown unless isSubtitleActionable is explicitly false.
            toolbarSubtitleImageView.visibility = if (isSubtitleActionable ?: true) View.VISIBLE else View.GONE
        }
    }

    fun showBackButton() {
        binding.backBtnToolbarSimpleView.visible(true)
    }

    fun setToolBarTitle(title: Int) {
        binding.titleToolbarSimpleView.setText(title)
    }

    fun setToolBarTitleVisibility(visible: Boolean) {
        // Alpha is used rather than visibility, so the view keeps its layout, and the next scroll
        // event may override this value.
        binding.titleToolbarSimpleView.alpha = if (visible) 1f else 0f
    }

    private fun setupListener() {
        with(binding) {
            backBtnToolbarSimpleView.singleClick {
                listener?.onToolbarBackPressed()
            }

            closeBtnToolbarSimpleView.singleClick {
                when (_endButtonType) {
                    EndButtonType.CLOSE -> listener?.onToolbarBackPressed()
                    EndButtonType.SEARCH -> endButtonListener?.onEndButtonClicked()
                }
            }

            // This is checked only when listener is assigned. Changing isSubtitleActionable later
            // does not remove a handler that was already attached.
            if (isSubtitleActionable != false) {
                toolbarSubtitleContainerLayout.singleClick {
                    listener?.onSubtitleClicked()
                }
            }
        }
    }

    //
    // Private
    //

    /**
     * Defines if the view should scroll simple or not
     *
     * @param keyboardHeight
     */
    private fun shouldSimpleScroll(keyboardHeight: Float): Boolean {
        // The result is true only when a parent was given and the hidden height is at most 48% of
        // the header height, or of 56dp without a header. For a 300px header the limit is 144px: 0
        // hidden gives true, and 800 gives false.
        return keyboardHeight <= (header?.height ?: AppUtils.convertDpToPixel(56)) * 0.48f && hasParentView
    }

    private fun enableTitleResize(enabled: Boolean){
        if(!enabled) {
            // Passing true does nothing, so the title keeps its default resize behaviour.
            binding.titleToolbarSimpleView.disableResize()
        }
    }

    /**
     * Height of the root view that lies outside the visible display frame
     */
    private fun getScrollHeight(): Float {
        // Without a parent view nothing is treated as hidden.
        if (parentView == null) return 0f
        val r = Rect()
        rootView?.getWindowVisibleDisplayFrame(r)
        // The result is the root height minus the visible frame height. For example, a root of
        // 2000px and a frame from 0 to 1200 give 800.
        return (parentView?.rootView?.height?.minus(r.bottom.minus(r.top)))?.toFloat() ?: 0f
    }

    private fun onScroll(offset: Int) {
        if (shouldSimpleScroll(getScrollHeight())) scrollSimple(offset)
        else scrollWithAlpha(offset)
    }

    private fun scrollSimple(offset: Int) {
        // This is a binary switch at 42% of the header height. For a 300px header the cut is 126,
        // so offset 127 shows everything and 126 hides it.
        if (offset > (header?.height ?: AppUtils.convertDpToPixel(56)) * 0.42f) {
            enableElevation(true)
            binding.titleToolbarSimpleView.alpha = 1f
            binding.toolbarSubtitleContainerLayout.alpha = 1f
        } else {
            binding.titleToolbarSimpleView.alpha = 0f
            binding.toolbarSubtitleContainerLayout.alpha = 0f
            enableElevation(false)
        }
    }

    /**
     * Elevation shows from offset 50. The title fades in linearly up to offset 200, and the header
     * fades out faster.
     */
    private fun scrollWithAlpha(offset: Int) {
        val fromOffset = 50f
        val toOffset = 200f
        if (offset < fromOffset) enableElevation(false)
        else enableElevation(true)

        if (offset < toOffset) {
            // Title
            val alpha = (offset / toOffset)
            binding.titleToolbarSimpleView.alpha = alpha
            binding.toolbarSubtitleContainerLayout.alpha = alpha
            // Header
            if (header != null) {
                // This reaches full alpha at offset 50, 0.5 at 100 and 0 at 150: for example 1 -
                // 2*(50/200) = 0.5.
                header!!.alpha = (1 - 2 * ((offset - fromOffset) / toOffset))
            }
        } else {
            binding.titleToolbarSimpleView.alpha = 1f
            binding.toolbarSubtitleContainerLayout.alpha = 1f
            // Past offset 200 the header stays fully hidden and the title fully shown.
            header?.alpha = 0f
        }
    }

    private fun setToolBarEndIcon(endIcon: Drawable?) {
        binding.closeBtnToolbarSimpleView.setImageDrawable(endIcon)
    }

    private fun setToolBarEndIconTintColor(colorResId: Int?) {
        if(colorResId != null)
            // setColorFilter(Int) takes a color value; init passes the result of
            // ThemeHelper.getThemeColor.
            binding.closeBtnToolbarSimpleView.setColorFilter(colorResId)
    }

    private fun setToolBarEndIconVisibility(visibility: Boolean) {
        // This is driven by the showEndButton attribute, which defaults to false.
        binding.closeBtnToolbarSimpleView.visible(visibility)
    }
}
