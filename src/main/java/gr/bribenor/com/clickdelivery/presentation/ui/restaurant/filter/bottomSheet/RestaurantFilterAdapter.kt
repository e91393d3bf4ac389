/*
 * Shows a restaurant filter list in a RecyclerView, built from a flat list of FilterItem rows:
 * headers, small checkbox rows, larger illustrated checkbox rows, radio rows, and one cuisine row
 * that lays out chips in a flexbox. setFilters replaces the whole list and stores the value last
 * picked in the cuisine filter. onCreateViewHolder then chooses a layout and holder from
 * getItemViewType, and each holder's bind reads one item. Taps on rows, chips and see-all cells
 * report only a filter key and a value through onClick, so selection state lives with the caller,
 * which shows a change by calling setFilters again. The stored value drives a one-off highlight
 * animation, and the first bind that uses it clears it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import filter.FilterValue
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.StyleRes
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.rotationWithScaleAnimator
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.utils.media.setTintColor

/**
 * isInFoodVertical only picks the wording of the unselected see-all chip. onClick receives the
 * filter key and the raw value of whatever was tapped.
 */
class RestaurantFilterAdapter(
    private val isInFoodVertical: Boolean,
    private val onClick: (filterKey: String, value: String) -> Unit
): RecyclerView.Adapter<RestaurantFilterAdapter.FilterViewHolder>() {

    /**
     * SeeAll and Cuisine are never rows of their own in practice. Cuisine carries a nested list
     * that CuisinesViewHolder turns into chips, and only Checkbox and SeeAll entries in that list
     * are drawn.
     */
    sealed class FilterItem {
        data class Header(val title: String): FilterItem()
        data class Checkbox(val filterKey: String, val value: FilterValue, val selected: Boolean): FilterItem()
        data class CheckboxIllustration(val filterKey: String, val value: FilterValue, val selected: Boolean): FilterItem()
        data class Radio(val filterKey: String, val value: FilterValue, val selected: Boolean): FilterItem()
        data class SeeAll(val filterKey: String, val selectedValues: Int): FilterItem()
        data class Cuisine(val filterKey: String, val values: List<FilterItem>): FilterItem()
    }

    /**
     * SeeAll has no view type. At top level it falls through to TYPE_HEADER in getItemViewType.
     */
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_CHECKBOX = 1
        private const val TYPE_RADIO = 2
        private const val TYPE_CUISINE = 3
        private const val TYPE_CHECKBOX_ILLUSTRATION = 4
    }
    private var filters: List<FilterItem> = emptyList()
    /**
     * Shared by every holder of this adapter and read while binding. Binds in
     * bindCheckboxComponent and addCuisines set it to null once a matching item is drawn, so which
     * row animates depends on bind order after each setFilters.
     */
    private var latestCuisineFilterSelectedValue: String? = null

    override fun getItemCount(): Int = filters.size

    /**
     * getOrNull plus the else branch mean an out-of-range position or a top-level SeeAll gets the
     * header layout instead of throwing.
     */
    override fun getItemViewType(position: Int): Int {
        return when (filters.getOrNull(position)) {
            is FilterItem.Header -> TYPE_HEADER
            is FilterItem.Checkbox -> TYPE_CHECKBOX
            is FilterItem.Radio -> TYPE_RADIO
            is FilterItem.Cuisine -> TYPE_CUISINE
            is FilterItem.CheckboxIllustration -> TYPE_CHECKBOX_ILLUSTRATION
            else -> TYPE_HEADER
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFilters(filters: List<FilterItem>, latestCuisineFilterSelectedValue: String? = null) {
        this.filters = filters
        this.latestCuisineFilterSelectedValue = latestCuisineFilterSelectedValue
        // A full rebind is what lets the row matching the stored value animate and clear it. Every
        // other visible row is then rebound with its animation stopped.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(filters[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.list_item_restaurant_filter_header, parent, false
                )
                HeaderViewHolder(view)
            }
            // Checkbox and radio rows inflate the same layout, and each holder hides the control
            // it does not use.
            TYPE_CHECKBOX -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.list_item_restaurant_filter_cuisines, parent, false
                )
                CheckboxViewHolder(view)
            }
            TYPE_RADIO -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.list_item_restaurant_filter_cuisines, parent, false
                )
                RadioViewHolder(view)
            }
            TYPE_CUISINE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.list_item_filter_flexbox, parent, false
                )
                CuisinesViewHolder(view)
            }
            // Illustrated rows use a larger layout that also holds the animated asset view used
            // for the selection highlight.
            TYPE_CHECKBOX_ILLUSTRATION -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.list_item_restaurant_filter_cuisines_large, parent, false
                )
                IllustrationViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.list_item_restaurant_filter_header, parent, false
                )
                HeaderViewHolder(view)
            }
        }
    }

    /**
     * The cast is safe, so a non-header model bound here, such as a top-level SeeAll, passes a
     * null title to setTranslatableText.
     */
    inner class HeaderViewHolder(itemView: View) : FilterViewHolder(itemView) {
        private val textView: TextView? = itemView.findViewById(ViewIds.text)

        override fun bind(model: FilterItem) {
            val header = model as? FilterItem.Header
            textView?.setTranslatableText(header?.title)
        }
    }

    /**
     * Declared inner so that holders can reach onClick, isInFoodVertical and the stored latest
     * value.
     */
    abstract inner class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(model: FilterItem)
    }

    inner class CheckboxViewHolder(itemView: View) : FilterViewHolder(itemView) {
        private val textView: TextView? = itemView.findViewById(ViewIds.option_name_text_view)
        private val checkbox: CheckBox? = itemView.findViewById(ViewIds.option_check_box)
        private val radioButton: RadioButton? = itemView.findViewById(ViewIds.option_radio_button)
        private val imageView: ImageView? = itemView.findViewById(ViewIds.image_view)

        override fun bind(model: FilterItem) {
            // The visibility swap happens before the type check, so it applies even when the model
            // is not a Checkbox.
            radioButton?.visibility = View.GONE
            checkbox?.visibility = View.VISIBLE

            (model as? FilterItem.Checkbox)?.let {
                bindCheckboxComponent(
                    itemView = itemView,
                    model = it,
                    textView = textView,
                    checkbox = checkbox,
                    imageView = imageView,
                    radioButton = radioButton,
                    useLargeImage = false
                )
            }
        }
    }

    inner class IllustrationViewHolder(itemView: View) : FilterViewHolder(itemView) {
        private val textView: TextView? = itemView.findViewById(ViewIds.option_name_text_view)
        private val checkbox: CheckBox? = itemView.findViewById(ViewIds.option_check_box)
        private val imageView: ImageView? = itemView.findViewById(ViewIds.image_view)
        private val lottieView: AnimatedAssetView? = itemView.findViewById(ViewIds.lottie_view)

        override fun bind(model: FilterItem) {
            (model as? FilterItem.CheckboxIllustration)?.let {
                // The model is repacked as a Checkbox so that bindCheckboxComponent can be reused.
                // No radio button is passed, so that view is left untouched in this layout.
                val converted = FilterItem.Checkbox(
                    filterKey = it.filterKey,
                    value = it.value,
                    selected = it.selected
                )
                // useLargeImage true makes the shared binder show value.largeImage without tint,
                // and lottieView lets this row play the highlight.
                bindCheckboxComponent(
                    itemView = itemView,
                    model = converted,
                    textView = textView,
                    checkbox = checkbox,
                    imageView = imageView,
                    useLargeImage = true,
                    lottieView = lottieView
                )
            }
        }
    }

    inner class RadioViewHolder(itemView: View) : FilterViewHolder(itemView) {
        private val textView: TextView? = itemView.findViewById(ViewIds.option_name_text_view)
        private val checkbox: CheckBox? = itemView.findViewById(ViewIds.option_check_box)
        private val radioButton: RadioButton? = itemView.findViewById(ViewIds.option_radio_button)
        private val imageView: ImageView? = itemView.findViewById(ViewIds.image_view)

        /**
         * Mirrors bindCheckboxComponent for single-choice filters, but applies no image tint and
         * plays no highlight animation.
         */
        override fun bind(model: FilterItem) {
            checkbox?.visibility = View.GONE
            radioButton?.visibility = View.VISIBLE

            (model as? FilterItem.Radio)?.let { filterItem ->
                val isChecked = filterItem.selected
                radioButton?.isChecked = isChecked
                if (isChecked) {
                    // The accessibility text is set on the label, with the state announced through
                    // the checked or unchecked string formatted with the value name.
                    textView?.contentDescription = textView?.context?.getString(StringResources.product_details_tier_checked_accessibility, filterItem.value.name)
                } else {
                    textView?.contentDescription = textView?.context?.getString(StringResources.product_details_tier_unchecked_accessibility, filterItem.value.name)
                }
                textView?.setTextAppearance(
                    textView.context,
                    if (isChecked) {
                        StyleRes.Text_Bold
                    } else {
                        StyleRes.Text_Secondary
                    }
                )
                textView?.setTranslatableText(filterItem.value.name)

                // With no image the view is hidden, so a recycled row does not keep the previous
                // item's picture.
                filterItem.value.image?.let {
                    imageView?.visibility = View.VISIBLE
                    imageView?.loadRectImage(filterItem.value.image)
                } ?: run { imageView?.visibility = View.GONE }
                // The listener is replaced on every bind, so a recycled view reports the item it
                // now shows rather than the one it first held.
                itemView.setOnClickListener {
                    onClick(
                        filterItem.filterKey,
                        filterItem.value.value
                    )
                }
            }
        }
    }

    inner class CuisinesViewHolder(itemView: View) : FilterViewHolder(itemView) {
        private val flexboxLayout: FlexboxLayout? = itemView.findViewById(ViewIds.flexbox_cuisines)

        override fun bind(model: FilterItem) {
            (model as? FilterItem.Cuisine)?.let { cuisine ->
                flexboxLayout?.let { flex ->
                    flex.removeAllViews()
                    addCuisines(flex, cuisine.values, cuisine.filterKey)
                }
            }
        }

        /**
         * Chips are added in list order. Header, Radio, CheckboxIllustration and nested Cuisine
         * entries fall into the empty branch and are skipped.
         */
        private fun addCuisines(flex: FlexboxLayout, checkboxList: List<FilterItem>, filterKey: String) {
            for (filterItem in checkboxList) {
                when (filterItem) {
                    is FilterItem.Checkbox -> {
                        val cuisineView = generateCuisine(filterItem)
                        cuisineView.setOnClickListener {
                            onClick(
                                filterKey,
                                filterItem.value.value
                            )
                        }
                        flex.addView(cuisineView)
                    }
                    is FilterItem.SeeAll -> {
                        if (filterItem.filterKey.isEmpty()) {
                            // An empty filter key stands for a blank placeholder cell
                            val emptyView = generateEmptyView()
                            flex.addView(emptyView)
                        } else {
                            val seeAllView = generateSeeAll(filterItem)
                            seeAllView.setOnClickListener {
                                // Reports the Cuisine row's own key with the literal value
                                // see_all, not the SeeAll item's filterKey, so the caller must
                                // treat that value as a command and not as an option.
                                onClick(
                                    filterKey,
                                    "see_all"
                                )
                            }
                            flex.addView(seeAllView)
                        }
                    }
                    else -> {}
                }
            }
            // Cleared after the chips are built, only when one of them matched, so a matching row
            // bound after this one still animates.
            if (checkboxList.any { it is FilterItem.Checkbox && it.value.value == latestCuisineFilterSelectedValue }) {
                latestCuisineFilterSelectedValue = null
            }
        }

        /**
         * The title drops every parenthesised number and trims the result, so "Pizza (12)" becomes
         * "Pizza". isLastSelected is read here, before addCuisines clears the stored value, so the
         * matching chip still sees the match.
         */
        private fun generateCuisine(checkbox: FilterItem.Checkbox): CuisineFilterView {
            val cuisineView = CuisineFilterView(itemView.context)
            // Each chip gets a fresh generated id, so chips created for the same row never share
            // an id.
            cuisineView.id = View.generateViewId()
            cuisineView.setDataModel(
                CuisineFilterView.DataModel(
                    title = checkbox.value.name.replace("\\(\\d+\\)".toRegex(), "").trim(),
                    imageUrl = checkbox.value.largeImage.orEmpty(),
                    selected = checkbox.selected,
                    isLastSelected = latestCuisineFilterSelectedValue == checkbox.value.value
                )
            )
            return cuisineView
        }

        /**
         * A blank, unselected chip with no title or image, used as the placeholder cell.
         */
        private fun generateEmptyView(): CuisineFilterView {
            val emptyView = CuisineFilterView(itemView.context)
            emptyView.id = View.generateViewId()
            emptyView.setDataModel(
                CuisineFilterView.DataModel(
                    title = "",
                    imageUrl = "",
                    selected = false
                )
            )
            return emptyView
        }

        private fun generateSeeAll(seeAll: FilterItem.SeeAll): CuisineFilterView {
            val seeAllView = CuisineFilterView(itemView.context)
            seeAllView.id = View.generateViewId()
            seeAllView.setDataModel(
                CuisineFilterView.DataModel(
                    title = when {
                        // Zero or a negative count shows the plain see-all text, whose wording
                        // depends on isInFoodVertical. A count of 3 formats
                        // filters_see_all_selected with 3 and also marks the chip as selected.
                        seeAll.selectedValues <= 0 -> {
                            if (isInFoodVertical) {
                                seeAllView.context.getString(StringResources.filters_food_see_all)
                            } else {
                                seeAllView.context.getString(StringResources.filters_see_all)
                            }
                        }
                        else -> {
                            seeAllView.context.resources.getString(
                                StringResources.filters_see_all_selected, seeAll.selectedValues
                            )
                        }
                    },
                    imageUrl = "",
                    selected = seeAll.selectedValues > 0
                )
            )
            return seeAllView
        }
    }

    /**
     * Shared by the checkbox and illustration holders. It sets control visibility, checked state,
     * the accessibility label, text style, image and tint, the highlight animation and the click
     * listener.
     */
    private fun bindCheckboxComponent(
        itemView: View,
        model: FilterItem.Checkbox,
        textView: TextView?,
        checkbox: CheckBox?,
        imageView: ImageView?,
        radioButton: RadioButton? = null,
        useLargeImage: Boolean,
        lottieView: AnimatedAssetView? = null
    ) {
        // Repeated here so that callers which skip the visibility step, such as
        // IllustrationViewHolder, still show the checkbox.
        checkbox?.visibility = View.VISIBLE
        radioButton?.visibility = View.GONE

        model.let { filterItem ->
            val isChecked = filterItem.selected
            checkbox?.isChecked = isChecked

            if (isChecked) {
                textView?.contentDescription = textView?.context?.getString(
                    StringResources.product_details_tier_checked_accessibility,
                    filterItem.value.name
                )
            } else {
                textView?.contentDescription = textView?.context?.getString(
                    StringResources.product_details_tier_unchecked_accessibility,
                    filterItem.value.name
                )
            }

            textView?.setTextAppearance(
                textView.context,
                if (isChecked) {
                    StyleRes.Text_Bold
                } else {
                    StyleRes.Text_Secondary
                }
            )
            textView?.setTranslatableText(filterItem.value.name)

            // With useLargeImage false, value.image is shown and tinted primary when checked or
            // secondary when unchecked. With it true, value.largeImage is shown untinted.
            // Otherwise the image is hidden; for example, an illustrated row that has only a small
            // image shows none.
            if (filterItem.value.image != null && useLargeImage.not()) {
                imageView?.visibility = View.VISIBLE
                imageView?.loadRectImage(filterItem.value.image)

                if (isChecked) {
                    imageView?.setTintColor(ColorResources.colorIconPrimary)
                } else {
                    imageView?.setTintColor(ColorResources.colorIconSecondary)
                }
            } else if (filterItem.value.largeImage != null && useLargeImage) {
                imageView?.visibility = View.VISIBLE
                imageView?.loadRectImage(filterItem.value.largeImage)
            } else {
                imageView?.visibility = View.GONE
            }

            // Animates only the checked row that matches the stored value and has a visible image.
            // The animator is kept in the image tag so a later rebind of this recycled view can
            // stop it, and clearing the stored value keeps other rows from animating too.
            if (isChecked && latestCuisineFilterSelectedValue == filterItem.value.value && imageView?.visibility == View.VISIBLE) {
                lottieView?.isVisible = true
                lottieView?.playAnimation()
                val animator = imageView.rotationWithScaleAnimator()
                animator.start()
                imageView.tag = animator
                latestCuisineFilterSelectedValue = null
            } else {
                (imageView?.tag as? Animator)?.end()
                (imageView?.tag as? Animator)?.cancel()
                lottieView?.cancelAnimation()
                lottieView?.isVisible = false
            }
            // Reports the item's own key and raw value. The checked state does not change here and
            // waits for the caller's next setFilters.
            itemView.setOnClickListener {
                onClick(
                    filterItem.filterKey,
                    filterItem.value.value
                )
            }
        }
    }
}
