/*
 * Renders a title, a description and an optional badge from a data model into an inflated layout.
 * setDataModel fills the text views, preferring string resource ids over literal strings, and
 * hides the badge view when the model has no badge. The nested InfoDataModel is made Parcelable by
 * hand. Its writeToParcel and CREATOR.createFromParcel must agree on field order and on the 0/1
 * presence flag written before each nullable field. copyWithoutBottomPadding derives a variant of
 * the model whose bottom inset is cleared.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.InfoViewBinding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import badge.Badge
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.extensions.updateText

class InfoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TooltipHolder {

    private val binding: InfoViewBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = InfoViewBinding.inflate(inflater, this, true)
    }

    fun setDataModel(dataModel: ComponentDataModel) {
        // Models of any other subtype are ignored, and the view keeps its current content.
        if (dataModel !is InfoDataModel) return

        binding.apply {
            // A resource id wins over the literal string. With titleRes set, the resolved resource
            // is shown and title is not read, even when title is non-empty.
            if (dataModel.titleRes != null) {
                this.titleTextView.updateText(context.resources.getString(dataModel.titleRes))
            } else {
                this.titleTextView.updateText(dataModel.title)
            }

            if (dataModel.descriptionRes != null) {
                this.descriptionTextView.updateText(context.resources.getString(dataModel.descriptionRes))
            } else {
                this.descriptionTextView.updateText(dataModel.description)
            }

            // The badge is built from its fields only when one is present. Otherwise the view is
            // set GONE so it takes no layout space. A later model that has a badge sets it VISIBLE
            // again.
            if (dataModel.badge != null) {
                badgeTextView.createCustomBadge(
                    dataModel.badge.title,
                    dataModel.badge.fontColor,
                    dataModel.badge.backgroundColor,
                    dataModel.badge.icon,
                    dataModel.badge.iconWidth
                )
                badgeTextView.visibility = View.VISIBLE
            } else {
                badgeTextView.visibility = View.GONE
            }
        }
    }

    /**
     * title and description default to empty strings and are never null, which matches the
     * reader's !! on them. titleRes and descriptionRes are optional ids that override those
     * strings when the view binds.
     */
    data class InfoDataModel (
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String = "",
        val description: String = "",
        val badge: Badge? = null,
        val titleRes: Int? = null,
        val descriptionRes: Int? = null
    ) : ComponentDataModel(uuid, parent, tooltip), Parcelable {

        // Equality is delegated to the base model rather than generated from the fields
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = super.hashCode()

        /**
         * The order here must match createFromParcel. Nullable objects and nullable ints both get
         * a leading flag. For example, titleRes = 42 with descriptionRes null ends the parcel with
         * 1, 42, 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(uuid)
            dest.writeString(parent)
            val tooltip = this.tooltip
            if (tooltip == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                tooltip.writeToParcel(dest, flags)
            }
            val insets = this.insets
            if (insets == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                insets.writeToParcel(dest, flags)
            }
            val style = this.style
            if (style == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                style.writeToParcel(dest, flags)
            }
            dest.writeString(title)
            dest.writeString(description)
            if (badge == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                badge.writeToParcel(dest, flags)
            }
            if (titleRes == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(titleRes)
            }
            if (descriptionRes == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(descriptionRes)
            }
        }

        override fun describeContents() = 0

        /**
         * Keeps the current top, left and right insets and forces the bottom to inset_none. When
         * insets is null, all four sides become inset_none. The data class copy carries every
         * other field over unchanged.
         */
        fun copyWithoutBottomPadding(): InfoDataModel {
            return this.copy(
                insets = ViewInsets(
                    topRes = this.insets?.topRes ?: DimensionResourceIds.inset_none,
                    bottomRes = DimensionResourceIds.inset_none,
                    leftRes = this.insets?.leftRes ?: DimensionResourceIds.inset_none,
                    rightRes = this.insets?.rightRes ?: DimensionResourceIds.inset_none
                )
            )
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InfoDataModel> = object : Parcelable.Creator<InfoDataModel> {
                // Reads in writeToParcel's order. For each resource id, the first readInt is the
                // presence flag, and the id itself is read only when that flag is non-zero.
                override fun createFromParcel(source: Parcel): InfoDataModel = InfoDataModel(
                    source.readString()!!,
                    source.readString(),
                    if (source.readInt() == 0) null else ViewTooltip.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else ViewInsets.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else ViewStyle.CREATOR.createFromParcel(source),
                    source.readString()!!,
                    source.readString()!!,
                    if (source.readInt() == 0) null else Badge.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt()
                )
                override fun newArray(size: Int): Array<InfoDataModel?> = arrayOfNulls(size)
            }
        }
    }

}
