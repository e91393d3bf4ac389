/*
 * Records one basket line: code, name, quantity, price, popularity flag, shop, variant strings and
 * discount. Some fields are not final, but the class has no setters, so no value changes after the
 * constructor runs.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class BasketItemEvent {
    private String mCode;
    private String mName;
    private int mQuantity;
    /**
     * Primitive double, so price is always present. Discount is a boxed Double, so it may be null,
     * and a caller that unboxes it must check first.
     */
    private double mPrice;
    private boolean misPopular;
    private Long shopId;
    private String shopName;
    private final String itemVariants;
    private final String totalVariants;
    private final Double discount;

    /**
     * Ten positional parameters, several of them Strings. Their order is fixed by this signature,
     * not by the field order above.
     */
    public BasketItemEvent(
            String code,
            String name,
            int quantity,
            double price,
            boolean isPopular,
            Long shopId,
            String shopName,
            String itemVariants,
            String totalVariants,
            Double discount
    ) {
        this.mCode = code;
        this.mName = name;
        this.mQuantity = quantity;
        this.mPrice = price;
        this.shopId = shopId;
        this.shopName = shopName;
        // The assignments run in a different order from the parameters. Since each one only stores
        // its own argument, the order has no effect.
        this.misPopular = isPopular;
        this.itemVariants = itemVariants;
        this.totalVariants = totalVariants;
        this.discount = discount;
    }

    public String getCode() {
        return mCode;
    }

    public Double getDiscount() {
        return discount;
    }

    /**
     * Returns the value passed as isPopular. The name uses the get prefix rather than is.
     */
    public boolean getIsPopular() {
        return misPopular;
    }

    public String getItemVariants() {
        return itemVariants;
    }

    public String getName() {
        return mName;
    }

    public double getPrice() {
        return mPrice;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTotalVariants() {
        return totalVariants;
    }
}
