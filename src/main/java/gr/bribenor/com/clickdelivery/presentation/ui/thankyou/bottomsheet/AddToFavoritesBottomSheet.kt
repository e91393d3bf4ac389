/*
 * Shows a bottom sheet whose favorite button is a Lottie animation: a tap plays the animation and
 * blocks further taps until it ends. THROTTLE_WINDOW milliseconds after the animation finishes,
 * the sheet reports true through the callback, re-enables the button and switches its
 * accessibility text from the add string to the remove string. The close button dismisses the
 * sheet through onSafeDismiss. All listeners are attached in onViewCreated, so the callback set
 * through setCallback is only reported once the view exists and an animation has ended.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.bottomsheet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.AddToFavoritesBottomSheetBinding
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import assets.LottieAssets

class AddToFavoritesBottomSheet : BottomSheetFragment<AddToFavoritesBottomSheetBinding>() {

    companion object {
        /**
         * Delay in milliseconds between the end of the animation and the callback and re-enabling
         * of the button.
         */
        private const val THROTTLE_WINDOW = 400L

        fun newInstance() = AddToFavoritesBottomSheet()
    }

    /**
     * Stays null until setCallback is called; a null callback means animation ends are not
     * reported.
     */
    private var callback: ((addedToFavorites: Boolean) -> Unit)? = null

    override fun inflate(inflater: LayoutInflater) = AddToFavoritesBottomSheetBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun setCallback(callback: ((addedToFavorites: Boolean) -> Unit)?) {
        this.callback = callback
    }

    private fun init() {
        setupListeners()
        setupFavoriteButton()
    }

    private fun setupListeners() {
        setupAddToFavoritesListener()
        setupCloseButtonListener()
    }

    private fun setupAddToFavoritesListener() {
        binding?.addFavoriteLottie?.let { addFavoriteLottie ->
            addFavoriteLottie.setOnClickListener {
                addFavoriteLottie.playAnimation()
                // Taps are blocked while the animation plays so it cannot be restarted midway; the
                // delayed runnable in setupFavoriteAnimation unblocks them.
                addFavoriteLottie.isClickable = false
            }
        }
    }

    private fun setupCloseButtonListener() {
        binding?.buttonClose?.setOnClickListener {
            onSafeDismiss()
        }
    }

    private fun setupFavoriteButton() {
        setupFavoriteAccessibility()
        setupFavoriteAnimation()
    }

    private fun setupFavoriteAnimation() {
        binding?.addFavoriteLottie?.let { addFavoriteLottie ->
            addFavoriteLottie.setAnimation(LottieAssets.FAVORITE_ADD_LOTTIE)
            addFavoriteLottie.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Notify and re-enable the button shortly after the animation has finished
                    addFavoriteLottie.postDelayed({
                        callback?.invoke(true)
                        // Binding is read again inside the delayed runnable, so the update is
                        // skipped if binding has become null during the delay.
                        binding?.addFavoriteLottie?.let {
                            it.isClickable = true
                            it.contentDescription = getString(StringResources.menu_favorite_remove)
                        }
                    }, THROTTLE_WINDOW)
                }
            })
        }
    }

    private fun setupFavoriteAccessibility() {
        // Initial description only; it becomes the remove string after the first completed
        // animation.
        binding?.addFavoriteLottie?.contentDescription = getString(StringResources.menu_favorite_add)
    }
}
