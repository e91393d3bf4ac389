package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant

import D1.b_2
import D1.d_2
import D1.e_2
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Each holder creates its own animation instance, bound to its item view at construction.
 */
abstract class SpringViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // Spring-driven vertical translation of the item view
    val translationY: d_2 = d_2(itemView, b_2.n)
        .s(e_2().e(0F).d(0.75F).f(200F))
}
