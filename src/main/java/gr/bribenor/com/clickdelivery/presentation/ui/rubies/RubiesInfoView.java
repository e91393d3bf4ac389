package gr.bribenor.com.clickdelivery.presentation.ui.rubies;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import shop.rubies.ShopRubiesInfo;

import java.util.List;

/**
 * The rubies-specific loading pair is separate from the generic loading calls inherited from
 * BaseView.
 */
public interface RubiesInfoView extends BaseView {
    @Override
    void dismissLoading();

    void hideRubiesInfoLoading();

    void navigateToShopProfile(long shopId);

    @Override
    void showCancelableLoading();

    void showEmptyStateLayout();

    void showErrorStateLayout();

    @Override
    void showLoading();

    void showRubiesInfoLoading();

    void updateRubiesInfo(List<ShopRubiesInfo> list);
}
