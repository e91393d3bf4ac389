/*
 * Immutable record of an item being added, with product identity, category, price values,
 * currency, page type, variant and shop. All fields are final and set once, and the getters return
 * them unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ItemAddEvent  {
    private final String productSku;
    private final String productName;
    private final String productCategory;
    /**
     * Both discount and value are boxed Doubles, so either may be null. Reading one as a primitive
     * double without a check throws NullPointerException.
     */
    private final Double discount;
    private final Double value;
    /**
     * Currency is kept as a separate string and is never combined with value here, so the two
     * travel together only through this object.
     */
    private final String currency;
    private final String pageType;
    private final String itemVariant;
    private final Long shopId;

    /**
     * The nine arguments are stored one to one in declaration order. With several adjacent
     * Strings, a swapped pair compiles and goes unnoticed.
     */
    public ItemAddEvent(
            String productSku,
            String productName,
            String productCategory,
            Double discount,
            Double value,
            String currency,
            String pageType,
            String itemVariant,
            Long shopId) {

        this.productSku = productSku;
        this.productName = productName;
        this.productCategory = productCategory;
        this.discount = discount;
        this.value = value;
        this.currency = currency;
        this.pageType = pageType;
        this.itemVariant = itemVariant;
        this.shopId = shopId;
    }

    public String getCurrency() {
        return currency;
    }

    public Double getDiscount() {
        return discount;
    }

    public String getItemVariant() {
        return itemVariant;
    }

    public String getPageType() {
        return pageType;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSku() {
        return productSku;
    }

    public Long getShopId() {
        return shopId;
    }

    public Double getValue() {
        return value;
    }
}
