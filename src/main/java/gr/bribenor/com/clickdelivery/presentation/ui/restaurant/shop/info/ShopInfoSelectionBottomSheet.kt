/*
 * A bottom sheet offers four shop actions: ratings, info, language and share. Each tap dismisses
 * the sheet and stores the matching host call in onDismissed. The host is found in onAttach and
 * cleared in onDetach. Click handlers are wired in onViewCreated, once the binding exists.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ShopInfoSelectionBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ShopInfoSelectionBottomSheet : BottomSheetFragment<ShopInfoSelectionBinding>() {

    companion object {
        fun newInstance() = ShopInfoSelectionBottomSheet()
    }

    private var callbacks: Callbacks? = null

    private fun init() {
        setupListeners()
    }

    private fun setupInfoListener() {
        binding?.infoContainer?.singleClick {
            // The host call is stored in onDismissed rather than made directly in the click
            // handler. The same pattern is used for all four actions.
            onSafeDismiss(BottomSheetAction.ACCEPT)
            onDismissed = {
                callbacks?.onShopInfoClicked()
            }
        }
    }

    private fun setupLanguageListener() {
        binding?.languageContainer?.singleClick {
            onSafeDismiss(BottomSheetAction.ACCEPT)
            onDismissed = {
                callbacks?.onLanguageClicked()
            }
        }
    }

    private fun setupListeners() {
        setupRatingsListener()
        setupInfoListener()
        setupLanguageListener()
        setupShareShopListener()
    }

    private fun setupRatingsListener() {
        binding?.ratingsContainer?.singleClick {
            onSafeDismiss(BottomSheetAction.ACCEPT)
            onDismissed = {
                callbacks?.onShopRatingsClicked()
            }
        }
    }

    private fun setupShareShopListener() {
        binding?.shareShopContainer?.singleClick {
            onSafeDismiss(BottomSheetAction.ACCEPT)
            onDismissed = {
                callbacks?.onShopShareClicked()
            }
        }
    }

    override fun inflate(inflater: LayoutInflater) = ShopInfoSelectionBinding.inflate(inflater)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the parent fragment implements Callbacks it wins; otherwise the attached context is
        // used. If neither implements it, callbacks stays null and a tap only dismisses the sheet.
        callbacks = context as? Callbacks
        callbacks = parentFragment as? Callbacks ?: callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no context, the sheet closes at once. Using the state-loss variant avoids an
        // exception if the host's state has already been saved.
        if (context == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDetach() {
        // Cleared so the detached sheet keeps no reference to the host and cannot call it
        // afterwards.
        callbacks = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Wiring happens here because the containers exist only after the view is inflated. The
        // binding?. safe calls skip wiring when there is no binding.
        init()
    }

    interface Callbacks {
        fun onShopInfoClicked()

        fun onShopRatingsClicked()

        fun onShopShareClicked()

        fun onLanguageClicked()
    }
}
