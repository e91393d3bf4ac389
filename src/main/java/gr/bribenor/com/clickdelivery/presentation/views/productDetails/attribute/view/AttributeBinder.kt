/*
 * Maps an attribute's selected, selectable and shortage flags onto the look and clickability of an
 * attribute row. A view builds one AttributeBinder over its root, title, description and optional
 * image, then passes each data model to bindDataModel. That call writes the texts, handleState
 * picks one of four ProductAttributeState values, and setState applies the matching selected flag,
 * clickability, text styling and image alpha. Every state sets all of these, so each bind fully
 * replaces the styling left by the previous one.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import theme.ThemeHelper

class AttributeBinder(
    private val parentView: View,
    private val titleTextView: TextView,
    private val descriptionTextView: TextView,
    private val imageView: ImageView? = null
) {

    private var state = ProductAttributeState.UNSELECTED

    /**
     * Dispatches on the runtime type; any ComponentDataModel other than the two attribute models
     * leaves the views untouched.
     */
    fun bindDataModel(dataModel: ComponentDataModel) {
        dataModel.let {
            when (dataModel) {
                is StandardAttributeView.DataModel -> bindStandardDataModel(dataModel)
                is MinimalAttributeView.DataModel -> bindMinimalDataModel(dataModel)
            }
        }
    }

    private fun bindStandardDataModel(dataModel: StandardAttributeView.DataModel) {
        titleTextView.text = dataModel.title
        descriptionTextView.text = dataModel.description

        handleState(dataModel.selected, dataModel.selectable, dataModel.shortage)
    }

    private fun bindMinimalDataModel(dataModel: MinimalAttributeView.DataModel) {
        titleTextView.text = dataModel.title
        // Only the minimal variant parses its description as HTML in legacy mode, so markup
        // becomes styled spans rather than literal text.
        descriptionTextView.text =
            HtmlCompat.fromHtml(dataModel.description, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)

        handleState(dataModel.selected, dataModel.selectable, dataModel.shortage)
    }

    /**
     * Branch order sets priority: shortage beats everything, then non-selectability, then
     * selection. Example: shortage=true and selected=true gives UNAVAILABLE_SELECTED;
     * shortage=false, selectable=false and selected=true gives UNAVAILABLE but clickable, dropping
     * the selected flag.
     */
    private fun handleState(selected: Boolean, selectable: Boolean, shortage: Boolean) {
        when {
            shortage && selected -> {
                setState(ProductAttributeState.UNAVAILABLE_SELECTED)
            }
            shortage -> setState(ProductAttributeState.UNAVAILABLE)
            !selectable -> setState(ProductAttributeState.UNAVAILABLE, true)
            selected -> setState(ProductAttributeState.SELECTED)
            !selected -> setState(ProductAttributeState.UNSELECTED)
            else -> setState(ProductAttributeState.UNAVAILABLE)
        }
    }

    private fun setDefaultTypography(bold: Boolean) {
        val context = parentView.context
        val primary =
            ThemeHelper.getThemeColor(context, ColorResources.colorTextPrimary)
        titleTextView.apply {
            setTextColor(primary)
            setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
        }
        descriptionTextView.apply {
            setTextColor(primary)
            setTypeface(null, Typeface.NORMAL)
        }
    }

    private fun setInactiveTypography() {
        val context = parentView.context
        val disabled = ThemeHelper.getThemeColor(context, ColorResources.colorTextDisabled)
        titleTextView.apply {
            setTextColor(disabled)
            setTypeface(null, Typeface.NORMAL)
        }
        descriptionTextView.apply {
            setTextColor(disabled)
            setTypeface(null, Typeface.BOLD)
        }
    }

    /**
     * The clickable argument only affects UNAVAILABLE; the other states fix clickability
     * themselves, and UNAVAILABLE_SELECTED keeps isSelected true so the parent still looks chosen
     * while disabled.
     */
    private fun setState(state: ProductAttributeState, clickable: Boolean = false) {
        this.state = state

        when (state) {
            ProductAttributeState.SELECTED -> {
                parentView.isSelected = true
                parentView.isClickable = true
                setDefaultTypography(true)
                imageView?.alpha = 1F
            }
            ProductAttributeState.UNSELECTED -> {
                parentView.isSelected = false
                parentView.isClickable = true
                setDefaultTypography(false)
                imageView?.alpha = 1F
            }
            ProductAttributeState.UNAVAILABLE -> {
                parentView.isSelected = false
                parentView.isClickable = clickable
                setInactiveTypography()
                // Unavailable states dim the image to 35% opacity and available states restore it
                // to full, which matters when a recycled view is rebound.
                imageView?.alpha = 0.35f
            }
            ProductAttributeState.UNAVAILABLE_SELECTED -> {
                parentView.isSelected = true
                parentView.isClickable = false
                setInactiveTypography()
                imageView?.alpha = 0.35f
            }
        }
    }
}
