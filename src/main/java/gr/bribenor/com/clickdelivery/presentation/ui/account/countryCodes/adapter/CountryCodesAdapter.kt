/*
 * Lists country codes in a RecyclerView, each row showing flag, code and name, and passes the
 * tapped row's CountryCode to the constructor callback. setCountryCodes replaces the adapter's own
 * copy of the list and redraws it, and each view holder reads that copy by position when bound.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CountryCodeListItemBinding
import country.code.CountryCode

class CountryCodesAdapter(
    private val onCountryCodeSelected: (CountryCode) -> Unit = {},
) : RecyclerView.Adapter<CountryCodesAdapter.CountryCodeViewHolder>() {

    // Elements are copied in, so later changes to the caller's list leave the rows unchanged until
    // setCountryCodes runs again.
    private val countryCodes = ArrayList<CountryCode>()

    override fun getItemCount(): Int {
        return countryCodes.size
    }

    fun setCountryCodes(countryCodes: List<CountryCode>) {
        this.countryCodes.clear()
        this.countryCodes.addAll(countryCodes)

        // This is a full refresh with no item diffs, so every visible row rebinds.
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: CountryCodeViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryCodeViewHolder {
        val itemViewBinding =
            CountryCodeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return CountryCodeViewHolder(itemViewBinding)
    }

    inner class CountryCodeViewHolder(private val itemViewBinding: CountryCodeListItemBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        fun bind(position: Int) {
            // An out-of-range position gives null, which leaves the texts null and makes the click
            // do nothing.
            val countryCode = countryCodes.getOrNull(position)

            itemViewBinding.apply {
                countryFlagTextView.isVisible = true
                countryFlagTextView.text = countryCode?.countryFlag
                countryCodeTextView.text = countryCode?.countryCode
                countryNameTextView.text = countryCode?.countryName

                // The listener captures this bind's countryCode, so a recycled row reports the
                // item it now shows.
                root.setOnClickListener {
                    countryCode?.let { onCountryCodeSelected(it) }
                }
            }
        }
    }
}
