/*
 * Declares the single injection entry point used by Hilt_ReorderDrawerFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder;

public interface ReorderDrawerComponent {
  void injectReorderDrawerFragment(ReorderDrawerFragment fragment);
}
