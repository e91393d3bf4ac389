/*
 * Binds a header row's title and shows the subtitle view only when a subtitle is present.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StudentPassHeaderBinding
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.LandingItem

class HeaderViewHolder(
    private val itemViewBinding: StudentPassHeaderBinding,
) : RecyclerView.ViewHolder(itemViewBinding.root) {

    private fun setupSubtitle(view: TextView, subtitle: String?) {
        // Both branches set visibility because holders are recycled: a view shown for a previous
        // item must be hidden again when this one has no subtitle.
        subtitle?.let {
            view.text = it
            view.visibility = View.VISIBLE
        } ?: run { view.visibility = View.GONE }
    }

    fun onBindData(data: LandingItem.HeaderItem?) {
        data ?: return

        with(itemViewBinding) {
            titleTextView.text = data.title

            setupSubtitle(subtitleTextView, data.subtitle)
        }
    }
}
