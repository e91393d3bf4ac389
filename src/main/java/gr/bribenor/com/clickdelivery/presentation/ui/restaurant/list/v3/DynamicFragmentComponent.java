package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3;

/**
 * Injects the dependencies of a {@link DynamicFragment}.
 */
public interface DynamicFragmentComponent {
    /**
     * Called from Hilt_DynamicFragment.inject, at most once per fragment instance.
     */
    void injectDynamicFragment(DynamicFragment dynamicFragment);
}
