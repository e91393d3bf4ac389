/*
 * A quick-add counter for one grocery product. The plus and minus icons change a local quantity,
 * show it in a label and report each new value to the QuantityUpdateListener. The layout animates
 * between a collapsed constraint set when the quantity is zero and an expanded set when it is
 * above zero. setupWith installs the click handlers, callbacks, limit, animation speed and
 * starting quantity; updateQuantity syncs from outside without notifying anyone. A plus press at
 * the MaxQuantityInfo limit shakes the label and sends a MaxQuantityReached command through the
 * adapter callbacks instead of adding.
 */
package gr.bribenor.com.clickdelivery.presentation.views.groceries

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.action.Action
import app.action.TriggerCommand
import app.cart3.MaxQuantityInfo
import app.ui.binding.GroceriesQuickAddStartBinding
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList.QuantityUpdateListener
import gr.bribenor.com.clickdelivery.tracker.EventOrigin
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.utils.extensions.bounceIn
import gr.bribenor.com.clickdelivery.utils.extensions.shakeAnimation
import logging.Logger

class GroceriesQuickAddView(context: Context, set: AttributeSet?) :
  FrameLayout(context, set) {
	
	private val binding: GroceriesQuickAddStartBinding =
			GroceriesQuickAddStartBinding.inflate(LayoutInflater.from(context), this, true)
	
	// region private properties
	
	private var quantity = 0
	private var quantityListener: QuantityUpdateListener? = null
	private var listener: RestaurantAdapter.Callbacks? = null
	private var maxQuantityInfo = MaxQuantityInfo()
	private var productSku: String? = null
	/**
	 * This is set to 0 when DataModel.withAnimations is false, so constraint changes then apply
	 * with no visible transition.
	 */
	private var animationDuration: Long = ANIMATION_DURATION
	
	// region companion
	
	companion object {
		private const val ANIMATION_DURATION = 100L
	}
	
	// endregion
	
	// endregion
	
	// region private functions
	
	private fun closeAnimateView() {
		updateConstraints(LayoutIds.view_groceries_quick_add_start)
	}
	
	private fun decrementQuantityProduct() {
		// The count is clamped at zero: pressing minus at 1 gives 0 and collapses the view, and
		// pressing at 0 stays at 0 but still reports 0.
		quantity--
		if (quantity <= 0) {
			quantity = 0
			closeAnimateView()
		} else {
			binding.groceriesProductQuantity.apply {
				text = quantity.toString()
				bounceIn()
			}
		}
		quantityListener?.onQuantityUpdate(quantity)
	}
	
	private fun getTransition(): Transition {
		val transition = AutoTransition()
		transition.duration = animationDuration
		return transition
	}
	
	private fun incrementQuantityProduct() {
		// At or past the limit (say max 5, quantity 5) a press shakes the count and reports
		// the limit instead of adding.
		if (isReachedMaxProductQuantity(quantity, maxQuantityInfo.maxQuantity)) {
			binding.groceriesProductQuantity.shakeAnimation()
			// The shared origin is set before the command is sent, so that any tracking triggered
			// by it is attributed to quick add.
			FirebaseEventTracker.addToCartFlowOrigin = EventOrigin.QUICK_ADD.eventOrigin
			
			listener?.executeCommand(
				TriggerCommand(
					null,
					null,
					Action.MaxQuantityReached(
						maxQuantityInfo.maxQuantitySnackView,
						maxQuantityInfo.maxQuantityProductName,
						productSku
					)
				)
			)
		} else {
			// Each successful press reapplies the expanded set; only the step from 0 to 1 actually
			// changes the layout.
			openAnimateView()
			quantity++
			binding.groceriesProductQuantity.text = quantity.toString()
			// The first item skips the bounce because the view is expanding at that moment.
			if (quantity > 1) binding.groceriesProductQuantity.bounceIn()
			quantityListener?.onQuantityUpdate(quantity)
		}
	}
	
	private fun initListeners() {
		binding.groceriesMinusIconView.apply {
			setOnClickListener {
				Logger.d("MinusIconView")
				decrementQuantityProduct()
			}
			// Clickable is restored here because disableClicks clears it without removing the
			// handlers.
			isClickable = true
		}
		
		binding.groceriesPlusIconView.apply {
			setOnClickListener {
				Logger.d("PlusIconView")
				incrementQuantityProduct()
			}
			isClickable = true
		}
	}
	
	private fun openAnimateView() {
		updateConstraints(LayoutIds.view_groceries_quick_add_end)
	}
	
	private fun updateConstraints(layoutId: Int) {
		// The change is posted to the parent's queue, and beginDelayedTransition runs before
		// applyTo so the constraint change is captured and animated, using the duration current
		// when the post runs.
		binding.groceriesProductsParent.post {
			TransitionManager.beginDelayedTransition(binding.groceriesProductsParent, getTransition())
			val constraintSet = ConstraintSet().apply {
				clone(context, layoutId)
			}
			constraintSet.applyTo(binding.groceriesProductsParent)
		}
	}
	
	private fun isReachedMaxProductQuantity(
		currentQuantity: Int,
		maxProductQuantity: Int
	): Boolean = (currentQuantity >= maxProductQuantity)
	
	// endregion
	
	// region public functions
	
	fun disableAddButton(disabled: Boolean) {
		alpha = if (disabled) 0.5f else 1f
		
		if (disabled) {
			// Clearing the handlers fully disables both buttons; passing false reinstalls them
			// through initListeners.
			binding.groceriesMinusIconView.setOnClickListener(null)
			binding.groceriesPlusIconView.setOnClickListener(null)
		} else {
			initListeners()
		}
	}
	
	fun disableClicks() {
		binding.apply {
			groceriesMinusIconView.isClickable = false
			groceriesPlusIconView.isClickable = false
		}
	}
	
	fun onAddToCartClicked() {
		// This acts as the first add only; with a quantity already above zero the call does
		// nothing.
		if (quantity == 0) incrementQuantityProduct()
	}
	
	fun setMaxQuantityInfo(maxQuantityInfo: MaxQuantityInfo) {
		this.maxQuantityInfo = maxQuantityInfo
	}
	
	fun setupWith(
		dataModel: DataModel,
		listener: RestaurantAdapter.Callbacks?,
		quantityListener: QuantityUpdateListener?
	) {
		// The handlers are installed before the callbacks are stored, which is harmless because
		// clicks only run later on the main thread.
		initListeners()
		this.quantityListener = quantityListener
		this.listener = listener
		
		animationDuration = if (dataModel.withAnimations) ANIMATION_DURATION else 0
		
		maxQuantityInfo = dataModel.maxQuantityInfo
		alpha = 1f
		updateQuantity(dataModel.quantity)
		productSku = dataModel.productSku
	}
	
	fun updateQuantity(quantity: Int) {
		this.quantity = quantity
		binding.groceriesProductQuantity.text = quantity.toString()
		// Unlike the click paths, this does not call quantityListener.
		if (quantity > 0) openAnimateView() else closeAnimateView()
	}
	
	// endregion
	
	
	data class DataModel(
		val quantity: Int,
		val maxQuantityInfo: MaxQuantityInfo,
		val withAnimations: Boolean = true,
		val productSku: String
	)
	
}
