/*
 * Shows a mixed list of checkout items, CSR entries and cart reminders, in a RecyclerView, with
 * one view holder and layout binding for each kind. All rows read from the adapter's own mutable
 * `data` list, which both inner holders index by position. `update` diffs a snapshot of the old
 * list against the new one before replacing the contents and sending the changes.
 * `getItemViewType` maps each item's subtype to a view-type constant, `onCreateViewHolder`
 * inflates the matching binding, and `onBindViewHolder` sends the row to that holder's `bind`. A
 * spacing decoration is added when the adapter is attached to a RecyclerView and removed when it
 * is detached.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CartReminderBinding
import app.ui.binding.CsrItemBinding
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags.GroceriesSearchResultImageLayout
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutItem
import gr.bribenor.com.clickdelivery.utils.extensions.setHtml
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class CsrAdapter(
    checkItems: List<CheckoutItem> = emptyList(),
    private val isTop: Boolean,
    private val isShopGrid: Boolean?,
    val onItemClicked: (CheckoutItem) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Copied so the caller's list is never changed; `update` replaces its contents, and holders
    // read it at bind time.
    private val data = checkItems.toMutableList()
    // Kept so that detaching removes the same decoration instance that attaching added.
    private var itemDecorator: SpacingItemDecoration? = null

    fun update(checkItems: List<CheckoutItem>) {
        // `toList()` takes a snapshot of the old items, because `data` is cleared on the next line
        // and the callback must still see the old contents.
        val result = DiffUtil.calculateDiff(CheckItemDiffCallback(data.toList(), checkItems))
        data.clear()
        data.addAll(checkItems)
        // Runs only after `data` holds the new items, because the notify calls it makes cause
        // rebinds that read `data` at the new positions.
        result.dispatchUpdatesTo(this)
    }

    // Any view type other than `TYPE_CSR` gets a reminder row.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_CSR) {
            val itemViewBinding =
                CsrItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CsrViewHolder(itemViewBinding)
        } else {
            val itemViewBinding =
                CartReminderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ReminderViewHolder(itemViewBinding)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder type is left unbound.
        when (holder) {
            is CsrViewHolder -> holder.bind(position)
            is ReminderViewHolder -> holder.bind(position)
        }
    }

    // The `when` has no else branch, so every `CheckoutItem` must be one of these two subtypes.
    // For example, `[CsrItem, ReminderItem]` gives view types 0 and 1.
    override fun getItemViewType(position: Int): Int =
        when (data[position]) {
            is CheckoutItem.CsrItem -> TYPE_CSR
            is CheckoutItem.ReminderItem -> TYPE_REMINDER
        }

    override fun getItemCount(): Int = data.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // `also` registers the new decoration on the list and keeps it in the field in one step.
        itemDecorator =
            SpacingItemDecoration(recyclerView.context, isTop).also(recyclerView::addItemDecoration)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        itemDecorator?.let(recyclerView::removeItemDecoration)
    }

    private inner class CsrViewHolder(private val itemViewBinding: CsrItemBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        fun bind(position: Int) {
            // If the item at this position is not a CSR item, the method returns early and the
            // view keeps whatever it last showed.
            val currentItem = data[position] as? CheckoutItem.CsrItem ?: return
            itemViewBinding.csrItemLogo.loadRectImage(currentItem.csr.logo)
            itemViewBinding.csrItemTitle.setHtml(currentItem.csr.subtitle)
            // The lambda captures the item bound here, so a click reports that item and not the
            // current `data[position]`.
            itemViewBinding.root.setOnClickListener { onItemClicked(currentItem) }
            // `isShopGrid` is nullable; only an exact true applies the grid margins, and null is
            // treated like false.
            if (isShopGrid == true)
                setLayoutParamsForGridShops()
            itemViewBinding.plusImageView.setImageResource(Drawables.ic_icon_cart_icon_add_selcted)
        }

        /**
         * Chooses the start margins for the logo and the title from the remote-config layout flag.
         * `VARIANT` selects the variant dimensions, and any other value selects the control ones.
         */
        fun setLayoutParamsForGridShops(){
            val context = itemViewBinding.root.context ?: return
            val logoMarginStart =
                if (RemoteConfigFlags.instance.getGroceriesSearchResultImageLayout() == GroceriesSearchResultImageLayout.VARIANT) {
                    context.resources.getDimensionPixelSize(DimensionResourceIds.csr_and_reminder_logo_grid_shop_margin_start_variant)
                } else {
                    context.resources.getDimensionPixelSize(DimensionResourceIds.csr_and_reminder_logo_grid_shop_margin_start_control)
                }
            val titleMarginStart =
                if (RemoteConfigFlags.instance.getGroceriesSearchResultImageLayout() == GroceriesSearchResultImageLayout.VARIANT) {
                    context.resources.getDimensionPixelSize(DimensionResourceIds.csr_and_reminder_title_grid_shop_margin_start_variant)
                } else {
                    context.resources.getDimensionPixelSize(DimensionResourceIds.csr_and_reminder_title_grid_shop_margin_start_control)
                }
            // `as?` skips the change when the parent layout does not use margin params. The
            // existing params object is changed in place.
            val logoLayoutParams = itemViewBinding.csrItemLogo.layoutParams as? ViewGroup.MarginLayoutParams
            logoLayoutParams?.marginStart = logoMarginStart
            val titleLayoutParams = itemViewBinding.csrItemTitle.layoutParams as? ViewGroup.MarginLayoutParams
            titleLayoutParams?.marginStart = titleMarginStart
        }
    }

    inner class ReminderViewHolder(private val itemViewBinding: CartReminderBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        fun bind(position: Int) {
            // Same guard as the CSR holder: a mismatched subtype leaves the row unbound.
            val currentItem = data[position] as? CheckoutItem.ReminderItem ?: return

            itemViewBinding.reminderLogo.loadRectImage(currentItem.reminder.logo)
            itemViewBinding.reminderTitle.text = currentItem.reminder.title
            itemViewBinding.reminderSubtitle.text = currentItem.reminder.subtitle
            if (isShopGrid == true)
                setLayoutParamsForGridShops()
            itemViewBinding.plusImageView.setImageResource(Drawables.ic_icon_cart_icon_add_selcted)

            // Uses the `singleClick` extension here, while CSR rows use a plain click listener.
            itemViewBinding.root.singleClick {  onItemClicked(currentItem) }
        }
        fun setLayoutParamsForGridShops(){
            val context = itemViewBinding.root.context ?: return
            val logoMarginStart =
                if (RemoteConfigFlags.instance.getGroceriesSearchResultImageLayout() == GroceriesSearchResultImageLayout.VARIANT) {
                    context.resources.getDimensionPixelSize(DimensionResourceIds.csr_and_reminder_logo_grid_shop_margin_start_variant)
                } else {
                    context.resources.getDimensionPixelSize(DimensionResourceIds.csr_and_reminder_logo_grid_shop_margin_start_control)
                }
            val titleMarginStart =
                if (RemoteConfigFlags.instance.getGroceriesSearchResultImageLayout() == GroceriesSearchResultImageLayout.VARIANT) {
                    context.resources.getDimensionPixelSize(DimensionResourceIds.csr_and_reminder_title_grid_shop_margin_start_variant)
                } else {
                    context.resources.getDimensionPixelSize(DimensionResourceIds.csr_and_reminder_title_grid_shop_margin_start_control)
                }
            val logoLayoutParams = itemViewBinding.reminderLogo.layoutParams as? ViewGroup.MarginLayoutParams
            logoLayoutParams?.marginStart = logoMarginStart
            // The title margin goes on the container around the reminder's text, not on the title
            // view itself.
            val titleLayoutParams = itemViewBinding.reminderInfoContainer.layoutParams as? ViewGroup.MarginLayoutParams
            titleLayoutParams?.marginStart = titleMarginStart
        }
    }

    // The default spacing values are read from dimension resources once, when the decoration is
    // built on attach.
    private class SpacingItemDecoration(
        context: Context,
        private val isTop: Boolean,
        private val topSpace: Int = context.resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing),
        private val bottomSpace: Int = context.resources.getDimensionPixelSize(DimensionResourceIds.checkout_csr_reminder_small_vertical_spacing)
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the first adapter position gets top space, and only when `isTop` is set. With
            // `isTop` true, row 0 gets `topSpace` plus `bottomSpace`, and row 1 gets only
            // `bottomSpace`. A view with no adapter position reports -1, so it gets no top space.
            if (isTop) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = topSpace
                }
            }
            // Every row gets bottom spacing, whatever `isTop` is.
            outRect.bottom = bottomSpace
        }
    }

    private class CheckItemDiffCallback(
        private val oldCheckItems: List<CheckoutItem>,
        private val newCheckItems: List<CheckoutItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldCheckItems.size
        override fun getNewListSize(): Int = newCheckItems.size

        /**
         * Dispatch is chosen by the old item's type. The new item is cast with `as?`, so a type
         * change at that position yields null, and the helper returns false.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return when (oldCheckItems[oldItemPosition]) {
                is CheckoutItem.CsrItem -> {
                    areCsrItemsTheSame(
                        oldCheckItems[oldItemPosition] as? CheckoutItem.CsrItem,
                        newCheckItems[newItemPosition] as? CheckoutItem.CsrItem,
                    )
                }
                is CheckoutItem.ReminderItem -> {
                    areReminderItemsTheSame(
                        oldCheckItems[oldItemPosition] as? CheckoutItem.ReminderItem,
                        newCheckItems[newItemPosition] as? CheckoutItem.ReminderItem
                    )
                }
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Uses `==` on the whole item, so it depends on how `CheckoutItem` defines `equals`.
            // When it returns false for a matched item, that row is rebound in place.
            return oldCheckItems[oldItemPosition] == newCheckItems[newItemPosition]
        }

        // Items match when the first has a non-null id equal to the second's id
        private fun areCsrItemsTheSame(
            itemOne: CheckoutItem.CsrItem?,
            itemTwo: CheckoutItem.CsrItem?,
        ): Boolean {
            val one = itemOne?.csr?.id
            val two = itemTwo?.csr?.id
            return one != null && one == two
        }

        private fun areReminderItemsTheSame(
            itemOne: CheckoutItem.ReminderItem?,
            itemTwo: CheckoutItem.ReminderItem?,
        ): Boolean {
            val one = itemOne?.reminder?.id
            val two = itemTwo?.reminder?.id
            // Example: ids 7 and 7 match. Null and null do not match, so items without an id
            // always show as a removal plus an insertion.
            return one != null && one == two
        }
    }

    companion object {
        /**
         * Private view-type keys. Only equality with `TYPE_CSR` is tested when creating holders.
         */
        private const val TYPE_CSR = 0
        private const val TYPE_REMINDER = 1
    }
}
