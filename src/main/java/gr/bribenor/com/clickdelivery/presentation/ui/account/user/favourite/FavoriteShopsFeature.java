/*
 * Static-only flag holder; provide always returns true, so the feature is on.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite;

public final class FavoriteShopsFeature {

    private FavoriteShopsFeature() {

    }

    public static boolean provide() {
        return true;
    }

}
