/*
 * Compound view that inflates the section header layout into itself and shows a translatable
 * title. Its nested data model carries the header's uuid, parent, tooltip, insets and style, and
 * can make a copy of itself with no bottom padding.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SectionHeaderBinding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText

class SectionHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToParent is true, so the layout's views become children of this ConstraintLayout.
     */
    private val binding = SectionHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    data class SectionDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
        val actionTitle: String? = null,
        val hasTabs: Boolean = false
    ) : ComponentDataModel(uuid, parent, tooltip) {

        // The copy's bottom inset is always inset_none. Top falls back to inset_none and left and
        // right to inset_medium when insets or that value is null, so a null insets gives none,
        // none, medium, medium.
        fun copyWithoutBottomPadding(): SectionDataModel = copy(
            insets = ViewInsets(
                topRes = insets?.topRes ?: DimensionResourceIds.inset_none, bottomRes = DimensionResourceIds.inset_none,
                leftRes = insets?.leftRes ?: DimensionResourceIds.inset_medium,
                rightRes = insets?.rightRes ?: DimensionResourceIds.inset_medium
            )
        )
    }

    private fun setTitle(title: String) {
        binding.sectionTextViewTitle.setTranslatableText(title)
    }

    /**
     * Applies only the title, through setTranslatableText.
     */
    fun setDataModel(dataModel: SectionDataModel) {
        setTitle(dataModel.title)
    }

}
