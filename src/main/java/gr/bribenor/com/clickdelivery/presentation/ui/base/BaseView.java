/*
 * Loading-indicator operations that every screen view provides, including a cancelable variant.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base;

public interface BaseView {
    void dismissLoading();

    void showCancelableLoading();

    void showLoading();
}
