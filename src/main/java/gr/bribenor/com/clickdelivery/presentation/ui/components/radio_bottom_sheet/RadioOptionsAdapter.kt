/*
 * Turns RadioOptionComponent items into radio rows for the bottom sheet. Each row shows the
 * option's selected flag and text and forwards a tap to the RadioOptionListener given at
 * construction.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.radio_bottom_sheet

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.RadioOptionBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import ui.component.RadioOptionComponent

class RadioOptionsAdapter constructor(
    val listener: RadioOptionListener
) : BaseRecyclerAdapter<RadioOptionComponent>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<RadioOptionComponent> {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        val itemViewBinding = RadioOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(itemViewBinding)
    }

    inner class OptionViewHolder(private val itemViewBinding: RadioOptionBinding) :
        BaseViewHolder<RadioOptionComponent>(itemViewBinding) {

        /**
         * A null option leaves the row's previous check state, text and click listener in place.
         * The listener captures this option, so a tap reports the item last bound here.
         */
        override fun onBindData(option: RadioOptionComponent?) {
            if (option != null) {
                itemViewBinding.radioButton.isChecked = option.selected
                itemViewBinding.textView.setTranslatableText(option.text)
                itemView.setOnClickListener { listener.optionSelected(option) }
            }
        }
    }
}
