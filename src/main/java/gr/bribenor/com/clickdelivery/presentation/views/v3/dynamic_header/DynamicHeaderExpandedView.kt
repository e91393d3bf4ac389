/*
 * A dynamic header variant with a title. It inflates its layout into itself and gives the base
 * view its title, subtitle text, subtitle image and subtitle clickable area through property
 * overrides.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.DynamicHeaderBinding

class DynamicHeaderExpandedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DynamicHeaderBaseView(context, attrs, defStyleAttr) {

    /**
     * The getters below read from this binding on each access.
     */
    private val binding = DynamicHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    override val titleTextView: TextView get() = binding.titleTextView
    override val subtitleTextView: TextView get() = binding.subtitleTextView
    override val subtitleImageView: ImageView get() = binding.subtitleImageView
    override val subtitleClickableAreaView: View get() = binding.subtitleClickableArea

}
