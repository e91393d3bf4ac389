/*
 * Fills its parent with an animated asset, a description text and an optional button. The
 * animation replays each time the view is made VISIBLE and each time the animation itself is
 * tapped. Button text and a click callback are set separately, and setting the text also reveals
 * the button.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.StateViewBinding
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView

/**
 * A view showing an animation, a description and an optional button.
 */
class StateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    // Binding
    private val binding = StateViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The binding is declared above this block, so it already exists when init wires up the
     * animation listener.
     */
    init {
        init()
    }

    // region Functions

    private fun init() {
        // The view replaces its layout params with ConstraintLayout params that match the parent
        // in both dimensions.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        setupLottieClickListener()
    }

    private fun setupLottieClickListener() {
        binding.stateAnimationView.apply {
            // Tapping the animation replays it from within this view, without involving any
            // outside callback.
            setOnClickListener {
                playAnimation()
            }
        }
    }

    fun setDescriptionText(@StringRes resId: Int) {
        binding.stateTextView.setText(resId)
    }

    fun setDescriptionText(text: String) {
        binding.stateTextView.text = text
    }

    fun setButtonText(@StringRes resId: Int) {
        binding.stateButtonView.apply {
            setText(resId)
            // Setting the text always makes the button visible; setButtonVisibility can hide it
            // again.
            visibility = View.VISIBLE
        }
    }

    fun setButtonVisibility(isVisible: Boolean) {
        binding.stateButtonView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * This lambda overload sets the listener on the button only. The inherited
     * setOnClickListener(OnClickListener) still targets the StateView itself.
     */
    fun setOnClickListener(callback: () -> (Unit)) {
        binding.stateButtonView.setOnClickListener {
            callback()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // The animation plays on every call with VISIBLE, including when the view was already
        // visible.
        if (visibility == View.VISIBLE) {
            binding.stateAnimationView.playAnimation()
        }
    }

    // endregion
}
