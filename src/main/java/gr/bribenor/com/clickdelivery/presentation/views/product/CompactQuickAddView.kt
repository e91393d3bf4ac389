/*
 * Shows a quantity with decrease and increase buttons, using the quantity text view as the only
 * store of the current value. Each tap parses that text, steps it by one, and either shows and
 * reports the new value through onQuantityUpdated or reports a limit through onNoQuantity or
 * onMaxQuantityReached. setViewModel supplies the callbacks, the maximum and an optional starting
 * value. Increase taps do nothing until it has been called.
 */
package gr.bribenor.com.clickdelivery.presentation.views.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import app.cart3.MaxQuantityInfo
import app.ui.binding.ViewCompactQuickAddBinding
import gr.bribenor.com.clickdelivery.utils.ViewHelper
import gr.bribenor.com.clickdelivery.utils.extensions.bounceIn
import gr.bribenor.com.clickdelivery.utils.extensions.shakeAnimation

class CompactQuickAddView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

	companion object {
		private const val MIN_VALID_QUANTITY = 1
	}

	private val binding = ViewCompactQuickAddBinding.inflate(LayoutInflater.from(context), this)
	private var callbacks: QuantityCallbacks? = null
	private var viewModel: QuantityViewModel? = null

	init {
		setupListeners()
	}

	/**
	 * Negative values are ignored. The decrease path never passes zero, so the shown quantity
	 * stays at 1 or more through the buttons.
	 */
	private fun handleQuantityUpdate(quantity: Int) {
		if (quantity < 0) return
		binding.quantityTextView.text = quantity.toString()
		binding.quantityTextView.bounceIn()
		callbacks?.onQuantityUpdated(quantity)
	}

	private fun setupDecreaseQuantityListener() {
		binding.decreaseQuantityView.setOnClickListener {

			if (visibility != VISIBLE) {
				return@setOnClickListener
			}

			val quantityTextView = binding.quantityTextView
			// Empty or non-numeric text makes the tap do nothing, because the text is the only
			// record of the quantity.
			val quantity = quantityTextView.text?.toString()?.toIntOrNull() ?: return@setOnClickListener

			val newQuantity = quantity - 1

			// Example: showing 1, the tap computes 0, so the text stays 1, the device vibrates and
			// onNoQuantity lets the caller decide what happens next.
			if (newQuantity <= 0) {

				ViewHelper.makeHapticFeedback(quantityTextView.context)

				callbacks?.onNoQuantity()
			} else {
				handleQuantityUpdate(newQuantity)
			}
		}
	}

	private fun setupIncreaseQuantityListener() {
		binding.increaseQuantityView.setOnClickListener {

			if (visibility != VISIBLE) {
				return@setOnClickListener
			}

			val quantityTextView = binding.quantityTextView

			// Without a view model there is no maximum to check against, so increase taps are
			// dropped until setViewModel is called.
			val maxQuantityInfo = viewModel?.maxQuantityInfo ?: return@setOnClickListener
			val quantity = quantityTextView.text?.toString()?.toIntOrNull() ?: return@setOnClickListener
			val newQuantity = quantity + 1

			// Example: max 5 and showing 5 gives 6 > 5, so the text shakes, stays 5 and the caller
			// gets the limit info.
			if (newQuantity > maxQuantityInfo.maxQuantity) {
				quantityTextView.shakeAnimation()

				callbacks?.onMaxQuantityReached(maxQuantityInfo)
			} else {
				handleQuantityUpdate(newQuantity)
			}
		}
	}

	private fun setupInitialQuantity(quantity: Int, maxQuantity: Int) {
		// A value outside 1..maxQuantity leaves the current text untouched. If maxQuantity is
		// below 1 the range is empty and nothing is ever set.
		if (quantity !in MIN_VALID_QUANTITY..maxQuantity) return

		binding.quantityTextView.text = quantity.toString()
	}

	private fun setupListeners() {
		setupDecreaseQuantityListener()
		setupIncreaseQuantityListener()
	}

	override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {

		return super.onInterceptTouchEvent(event)
	}

	data class QuantityViewModel(val quantity: Int, val maxQuantityInfo: MaxQuantityInfo) {
		override fun toString(): String = "ViewModel(quantity=$quantity, maxQuantityInfo=$maxQuantityInfo)"
	}

	/**
	 * Each call replaces both the view model and the callbacks, so later taps use the newest
	 * maximum.
	 */
	fun setViewModel(viewModel: QuantityViewModel, callbacks: QuantityCallbacks) {
		this.viewModel = viewModel
		this.callbacks = callbacks
		setupInitialQuantity(viewModel.quantity, viewModel.maxQuantityInfo.maxQuantity)
	}

	/**
	 * Sets the text with no range check, animation or callback, so callers can sync the display
	 * without triggering onQuantityUpdated.
	 */
	fun updateQuantity(quantity: Int) {
		binding.quantityTextView.text = quantity.toString()
	}

	interface QuantityCallbacks {
		fun onNoQuantity()
		fun onMaxQuantityReached(maxQuantityInfo: MaxQuantityInfo)
		fun onQuantityUpdated(quantity: Int)
	}
}
