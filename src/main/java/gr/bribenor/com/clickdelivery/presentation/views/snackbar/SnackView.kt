/*
 * Shows a short message card that slides up within its own frame, stays for a while, then slides
 * back down and hides. The snack type picks the text and card colors from theme colors, either
 * from XML attributes at construction or later through setSnackType, and the color setters can
 * override them. A call to show waits briefly, makes the root visible and runs slideUp. When
 * slideUp ends, it plays the success animation for success snacks and schedules slideDown, which
 * hides the root and then calls the caller's callback. currentSnackType and the visibility
 * duration are read when the animations run, not when show is called.
 */
package gr.bribenor.com.clickdelivery.presentation.views.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import app.ui.binding.SnackbarBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.utils.ViewHelper
import logging.Logger
import theme.ThemeHelper
import ui.component.SnackType

class SnackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Milliseconds the card stays at rest between the end of the slide up and the start of the
         * slide down, unless XML or setSnackVisibilityDuration replaces it.
         */
        const val DEFAULT_VISIBILITY_DURATION_MILLIS = 3000
        /**
         * Length of each slide, used in both directions.
         */
        private const val DEFAULT_ANIMATION_DURATION_MILLIS = 500
    }

    /**
     * Attaches the inflated layout to this view at once, so binding's views exist before init runs
     * initView.
     */
    private val binding: SnackbarBinding = SnackbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each theme color is resolved only when a lookup first needs it; the success pair is read in
     * initView as the starting fallback.
     */
    private val successTextColor by lazy {
        ThemeHelper.getThemeColor(context, ColorResources.colorTextGreen)
    }

    private val successBackgroundColor by lazy {
        ThemeHelper.getThemeColor(context, ColorResources.snackTypeSuccessBgColor)
    }

    private val errorTextColor by lazy {
        ThemeHelper.getThemeColor(context, ColorResources.colorTextRed)
    }

    private val errorBackgroundColor by lazy {
        ThemeHelper.getThemeColor(context, ColorResources.editTextErrorBg)
    }

    private val jalnetecTextColor by lazy {
        ThemeHelper.getThemeColor(context, ColorResources.colorJalnetecOnBackgroundPrimary)
    }

    private val jalnetecBackgroundColor by lazy {
        ThemeHelper.getThemeColor(context, ColorResources.colorMainBackground)
    }

    private val infoTextColor by lazy {
        ThemeHelper.getThemeColor(context, ColorResources.colorTextPrimary)
    }

    /**
     * Read by both color lookups and by playConfettiAnimation, so setting it without setSnackType
     * leaves the colors of the previous type.
     */
    private var currentSnackType = SnackType.SUCCESS
    private var currentSnackVisibilityDurationMillis = DEFAULT_VISIBILITY_DURATION_MILLIS

    init {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * The when is exhaustive over SnackType, so a new type needs a color here before this
     * compiles.
     */
    private fun getTextColorBySelectedSnackType(): Int {
        return when (currentSnackType) {
            SnackType.SUCCESS -> successTextColor
            SnackType.ERROR -> errorTextColor
            SnackType.JALNETEC -> jalnetecTextColor
            SnackType.INFO -> infoTextColor
        }
    }

    private fun getBackgroundColorBySelectedSnackType(): Int {
        return when (currentSnackType) {
            SnackType.SUCCESS -> successBackgroundColor
            SnackType.ERROR -> errorBackgroundColor
            SnackType.JALNETEC -> jalnetecBackgroundColor
            // Info snacks share the jalnetec background
            SnackType.INFO -> jalnetecBackgroundColor
        }
    }

    private fun initView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) {
        // Success colors and empty text remain when attrs is null or parsing throws.
        var textColor = successTextColor
        var backgroundColor = successBackgroundColor
        var snackText = ""

        attrs?.let {
            try {
                context.theme.obtainStyledAttributes(it, StyleableResources.SnackView, defStyleAttr, defStyleRes).run {
                    // Matches the XML snackType integer against each SnackType.value, and an
                    // unmatched number keeps the current type. If the attribute is absent, getInt
                    // returns SUCCESS.value, so SUCCESS is chosen.
                    currentSnackType = SnackType.values().find { type ->
                        type.value == getInt(StyleableResources.SnackView_snackType, SnackType.SUCCESS.value)
                    } ?: currentSnackType
                    // Runs after the type is set, so the fallback colors follow the chosen type
                    // rather than success.
                    textColor = getColor(StyleableResources.SnackView_snackTextColor, getTextColorBySelectedSnackType())
                    backgroundColor = getColor(
                        StyleableResources.SnackView_snackBackgroundColor,
                        getBackgroundColorBySelectedSnackType()
                    )
                    snackText = getString(StyleableResources.SnackView_snackText).orEmpty()
                    // Stored as given; zero makes slideDown start right after the slide up ends.
                    currentSnackVisibilityDurationMillis =
                        getInt(
                            StyleableResources.SnackView_snackVisibilityDurationMillis,
                            DEFAULT_VISIBILITY_DURATION_MILLIS
                        )
                }
            } catch (e: Exception) {
                // The error is logged, not rethrown; values assigned before the throw keep them
                // and the rest keep their defaults.
                Logger.f(
                    throwable = e,
                    message = "Could not parse styled attributes"
                )
            }
        }

        setSnackTextColor(textColor)
        setSnackBackgroundColor(backgroundColor)
        setSnackText(snackText)

        // The snack itself neither takes clicks nor gains focus.
        isClickable = false
        isFocusable = false
    }

    private fun playConfettiAnimation() {
        if (currentSnackType == SnackType.SUCCESS) {
            binding.successSnackViewAnimatedAsset.playAnimation()
        }
    }

    private fun slideDown(onSnackDismissed: () -> Unit) {
        binding.snackContainerCardView.clearAnimation()

        // Moves the card from rest down by this view's height, so in a 200 px tall view it ends
        // 200 px lower.
        TranslateAnimation(
            0F,
            0F,
            0F,
            height.toFloat()
        ).apply {
            duration = DEFAULT_ANIMATION_DURATION_MILLIS.toLong()
            // Holds the card at the end offset so it does not jump back before the root is hidden.
            fillAfter = true

            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) = Unit
                override fun onAnimationRepeat(animation: Animation?) = Unit
                override fun onAnimationEnd(animation: Animation?) {

                    // Invisible rather than gone, so the view keeps its laid-out height for the
                    // next slide.
                    binding.snackRootFrameLayout.visibility = View.INVISIBLE

                    onSnackDismissed()
                }
            })

            binding.snackContainerCardView.startAnimation(this)
        }
    }

    private fun slideUp(onSnackDismissed: () -> Unit) {
        binding.snackContainerCardView.clearAnimation()

        // Starts the card one view height below rest and brings it back to its place.
        TranslateAnimation(
            0F,
            0F,
            height.toFloat(),
            0F
        ).apply {
            duration = DEFAULT_ANIMATION_DURATION_MILLIS.toLong()
            fillAfter = true

            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) = Unit
                override fun onAnimationRepeat(animation: Animation?) = Unit
                override fun onAnimationEnd(animation: Animation?) {
                    playConfettiAnimation()

                    // The delay counts from the end of the slide up, so the default 3000 ms plus
                    // two 500 ms slides keeps the card in motion or on screen for about 4 seconds
                    // after the 100 ms start delay.
                    postDelayed(
                        { slideDown(onSnackDismissed) },
                        currentSnackVisibilityDurationMillis.toLong()
                    )
                }
            })

            binding.snackContainerCardView.startAnimation(this)
        }
    }

    /**
     * Hides without animation and without calling onSnackDismissed, and a slideDown already
     * scheduled still runs.
     */
    fun hideInstant() {
        if (binding.snackRootFrameLayout.visibility == View.VISIBLE) {
            binding.snackRootFrameLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * isTypeSucess only controls haptic feedback; colors and the success animation follow
     * currentSnackType.
     */
    fun show(
        isTypeSucess: Boolean = true,
        onSnackDismissed: () -> Unit = {},
    ) {
        if (isTypeSucess) {
            ViewHelper.makeHapticFeedback(context)
        }
        // Posted on the card with a 100 ms delay before the root is made visible and the slide up
        // starts.
        binding.snackContainerCardView.postDelayed({
            binding.snackRootFrameLayout.visibility = View.VISIBLE
            slideUp(onSnackDismissed)
        }, 100)
    }

    /**
     * Replaces any colors set earlier through XML or the color setters.
     */
    fun setSnackType(snackType: SnackType) {
        currentSnackType = snackType
        setSnackTextColor(getTextColorBySelectedSnackType())
        setSnackBackgroundColor(getBackgroundColorBySelectedSnackType())
    }

    fun setSnackTextColor(snackTextColor: Int) {
        binding.snackTextView.setTextColor(snackTextColor)
    }

    fun setSnackBackgroundColor(snackBackgroundColor: Int) {
        binding.snackContainerCardView.setCardBackgroundColor(snackBackgroundColor)
    }

    fun setSnackText(snackText: CharSequence) {
        binding.snackTextView.text = snackText
    }

    /**
     * Read when slideUp ends, so a change applies to any slide up that has not yet finished.
     */
    fun setSnackVisibilityDuration(currentSnackVisibilityDurationMillis: Int) {
        this.currentSnackVisibilityDurationMillis = currentSnackVisibilityDurationMillis
    }
}
