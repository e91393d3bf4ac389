/*
 * Binds the footer row. The terms link always forwards taps to the adapter callbacks, and the
 * remove-pass link is underlined, clickable and visible only when the pass is verified.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StudentPassFooterBinding
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.LandingItem
import gr.bribenor.com.clickdelivery.utils.extensions.addUnderline
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class FooterViewHolder(
    private val itemViewBinding: StudentPassFooterBinding,
    private val callbacks: StudentPassAdapter.Callbacks,
) : RecyclerView.ViewHolder(itemViewBinding.root) {

    private fun setupRemovePass(view: TextView, isVerified: Boolean) {
        // A listener set on an earlier verified bind stays attached when the link is hidden, but a
        // GONE view takes no taps.
        if (isVerified) {
            view.singleClick { callbacks.onRemoveStudentPassClicked() }
            view.addUnderline()
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    fun onBindData(data: LandingItem.VerificationItem?) {
        // Null comes from a failed cast in the adapter, and the holder then keeps whatever it last
        // showed.
        data ?: return

        with(itemViewBinding) {
            termsTextView.singleClick { callbacks.onTermsClicked() }

            setupRemovePass(removePassTextView, data.verified)
        }
    }
}
