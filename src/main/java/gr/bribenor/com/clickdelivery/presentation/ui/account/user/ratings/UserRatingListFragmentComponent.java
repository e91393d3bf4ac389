/*
 * Injection entry point that the fragment base casts its component to.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings;

public interface UserRatingListFragmentComponent {

    void injectUserRatingListFragment(UserRatingListFragment fragment);
}
