/*
 * Presents an empty-state screen built from a Lottie animation, a title, a description and a
 * no-result section, configured through styled attributes. Only the two constructors that take
 * attributes run init. init applies each attribute through a setter, falling back to dimension
 * resources. It then hides the no-result section and makes a tap on the image replay the
 * animation. Title, description and the no-result section can be changed later through the public
 * setters.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.setPadding
import assets.LottieAssets
import app.ui.binding.EmptyStateBinding
import emptystate.EmptyStateImageAnimation
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins

class EmptyStateView : FrameLayout {

    /**
     * Assigned in every constructor before init runs, since init and all setters read it.
     */
    private val binding: EmptyStateBinding

    /**
     * Runs no init, so no attributes are applied, the no-result section keeps its layout
     * visibility and the image gets no tap listener.
     */
    constructor(context: Context) : super(context) {
        binding = EmptyStateBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = EmptyStateBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = EmptyStateBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableResources.EmptyStateView)

        // The integer attribute is used as a position in values(), so it must match an enum
        // declaration index; a value outside that range throws.
        setEmptyStateImageAnimation(
            EmptyStateImageAnimation.values()[typedArray.getInt(
                StyleableResources.EmptyStateView_emptyStateImageAnimation,
                EmptyStateImageAnimation.EMPTY_STATE.value
            )]
        )

        setEmptyStateTitle(
            typedArray.getString(StyleableResources.EmptyStateView_emptyStateTitle)
        )

        setEmptyStateDescription(
            typedArray.getString(StyleableResources.EmptyStateView_emptyStateDescription)
        )

        // Read as a float dimension, truncated to whole pixels, then applied to all four margins.
        setEmptyStateDescriptionMargin(
            typedArray.getDimension(
                StyleableResources.EmptyStateView_emptyStateDescriptionMargin,
                resources.getDimensionPixelSize(DimensionResourceIds.generic_big_vertical_spacing)
                    .toFloat()
            ).toInt()
        )

        setEmptyStatePadding(
            typedArray.getDimension(
                StyleableResources.EmptyStateView_emptyStatePadding,
                resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing).toFloat()
            )
        )

        // Checked first so a layout without this attribute keeps the root's existing background.
        if (typedArray.hasValue(StyleableResources.EmptyStateView_emptyStateBackground)) {
            setEmptyStateBackground(typedArray.getDrawable(StyleableResources.EmptyStateView_emptyStateBackground))
        }

        setEmptyStateImageSpaceTop(
            typedArray.getDimension(
                StyleableResources.EmptyStateView_emptyStateImageSpaceTop,
                resources.getDimensionPixelSize(DimensionResourceIds.empty_state_image_space_top)
                    .toFloat()
            )
        )

        typedArray.recycle()
        // The no-result section always starts hidden after attribute setup.
        enableNoResultView(false)

        binding.emptyStateImage.setOnClickListener {
            playAnimation()
        }
    }

    private fun playAnimation() {
        with(binding.emptyStateImage) {
            // Inside with, playAnimation resolves to the image view's own method rather than this
            // function, so there is no recursion; pausing first stops any running playback before
            // playback is started again.
            pauseAnimation()
            playAnimation()
        }
    }

    private fun setEmptyStateBackground(drawable: Drawable?) {
        binding.root.background = drawable
    }

    fun setEmptyStateTitle(title: String?) {
        binding.emptyStateTitle.text = title
    }

    fun setEmptyStateDescription(description: String?) {
        binding.emptyStateDescription.text = description
    }

    private fun setEmptyStateDescriptionMargin(margin: Int) {
        binding.emptyStateDescription.setMargins(margin, margin, margin, margin)
    }

    private fun setEmptyStateImageAnimation(emptyStateImageAnimation: EmptyStateImageAnimation) {
        // Each enum constant maps to one Lottie asset; because the when is exhaustive, a new
        // constant must be handled here.
        val res = when (emptyStateImageAnimation) {
            EmptyStateImageAnimation.EMPTY_STATE -> LottieAssets.EMPTY_STATE_LOTTIE
            EmptyStateImageAnimation.ERROR_STATE -> LottieAssets.ORDER_TIME_OUT_LOTTIE
        }
        // Posted to the view's message queue, so the asset is set after the current work, such as
        // construction, finishes.
        binding.emptyStateImage.post {
            binding.emptyStateImage.setAnimation(res)
        }
    }

    private fun setEmptyStateImageSpaceTop(space: Float) {
        binding.layoutImageDescription.setMarginTop(space.toInt())
    }

    private fun setEmptyStatePadding(padding: Float) {
        // The same padding applies to all four sides; the float is truncated to whole pixels.
        binding.root.setPadding(padding.toInt())
    }

    fun enableNoResultView(isEnable: Boolean) {
        if (isEnable) {
            binding.noResultParentView.visibility = VISIBLE
        } else {
            binding.noResultParentView.visibility = GONE
        }
    }
}
