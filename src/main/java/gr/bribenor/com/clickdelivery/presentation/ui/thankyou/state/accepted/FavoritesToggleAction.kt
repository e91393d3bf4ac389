/*
 * Forwards a checked state to the fragment's presenter, and does nothing while the presenter is
 * null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

class FavoritesToggleAction(private val fragment: AcceptedOrderFragment) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        fragment.presenter?.onAddToFavoritesClicked(isChecked)
    }
}
