/*
 * Presenter contract for the Jalnetec shop list. The view reports a chosen entry by id, with its
 * booking summary and cart code. BasePresenter's attach, detach and tag methods are declared again
 * here.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec;

import app.cart3.BookingSummary;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface JalnetecPresenter extends BasePresenter  {

    void onJalnetecSelected(long id, BookingSummary bookingSummary, String cartCode);

    @Override
    void attachView(BaseView view);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);

}
