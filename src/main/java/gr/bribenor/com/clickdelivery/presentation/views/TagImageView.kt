/*
 * Shows up to two tag icons side by side. The icons come either from a TagModel of flags through
 * addTag or, when inflated from XML, from a single tagType attribute read by init. Both paths
 * build a list of TagType and pass it to setTagType, which fills the two image views in list order
 * and hides any view left without a tag.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.TagImageViewBinding
import com.bribenor.domain.extensions.addIf
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import kotlinx.parcelize.Parcelize

class TagImageView : FrameLayout {
    private val binding: TagImageViewBinding

    /**
     * No attributes are passed here, so init is not run and both tag views keep the state given by
     * the inflated layout.
     */
    constructor(context: Context) : super(context) {
        binding = TagImageViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = TagImageViewBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = TagImageViewBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    @Parcelize
    data class TagModel(
        var isBio: Boolean = false,
        var isGlutenFree: Boolean = false,
        var needsWeighing: Boolean = false,
        var isInHouseholdCart: Boolean = false,
        var isSponsored: Boolean = false,
        var isWithPriceReduction: Boolean = false
    ) : Parcelable {
        override fun toString(): String =
            "DataModel(isBio=$isBio, isGlutenFree=$isGlutenFree, needsWeighing=$needsWeighing" +
                ", isInHouseholdCart=$isInHouseholdCart, isSponsored=$isSponsored" +
                ", isWithPriceReduction=$isWithPriceReduction)"
    }

    /**
     * setTagType passes value straight to setBackgroundResource, while init picks a type by its
     * position in values() rather than by value.
     */
    enum class TagType(val value: Int) {
        NONE(0),
        BIO(Drawables.ic_tag_bio),
        GLUTEN_FREE(Drawables.ic_tag_gluten_free),
        NEEDS_WEIGH(3),
        HOUSEHOLD_CART(Drawables.ic_household_cart),
        SPONSORED(Drawables.icon_ad),
        REDUCED_PRICE(Drawables.reduced_price)
    }

    /**
     * A NONE anywhere in tags hides both views, even when other types are present. Otherwise
     * entries 0 and 1 go to the first and second view and later entries are ignored, so an empty
     * list hides both.
     */
    private fun setTagType(tags: List<TagType>) {
        val imageViews = listOf(
            binding.firstTagView,
            binding.secondTagView
        )
        if (tags.contains(TagType.NONE)) {
            imageViews.forEach {
                it.visibility = GONE
            }
        } else {
            imageViews.forEachIndexed { index, imageView ->
                val item = tags.getOrNull(index)
                if (item != null) {
                    imageView.visibility = VISIBLE
                    imageView.setBackgroundResource(item.value)
                } else {
                    imageView.visibility = GONE
                }
            }
        }
    }

    /**
     * The order of these calls sets priority, and only the first two set flags are shown. For
     * example, with sponsored, bio and gluten free all set, sponsored and bio are shown and gluten
     * free is dropped.
     */
    fun addTag(model: TagModel) {
        binding.firstTagView.visible(false)
        binding.secondTagView.visible(false)
        val list: MutableList<TagType> = mutableListOf()
        list.addIf(TagType.REDUCED_PRICE, model.isWithPriceReduction)
        list.addIf(TagType.SPONSORED, model.isSponsored)
        list.addIf(TagType.HOUSEHOLD_CART, model.isInHouseholdCart)
        list.addIf(TagType.BIO, model.isBio)
        list.addIf(TagType.GLUTEN_FREE, model.isGlutenFree)
        setTagType(list)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        // tagType is read as an index into TagType.values() and must stay below the number of
        // constants. The default, 0 from NONE.value, selects NONE and hides both views.
        with(context.obtainStyledAttributes(attrs, StyleableResources.TagImageView)) {
            setTagType(
                listOf(
                    TagType.values()
                        .get(getInt(StyleableResources.TagImageView_tagType, TagType.NONE.value))
                )
            )
            recycle()
        }
    }
}
