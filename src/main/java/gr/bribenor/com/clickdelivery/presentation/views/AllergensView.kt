/*
 * Shows a hidden allergens row whose background colour comes from a styleable attribute resolved
 * through the theme. The row becomes visible only when a caller wires it. setAllergensView makes
 * it open the allergens bottom sheet, and setCallbacks makes it report the ALLERGENS id to a
 * component callback. DataModel describes this component to code that works with
 * ComponentDataModel items, using the same id.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.ui.binding.ViewAllergensBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.alergy.AllergensBottomSheet
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import theme.ThemeHelper

class AllergensView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val ALLERGENS = "allergens"
    }

    private val binding = ViewAllergensBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init(context, attrs)
    }

    /**
     * recycle() returns the TypedArray for reuse, so it must come after the last attribute read.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, StyleableResources.AllergensView)

        // If the attribute is unset, the colorSecondaryBackground value is used instead; either
        // value is resolved by ThemeHelper.getThemeColor against this view's context.
        setAllgernsViewBackgroundColor(
            typedArray.getInt(
                StyleableResources.AllergensView_allergensBackgroundColor,
                ColorResources.colorSecondaryBackground
            )
        )

        // The container starts hidden, and is shown once a click handler is set.
        binding.allergenContainerView.visible(false)

        typedArray.recycle()
    }


    /**
     * Each click creates a new bottom sheet instance and shows it through the given fragment
     * manager.
     */
    fun setAllergensView(supportFragmentManager: FragmentManager) {
        binding.allergenContainerView.setOnClickListener {
            val bottomSheetFragment = AllergensBottomSheet.newInstance()
            bottomSheetFragment.show(supportFragmentManager, bottomSheetFragment.tag)
        }
        binding.allergenContainerView.visible(true)
    }

    fun setAllgernsViewBackgroundColor(color: Int) {
        binding.allergenContainerView.setBackgroundColor(ThemeHelper.getThemeColor(context, color))
    }

    /**
     * A null callbacks argument is allowed: the row still becomes visible, but its clicks report
     * nothing.
     */
    fun setCallbacks(callbacks: ComponentCallbacks?) {
        binding.allergenContainerView.singleClick {
            callbacks?.onClick(ALLERGENS)
        }
        binding.allergenContainerView.visible(true)
    }

    /**
     * The uuid defaults to ALLERGENS, the same id that setCallbacks passes to onClick.
     */
    data class DataModel(
        override val uuid: String = ALLERGENS
    ) : ComponentDataModel(uuid, null, null)
}
