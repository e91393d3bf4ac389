/*
 * Shows one cuisine filter option as a title and image, and marks whether it is selected.
 * setDataModel binds the text and image, subscribes on the main thread to the model's selection
 * Flowable, and sets a click handler only when callbacks are given. Every emitted value, and every
 * click, goes through handleSelection, which updates the text style, image border, checkbox and
 * accessibility text and stores the private isSelected field. The click handler reads that field
 * to choose which command to send. The subscription is disposed on detach and made again on
 * attach.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.filters

import app.action.Action.RemoveFilter
import app.action.Action.SetFilter
import app.action.TriggerCommand
import android.animation.Animator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import app.ui.binding.CategoryFilterViewBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.StyleRes
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.rotationWithScaleAnimator
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import theme.ThemeHelper
import java.util.UUID

class CategoryFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Equality is compared in setDataModel. The default uuid is random, so two models built with
     * the same fields but no explicit uuid are never equal.
     */
    data class CategoryFilterDataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        override var insets: ViewInsets? = null,
        override var style: ViewStyle? = null,
        val title: String,
        val imageUrl: String?,
        val selectedFlowable: Flowable<Boolean>?,
        val isLastSelected: Boolean = false,
        val value: String
    ) : ComponentDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip
    )

    private var dataModel: CategoryFilterDataModel? = null

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout.
     */
    private val binding = CategoryFilterViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the current selection subscription. It stays null when no model has been set or when
     * the model's selectedFlowable is null.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the last selection state applied, from either the Flowable or a click.
     */
    private var isSelected = false

    /**
     * Restores the selection subscription that onDetachedFromWindow disposed, so an off-screen
     * view resumes updates when it is reattached.
     */
    override fun onAttachedToWindow() {
        resetQuantityDisposable()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        disposable?.dispose()
        super.onDetachedFromWindow()
    }

    fun setDataModel(
        dataModel: CategoryFilterDataModel,
        callbacks: ComponentCallbacks? = null
    ) {
        // Rebinding the same model is skipped, which avoids a second subscription and a second
        // click handler.
        if (this.dataModel == dataModel) {
            return
        }
        this.dataModel = dataModel
        binding.textView.setTranslatableText(dataModel.title)

        binding.imageView.loadRectImage(dataModel.imageUrl)
        // The old subscription is disposed so the previous model's Flowable stops driving this
        // view. If the new Flowable is null, the disposable becomes null and reattaching will not
        // subscribe.
        disposable?.dispose()
        disposable = dataModel.selectedFlowable
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = DataModelErrorHandler,
                onNext = ::handleSelection
            )

        // Nothing is registered here when callbacks is null.
        setupCallbacks(dataModel, callbacks)
    }

    /**
     * Applies the visual and accessibility state for one selection value, and records it for the
     * next click.
     */
    private fun handleSelection(isSelected: Boolean) {
        this.isSelected = isSelected
        if (isSelected) {
            binding.textView.contentDescription = context?.getString(
                StringResources.product_details_tier_checked_accessibility,
                dataModel?.title
            )
            binding.textView.setTextAppearance(
                context,
                StyleRes.Text_Bold
            )
            binding.imageView.setBackgroundResource(
                Drawables.background_custom_image_oval_green_border
            )
            binding.selectedCheckbox.visibility = View.VISIBLE
        } else {
            binding.textView.contentDescription = context?.getString(
                StringResources.product_details_tier_unchecked_accessibility,
                dataModel?.title
            )
            binding.textView.setTextAppearance(
                context,
                StyleRes.Text_Secondary
            )
            binding.imageView.setBackgroundColor(
                ThemeHelper.getThemeColor(context, ColorResources.colorTransparent)
            )
            binding.selectedCheckbox.visibility = View.GONE

            (binding.imageView.getTag() as? Animator)?.let {
                it.end()
                it.cancel()
            }
            binding.cuisineFilterSelectedAnimation.visibility = View.GONE
            binding.cuisineFilterSelectedAnimation.cancelAnimation()
        }
    }

    // Subscribes again when the previous subscription was disposed on detach
    private fun resetQuantityDisposable() {
        // A null disposable is skipped, which covers the case of no model yet and the case of a
        // null Flowable. Only a subscription that has been disposed is recreated.
        if (disposable?.isDisposed == true) {
            disposable = dataModel?.selectedFlowable
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeBy(
                    onError = ResetErrorHandler,
                    onNext = ::handleSelection
                )
        }
    }

    private fun setupCallbacks(dataModel: CategoryFilterDataModel, callbacks: ComponentCallbacks?) {
        callbacks?.let { c ->
            this.singleClick {
                // The command depends on the state before the click. For example, when isSelected
                // is false, the click sends SetFilter("basic_cuisine", value).
                val command = if (isSelected) {
                    TriggerCommand(
                        null,
                        null,
                        RemoveFilter(dataModel.value)
                    )
                } else {
                    TriggerCommand(
                        null,
                        null,
                        SetFilter("basic_cuisine", dataModel.value)
                    )
                }
                c.executeCommand(command)
                // Animates only when the option becomes selected, an image URL exists, and the
                // image's current drawable is not a ColorDrawable.
                val shouldAnimate = !isSelected && dataModel.imageUrl != null && binding.imageView.drawable !is ColorDrawable
                if (shouldAnimate) {
                    playCuisineFilterViewAnimation()
                }
                // Flips the local state at once instead of waiting for the Flowable. A later
                // emission overwrites it.
                handleSelection(!isSelected)
            }
        }
    }

    private fun playCuisineFilterViewAnimation() {
        binding.cuisineFilterSelectedAnimation.visibility = View.VISIBLE
        binding.cuisineFilterSelectedAnimation.playAnimation()
        // The animator is stored as the image's tag so the deselect path in handleSelection can
        // stop it.
        binding.imageView.rotationWithScaleAnimator().apply {
            start()
            binding.imageView.setTag(this)
        }
    }
}
