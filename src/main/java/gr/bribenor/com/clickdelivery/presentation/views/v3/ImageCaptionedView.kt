/*
 * Binds an image URL and a caption text from a data model into an inflated layout that holds an
 * image view and a caption text view. The binding is inflated once at construction. Callers then
 * push content through setDataModel, which acts only on the nested ImageCaptionedDataModel. That
 * model is made Parcelable by hand, so writeToParcel and CREATOR.createFromParcel must keep the
 * same field order and the same int flag before each nullable object.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ImageCaptionedViewBinding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.extensions.updateText
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class ImageCaptionedView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TooltipHolder {

    /**
     * Inflated once in init and attached to this FrameLayout, so its views stay children of this
     * view for its whole life.
     */
    private val binding: ImageCaptionedViewBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = ImageCaptionedViewBinding.inflate(inflater, this, true)
    }

    fun setDataModel(dataModel: ComponentDataModel) {
        // Any other model subtype returns early, and the image and caption shown before stay in
        // place.
        if (dataModel !is ImageCaptionedDataModel) return

        val vb = binding

        vb.imageView.loadRectImage(dataModel.imageUrl)

        vb.captionTextView.updateText(dataModel.text)
    }

    /**
     * text and imageUrl have defaults and a non-null type, so a written instance always carries
     * both strings, and the reader's !! on them matches that.
     */
    data class ImageCaptionedDataModel (
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val text: String = "",
        val imageUrl: String = ""
    ) : ComponentDataModel(uuid, parent, tooltip), Parcelable {

        // Equality is delegated to the base model rather than generated from the fields
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = super.hashCode()

        /**
         * Writes in the exact order createFromParcel reads. For tooltip, insets and style, a null
         * becomes a single 0 with no payload, and a present value becomes 1 followed by its own
         * fields. For example, a model with only style set writes the flags 0, 0, 1 and then the
         * style.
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
            dest.writeString(text)
            dest.writeString(imageUrl)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ImageCaptionedDataModel> = object : Parcelable.Creator<ImageCaptionedDataModel> {
                // Each readInt consumes one presence flag before its optional object, so
                // reordering either side shifts every later read. The style check tests != 0,
                // which decodes the same flag.
                override fun createFromParcel(source: Parcel): ImageCaptionedDataModel = ImageCaptionedDataModel(
                    source.readString()!!,
                    source.readString(),
                    if (source.readInt() == 0) null else ViewTooltip.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else ViewInsets.CREATOR.createFromParcel(source),
                    if (source.readInt() != 0) ViewStyle.CREATOR.createFromParcel(source) else null,
                    source.readString()!!,
                    source.readString()!!
                )
                override fun newArray(size: Int): Array<ImageCaptionedDataModel?> = arrayOfNulls(size)
            }
        }
    }

}
