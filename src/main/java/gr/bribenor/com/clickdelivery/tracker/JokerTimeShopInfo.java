/*
 * Immutable pairing of a shop id with a joker time left value; both are boxed and may be null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class JokerTimeShopInfo {

    private final Long shopId;
    private final Double jokerTimeLeft;

    /**
     * The jokerTime argument is stored in the field jokerTimeLeft, and getJokerTimeLeft returns
     * it.
     */
    public JokerTimeShopInfo(Long shopId, Double jokerTime) {
        this.shopId = shopId;
        this.jokerTimeLeft = jokerTime;
    }

    public Double getJokerTimeLeft() {
        return jokerTimeLeft;
    }

    public Long getShopId() {
        return shopId;
    }

}
