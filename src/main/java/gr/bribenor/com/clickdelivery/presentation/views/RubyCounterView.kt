/*
 * Draws a row of ruby icons inside a flexbox. The first ones in the row are shown as active and
 * the rest as inactive. setDataModel passes the model to updateView, which validates the counts
 * and rebuilds the child icons from scratch each time. A RubyCounterDataModel with invalid counts
 * hides the whole view, and so does any other model type.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.google.android.flexbox.FlexboxLayout
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import app.ui.binding.RubyCounterBinding
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import java.util.UUID

class RubyCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr), TooltipHolder {

    /**
     * The binding is attached to this view, and its flexboxViewRootRuby is the container that
     * receives the generated icons.
     */
    private val binding = RubyCounterBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The range 1..numberOfRubies adds exactly numberOfRubies views. A count of zero or below
     * gives an empty range and adds nothing.
     */
    private fun addRubies(flexboxLayout: FlexboxLayout, numberOfRubies: Int, active: Boolean) {
        for (i in 1..numberOfRubies) {
            flexboxLayout.addView(generateRuby(active))
        }
    }

    private fun generateRuby(active: Boolean): ImageView {
        return ImageView(context).apply {
            // Each generated icon gets a fresh id so the icons never share one inside the flexbox.
            id = View.generateViewId()
            setImageResource(if (active) Drawables.ic_ruby_active else Drawables.ic_ruby_inactive)
        }
    }

    fun setDataModel(dataModel: ComponentDataModel) {
        updateView(dataModel)
    }

    private fun updateView(dataModel: ComponentDataModel?) {
        when (dataModel) {
            is RubyCounterDataModel -> {
                // The view shows only when at least one ruby exists and the active count does not
                // exceed the total. For example, total 3 with active 4 hides the view.
                if (dataModel.totalRubies > 0 && dataModel.activeRubies <= dataModel.totalRubies) {
                    visibility = View.VISIBLE
                    binding.flexboxViewRootRuby.apply {
                        // Old icons are removed first so repeated updates do not pile up. For
                        // example, total 5 and active 2 gives 2 active icons followed by 5 - 2 = 3
                        // inactive ones.
                        this.removeAllViews()
                        addRubies(this, dataModel.activeRubies, true)
                        addRubies(this, dataModel.totalRubies - dataModel.activeRubies, false)
                    }
                } else {
                    visibility = View.GONE
                }
            }
            else -> {
                // Any model other than RubyCounterDataModel, including null, hides the view.
                visibility = View.GONE
            }
        }
    }

    /**
     * Holds the counts for the counter along with the usual component fields. The uuid defaults to
     * a random value for each instance.
     */
    data class RubyCounterDataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val totalRubies: Int,
        val activeRubies: Int
    ) : ComponentDataModel(uuid, parent, tooltip)
}
