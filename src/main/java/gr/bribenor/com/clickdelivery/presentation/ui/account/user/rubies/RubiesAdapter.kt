/*
 * Lists the shops where the user holds rubies, one row per ShopRubiesInfo, showing the logo, a
 * reward icon, the title, the subtitle, a line of reward and coupon counts, and the first coupon's
 * expiry. Data arrives only through addAll, which puts the new batch ahead of the rows already
 * held and redraws the whole list. Each RubiesViewHolder fills its row from the first badge and
 * the first coupon and hides any part whose data is missing. A tap on a row reports that row's
 * shop id through onItemClicked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.rubies

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RubiesInfoItemBinding
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.Strings
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import shop.rubies.ShopRubiesInfo

class RubiesAdapter(
    val onItemClicked: (Long) -> Unit
) : RecyclerView.Adapter<RubiesAdapter.RubiesViewHolder>() {

    /**
     * Shared by all holders; the pattern prints a two-digit year.
     */
    private val dateFormatter = SimpleDateFormat("dd/MM/yy", Locale.getDefault())

    private var items = mutableListOf<ShopRubiesInfo>()

    fun addAll(rubiesInfoList: List<ShopRubiesInfo>) {
        // Inserting at index 0 keeps the batch in its own order but places it ahead of older
        // items: [A, B] plus [C, D] gives [C, D, A, B].
        items.addAll(0, rubiesInfoList)
        // The whole list is redrawn because the position of every older item shifts.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RubiesViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RubiesViewHolder {
        val itemViewBinding = RubiesInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RubiesViewHolder(itemViewBinding)
    }

    inner class RubiesViewHolder(private val itemViewBinding: RubiesInfoItemBinding) : RecyclerView.ViewHolder(
        itemViewBinding.root
    ) {
        fun bind(info: ShopRubiesInfo?) {
            // A null info binds nothing. Only the first badge and the first coupon are shown,
            // while the count uses every coupon.
            info?.run {
                bindShopLogo(shopLogoUrl)
                bindRubiesIcon(badges.getOrNull(0)?.icon)
                bindShopTitle(shopTitle)
                bindShopSubtitle(shopSubtitle)
                bindCouponsInfoTextView(badges.getOrNull(0)?.title, coupons.size)
                bindCouponExpirationDate(coupons.getOrNull(0)?.expirationDate)
                initListeners(shopId)
            }
        }

        private fun bindShopLogo(shopLogoUrl: String?) {
            itemViewBinding.shopLogoImageView.loadCircleImage(shopLogoUrl)
        }

        private fun bindRubiesIcon(icon: String?) {
            icon?.let {
                itemViewBinding.rubiesIconImageView.loadRectImage(it)
            }
            // Visibility follows the icon alone, so a row without an icon leaves no empty image
            // slot.
            itemViewBinding.rubiesIconImageView.visibility = if (icon != null) View.VISIBLE else View.GONE
        }

        private fun bindShopTitle(shopTitle: String?) {
            itemViewBinding.shopTitleTextView.text = shopTitle
        }

        private fun bindShopSubtitle(shopSubtitle: String?) {
            itemViewBinding.rubiesInfoNoteTextView.text = shopSubtitle
        }

        private fun bindCouponExpirationDate(dateTime: Date?) {
            itemViewBinding.couponExpirationDateTextView.apply {
                dateTime?.let {
                    text = itemViewBinding.root.context.getString(
                        StringResources.rubies_info_coupon_expiration_date,
                        dateFormatter.format(it)
                    )
                }

                // Set after the text, so a row with no date is hidden even if the view still holds
                // date text from an earlier bind.
                visibility = if (dateTime != null) View.VISIBLE else View.GONE
            }
        }

        private fun bindCouponsInfoTextView(rubiesTitle: String?, couponsCount: Int) {
            // The rubies title is added before the coupon count, which fixes their order on the
            // view.
            addNumberOfRubiesText(rubiesTitle)
            addNumberOfCouponsText(couponsCount)

            // The line shows when the title has visible characters or at least one coupon exists;
            // a blank title with no coupons hides it.
            val showTextViewCondition = (rubiesTitle != null && rubiesTitle.isNotBlank()) || couponsCount > 0
            handleCouponsInfoTextViewVisibility(showTextViewCondition)
        }

        private fun addNumberOfRubiesText(rubiesTitle: String?) {
            rubiesTitle?.let { itemViewBinding.rubiesAndCouponsAmountTextView.addTextString(it) }
        }

        private fun addNumberOfCouponsText(couponsCount: Int) {
            if (couponsCount > 0) {
                itemViewBinding.rubiesAndCouponsAmountTextView.addTextString(
                    itemViewBinding.root.context.resources.getQuantityString(
                        Strings.rubies_coupons_count, couponsCount, couponsCount
                    )
                )
            }
        }

        private fun handleCouponsInfoTextViewVisibility(shouldShow: Boolean) {
            itemViewBinding.rubiesAndCouponsAmountTextView.apply {
                if (shouldShow) {
                    // The collected texts are applied only when the view is to be shown.
                    applyTexts()
                }

                visibility = if (shouldShow) View.VISIBLE else View.GONE
            }
        }

        private fun initListeners(shopId: Long) {
            // The shop id comes from the item at bind time, so each rebind replaces the listener
            // with one for the new shop.
            itemViewBinding.root.singleClick {
                onItemClicked(shopId)
            }
        }
    }
}
