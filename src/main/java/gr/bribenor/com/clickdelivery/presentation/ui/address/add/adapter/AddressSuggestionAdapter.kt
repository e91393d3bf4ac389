/*
 * Shows address suggestions in a RecyclerView, followed by one fixed footer row for entering an
 * address by hand. The item count and view type both treat the position just past the data as the
 * footer, and each type gets its own holder. Suggestion rows show a tinted pin icon and a title,
 * plus a subtitle when a street is known. Taps on either row type are sent to the listener through
 * a weak reference, so they are silently dropped once that listener has been collected or when
 * none was given.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.add.adapter

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import address.Address
import app.ui.binding.PredictionItemBinding
import app.ui.binding.SubmitAddressBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.setTintColor
import java.lang.ref.WeakReference
import theme.ThemeHelper

class AddressSuggestionAdapter(val listenerRef: WeakReference<Listener>? = null) : BaseRecyclerAdapter<Address>() {

  companion object {
    private const val BODY_VIEW = 1
    private const val FOOTER_VIEW = 2
  }

  interface Listener {
    fun onAddressSuggestionSelected(address: Address)
    fun onManualSubmitAddress()
  }

  override fun getItemCount(): Int {
    // 1 footer item in the end
    return data.size + 1
  }

  override fun getItemViewType(position: Int): Int {
    // With 3 suggestions, positions 0–2 are body rows and 3 is the footer; with no data the footer
    // is the only row.
    return if (position == data.size) FOOTER_VIEW else BODY_VIEW
  }

  override fun onBindViewHolder(holder: BaseViewHolder<Address>, position: Int) {
    // for footer view no data required
    val item = if (position < data.size) this.data[position] else null
    holder.onBindData(item)
  }

  override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Address> {
    return if (viewType == BODY_VIEW) {
      val itemViewBinding = PredictionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      SuggestionViewHolder(itemViewBinding)
    } else {
      val itemViewBinding = SubmitAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      FooterViewHolder(itemViewBinding)
    }
  }

  inner class SuggestionViewHolder(
    private val itemViewBinding: PredictionItemBinding
  ) : BaseViewHolder<Address>(itemViewBinding) {

    @SuppressLint("SetTextI18n")
    override fun onBindData(item: Address?) {
      val context = itemViewBinding.root.context
      if (item != null && context != null) {
        itemViewBinding.apply {
          addressIconView.setImageDrawable(ContextCompat.getDrawable(context, Drawables.ic_location_pin))
          addressIconView.setTintColor(
            ThemeHelper.getThemeColor(context, ColorResources.colorIconSecondary),
            PorterDuff.Mode.SRC_ATOP
          )
        }
        // With no street, the title is "area, city" and the subtitle is hidden.
        if (item.street.isEmpty()) {
          itemViewBinding.addressTitleTextView.text = item.areaName + ", " + item.city
          itemViewBinding.addressSubTitleTextView.visible(false)
        } else {
          setTitle(item.street, item.streetNumber)
          // Rows are recycled, so a subtitle hidden by an earlier street-less item must be shown
          // again here.
          itemViewBinding.addressSubTitleTextView.visible(true)
          setSubtitle(item.areaName, item.city, item.zip)
        }
      }

      // The click handler is set even for a null item, but it only notifies the listener when an
      // item exists.
      itemViewBinding.root.singleClick {
        if (item != null) {
          listenerRef?.get()?.onAddressSuggestionSelected(item)
        }
      }
    }

    private fun setTitle(street: String, streetNumber: String) {
      // A blank street number shows the street alone; otherwise both go into the street
      // placeholder.
      itemViewBinding.addressTitleTextView.text = if (streetNumber.isBlank()) street else itemViewBinding.root.context.getString(StringResources.address_street_placeholder).format(street, streetNumber)
    }

    private fun setSubtitle(street: String?, streetNumber: String?, zip: String) {
      // Called with area name, city and zip; a blank zip formats only the first two with the
      // street placeholder, otherwise all three with the area placeholder.
      itemViewBinding.addressSubTitleTextView.text = if (zip.isBlank()) itemViewBinding.root.context.getString(StringResources.address_street_placeholder).format(street, streetNumber) else itemViewBinding.root.context.getString(StringResources.address_area_placeholder).format(street, streetNumber, zip)
    }
  }

  inner class FooterViewHolder(
    private val itemViewBinding: SubmitAddressBinding
  ) : BaseViewHolder<Address>(itemViewBinding) {

    override fun onBindData(item: Address?) {
      itemViewBinding.root.singleClick {
        listenerRef?.get()?.onManualSubmitAddress()
      }
    }
  }
}
