/*
 * Shows a title, a subtitle and a button from a ButtonInfoDataModel, and switches the button into
 * a loading state once it is tapped. setDataModel fills the texts and hides the progress wheel,
 * then attaches the click handler. A tap passes the model's uuid to the callback, then clears the
 * button text and shows the wheel. The loading state lasts until setDataModel is called again,
 * which restores the button text and hides the wheel.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.binding.ButtonInfoViewBinding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ButtonInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding = ButtonInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    data class ButtonInfoDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
        val subtitle: String,
        val buttonText: String,
    ) : ComponentDataModel(uuid, parent, tooltip)

    /**
     * The callback runs before showLoading, so the loading state appears only after the callback
     * returns.
     */
    private fun setupCallbacks(uuid: String, callback: (uuid: String) -> Unit) {
        binding.showShopsButton.singleClick {
            callback(uuid)
            showLoading()
        }
    }

    private fun setupView(dataModel: ButtonInfoDataModel) {
        with(binding) {
            titleTextView.text = dataModel.title
            subTitleTextView.text = dataModel.subtitle
            showShopsButton.text = dataModel.buttonText
            // INVISIBLE rather than GONE keeps the wheel's layout space, so showing it later does
            // not shift the surrounding views.
            progressWheel.isInvisible = true
        }
    }

    private fun showLoading() {
        // Returns early once loading is shown, so repeated taps leave the already-cleared state
        // unchanged.
        if (binding.progressWheel.isVisible) {
            return
        }
        binding.showShopsButton.text = ""
        binding.progressWheel.isVisible = true
    }

    fun setDataModel(dataModel: ButtonInfoDataModel, callback: (uuid: String) -> Unit) {
        setupView(dataModel = dataModel)
        setupCallbacks(uuid = dataModel.uuid, callback = callback)
    }
}
