/*
 * Records a product offer: product code and name, quantity, price, shop id, where the event came
 * from, and an offer tag string. All seven fields are final and set once in the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ProductOfferEvent {

    private final String code;
    private final String name;
    private final Integer quantity;
    private final Double price;
    private final Long shopId;
    private final String eventOrigin;
    private final String offerTag;


    /**
     * Arguments are stored unchecked. Quantity, price and shopId are boxed and may be null, and
     * eventOrigin and offerTag are adjacent Strings that the compiler cannot tell apart.
     */
    public ProductOfferEvent(String code, String name, Integer quantity, Double price, Long shopId ,String eventOrigin,String offerTag) {
        this.code = code;
        this.name = name;
        this.quantity = quantity;
        this.price = price;
        this.shopId = shopId;
        this.eventOrigin=eventOrigin;

        this.offerTag=offerTag;
    }

    public String getCode() {
        return code;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getName() {
        return name;
    }

    public String getOfferTag() {
        return offerTag;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Long getShopId() {
        return shopId;
    }
}
