/*
 * Holds a shop's data model, a position and a screen type for one click.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView;

public class OrganicRestaurantClickedEvent {

    private String screenType;
    private ShopItemView.ShopDataModel shopDataModel;
    private int mPosition;

    /**
     * Parameters come in the order model, position, screen type, which differs from the field
     * order; position is a primitive int, so it cannot be null.
     */
    public OrganicRestaurantClickedEvent(ShopItemView.ShopDataModel shopDataModel, int position, String screenType) {
        this.screenType = screenType;
        this.shopDataModel = shopDataModel;
        this.mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getScreenType() {
        return screenType;
    }

    public ShopItemView.ShopDataModel getShopDataModel() {
        return shopDataModel;
    }

}
