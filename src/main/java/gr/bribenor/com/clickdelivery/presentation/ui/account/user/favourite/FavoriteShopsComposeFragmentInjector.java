/*
 * Single-method hook a component uses to inject a FavoriteShopsComposeFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite;

public interface FavoriteShopsComposeFragmentInjector {
    void injectFavoriteShopsComposeFragment(
            FavoriteShopsComposeFragment favoriteShopsComposeFragment);
}
