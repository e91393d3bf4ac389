package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3;

/**
 * Injects the dependencies of a {@link ShopListFragment}.
 */
public interface ShopListFragmentComponent {
    /**
     * Called from Hilt_ShopListFragment.inject, at most once per fragment instance.
     */
    void injectShopListFragment(ShopListFragment shopListFragment);
}
