/*
 * Carries one product click: product code, restaurant id, list position and screen type. Values
 * are set once and are returned unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ProductClickEvent {
    private String productCode;
    private Long restaurantId;
    private String screenType;
    private int position;

    /**
     * Position comes before screenType in this signature, although the fields are declared the
     * other way round. Callers must follow the parameter order.
     */
    public ProductClickEvent(
            String productCode,
            Long restaurantId,
            int position,
            String screenType) {

        this.productCode = productCode;
        this.restaurantId = restaurantId;
        this.screenType = screenType;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getProductCode() {
        return productCode;
    }

    public Long getRestaurantId() {
        return restaurantId;
    }

    public String getScreenType() {
        return screenType;
    }
}
