/*
 * Shows a header built from the csr object followed by one radio row per Double amount, and
 * reports a tapped amount to the listener. Position 0 is always the header, so the item count is
 * the data size plus one, and data indices are shifted down by one when binding. A row is checked
 * when its amount equals csr.selectedAmount. Once updateHeaderViewOnFullScreen is called, the
 * header's title and logo container stays hidden.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CsrAmountHeaderBinding
import app.ui.binding.RadioItemBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr.CsrAmountListener
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import reminders.Provisioning.Csr

class CsrAmountAdapter(private var csr: Csr?, private val listener: CsrAmountListener) : BaseRecyclerAdapter<Double>() {

    private var VIEW_HEADER = 0
    private val VIEW_ITEM = 1

    /**
     * Set only by updateHeaderViewOnFullScreen and never reset here, so once true the header
     * container stays hidden.
     */
    private var isFullScreenDrawer: Boolean = false

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Double> {
        return if (viewType == VIEW_HEADER) {
            val headerItem = CsrAmountHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CsrHeaderViewHolder(headerItem)
        } else {
            val itemViewBinding = RadioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CsrAmountViewHolder(itemViewBinding)
        }
    }

    override fun getItemCount(): Int = data.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) VIEW_HEADER else VIEW_ITEM

    inner class CsrHeaderViewHolder(private val itemViewBinding: CsrAmountHeaderBinding) :
        BaseViewHolder<Double>(itemViewBinding) {

        override fun onBindData(item: Double?) {
            csr?.let {
                itemViewBinding.headerCsrConsentLogo.loadRectImage(it.logo)
                itemViewBinding.headerCsrConsentTitle.text = it.infoTitle
                itemViewBinding.headerCsrConsentSubtitle.text = it.infoSubtitle
            }
            itemViewBinding.headerCsrTitleLogoContainer.visible(!isFullScreenDrawer)
        }
    }

    inner class CsrAmountViewHolder(private val itemViewBinding: RadioItemBinding) :
        BaseViewHolder<Double>(itemViewBinding) {

        override fun onBindData(item: Double?) {
            // With a null csr or a null selectedAmount the left side is null, so no row holding a
            // real amount is checked.
            itemViewBinding.radioButtonView.setChecked(csr?.selectedAmount == item)
            item?.let {
                itemViewBinding.radioTextView.setProductPrice(it)
                itemViewBinding.root.setOnClickListener {
                    listener.onClickedCsrAmount(item)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseRecyclerAdapter.BaseViewHolder<Double>, position: Int) {
        // The header and any out-of-range position get null, and every other position maps back to
        // data. Example: data [5.0, 10.0] gives a count of 3, and position 2 binds data[1], which
        // is 10.0.
        holder.onBindData(if (position > data.size || position <= 0) null else data[position - 1])
    }

    fun updateHeaderViewOnFullScreen() {
        isFullScreenDrawer = true
        // Only the header row is rebound, so it picks up the new flag without redrawing the amount
        // rows.
        notifyItemChanged(0)
    }
}
