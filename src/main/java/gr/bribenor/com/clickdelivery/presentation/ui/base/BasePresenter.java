/*
 * Presenter lifecycle contract: attach a view, detach, and hold a tag.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base;

public interface BasePresenter {
    void attachView(BaseView view);

    void detach();

    String getTag();

    void setTag(String str);
}
