/*
 * Hilt component contract that injects dependencies into a RubiesInfoFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.rubies;

public interface RubiesInfoFragmentInjector {
    void injectRubiesInfoFragment(RubiesInfoFragment rubiesInfoFragment);
}
