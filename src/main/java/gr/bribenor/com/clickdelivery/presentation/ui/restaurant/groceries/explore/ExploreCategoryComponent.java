/*
 * Declares the single injection entry point for the explore-category fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore;

public interface ExploreCategoryComponent {
    void injectExploreCategoryFragmentNew(ExploreCategoryFragmentNew fragmentNew);
}
