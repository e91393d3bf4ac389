/*
 * Hosts the favourite-shops Compose screen inside a fragment, backed by a view model scoped to
 * this fragment. Back presses and shop clicks from the screen go out through the Callbacks
 * interface, which the host context supplies between attach and detach. Load errors open a dialog
 * tagged with a fixed constant.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import modifiers.screenPadding

@AndroidEntryPoint
class FavoriteShopsComposeFragment : Hilt_FavoriteShopsComposeFragment() {

    interface Callbacks {
        fun onBackPressed()
        fun onShopClicked(shopId: Long, screenType: String)
    }

    /**
     * Passed as the second argument of onShopClicked for every shop click from this screen.
     */
    override val screenType: String = "user_favorites"

    private val viewModel: FavoriteShopsViewModel by viewModels()

    private var callbacks: Callbacks? = null

    companion object {
        private const val BOTTOM_SHEET_TAG_FAVORITE_SHOPS = "bottom_sheet_tag_favorite_shops"

        fun newInstance(): FavoriteShopsComposeFragment {
            return FavoriteShopsComposeFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that does not implement Callbacks leaves callbacks null, so back presses and
        // shop clicks from the screen then do nothing.
        callbacks = context as? Callbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                FavoriteShopsComposeScreen(
                    viewModel = viewModel,
                    modifier = Modifier.fillMaxSize().screenPadding(),
                    onBackPressed = { callbacks?.onBackPressed() },
                    onShopClicked = { shopId: Long -> callbacks?.onShopClicked(shopId, screenType) },
                    onError = {
                        showErrorDialog(
                            message = StringResources.user_favorite_restaurants_load_failed,
                            tag = BOTTOM_SHEET_TAG_FAVORITE_SHOPS,
                        )
                    },
                )
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Once the reference is cleared, lambdas still held by the composition call nothing
        // instead of reaching a detached host.
        callbacks = null
    }
}
