/*
 * Restricts the playback view contract to BaseView's show and dismiss loading calls.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop.video;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

public interface VideoPlaybackView extends BaseView {
    @Override
    void dismissLoading();

    @Override
    void showCancelableLoading();

    @Override
    void showLoading();
}
