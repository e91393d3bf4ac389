/*
 * Shows a title, a progress bar and an optional arrow for a ViewTargetProgressModel. update
 * redraws only when it receives a model unequal to the last one. It then jumps the bar to the
 * previous progress, animates to the new value, and calls the callback once progress reaches max.
 * reset clears the stored model, so the next update starts without the jump.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.TargetProgressBinding
import domain.combo.ViewText
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.utils.extensions.setText
import mapper3.toViewModel

class TargetProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: TargetProgressBinding = TargetProgressBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Replaced only by an update that changes the model, so an equal model keeps the old callback.
     */
    private var onProgressReached: (() -> Unit)? = null
    private var currentDataModel: ViewTargetProgressModel? = null

    init {
        initView()
    }

    private fun initView() {
        with(this) {
            val genericSpacing = resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
            setPadding(0, genericSpacing, 0, 0)
            clipChildren = false
            clipToPadding = false
            isFocusable = false
            isClickable = false
        }
    }

    private fun setArrowVisibility(show: Boolean) {
        binding.arrowImageView.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setProgress(
        maxProgress: Int,
        currentProgress: Int,
        shouldAnimate: Boolean,
        shouldNotify: Boolean = false
    ) {
        with(binding) {
            with(progressBar) {
                // max is set first so the new progress is not clamped against the old maximum.
                max = maxProgress
                setProgressCompat(currentProgress, shouldAnimate)

                if (shouldNotify.not()) {
                    return@with
                }
                // For example, 10 of max 10 fires the callback, while 9 of 10 does not.
                if (currentProgress >= maxProgress) {
                    onProgressReached?.invoke()
                }
            }
        }
    }

    private fun setText(text: ViewText) {
        binding.titleTextView.setText(text)
    }


    private fun setupArrow(shouldShow: Boolean?) {
        // A null showArrow hides the arrow.
        setArrowVisibility(shouldShow ?: false)
    }


    fun reset() {
        setText("".toViewModel())
        // Notify is off, so clearing never fires the callback.
        setProgress(100, 0, false, false)
        setArrowVisibility(false)
        currentDataModel = null
    }

    fun update(dataModel: ViewTargetProgressModel, onProgressReached: (() -> Unit)? = null) {
        val previousDataModel = currentDataModel
        // Compared with equals, so an equal model returns early and leaves text, bar, arrow and
        // callback unchanged.
        val shouldAnimate = previousDataModel != dataModel
        currentDataModel = dataModel

        if (shouldAnimate.not()) {
            return
        }

        setText(dataModel.text)

        this@TargetProgressView.onProgressReached = onProgressReached

        // Start from the previous progress so the change to the new one is animated
        if (previousDataModel != null) {
            setProgress(previousDataModel.maxProgress, previousDataModel.progress, false)
        }
        // For example, going from 3/10 to 10/10 sets 3 at once, animates to 10, and fires the
        // callback.
        setProgress(dataModel.maxProgress, dataModel.progress, true, true)

        setupArrow(dataModel.showArrow)
    }
}
