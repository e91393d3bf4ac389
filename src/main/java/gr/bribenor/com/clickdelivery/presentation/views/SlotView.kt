/*
 * Shows a title and body text and reports taps through a listener held by weak reference. Tapping
 * slotParentView goes through singleClick, which calls the listener only if setUpView supplied one
 * and it has not been garbage-collected.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.SlotViewBinding
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.lang.ref.WeakReference

class SlotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface SlotViewListener{
        fun onSlotViewClickListener()
    }

    // Binding
    private val binding = SlotViewBinding.inflate(LayoutInflater.from(context), this, true)

    // Listener
    private var listenerRef: WeakReference<SlotViewListener>? = null

    // - - - - - - - - - - - - - - - - - - - - -
    // Init blocks
    // - - - - - - - - - - - - - - - - - - - - -

    init {
        // If no listener was set, or the referenced one is gone, the tap does nothing.
        binding.slotParentView.singleClick {
            listenerRef?.get()?.onSlotViewClickListener()
        }

    }

    // - - - - - - - - - - - - - - - - - - - - -
    // Functions
    // - - - - - - - - - - - - - - - - - - - - -

    fun setUpView(body: String?, title: String?, listener: SlotViewListener? = null){
        // A null body or title is shown as empty text.
        binding.slotBodyTextView.text = body ?: ""
        binding.slotTitleTextView.text = title ?: ""

        // A null listener keeps any previously set one. Because the reference is weak, the caller
        // must keep its own strong reference or taps stop being delivered.
        listener?.let { slotViewListener -> listenerRef = WeakReference<SlotViewListener>(slotViewListener) }
    }
}
