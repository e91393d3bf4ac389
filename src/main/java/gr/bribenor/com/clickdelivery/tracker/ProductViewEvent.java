/*
 * Holds the details of one viewed product, all set in the constructor and read through getters.
 * Every field is final, so an instance cannot change after it is built.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ProductViewEvent {
    private final String productSku;
    private final String productName;
    private final String productCategory;
    private final Double discount;
    private final Double value;
    private final String pageType;
    private final String currency;
    private final Long shopId;

    /**
     * The parameter order puts currency before pageType, while the fields list pageType first.
     * Both are Strings, so swapping the two arguments compiles and silently mixes them up. The
     * boxed discount, value and shopId may be null.
     */
    public ProductViewEvent(String productSku,
                            String productName,
                            String productCategory,
                            Double discount,
                            Double value,
                            String currency,
                            String pageType, Long shopId) {
        this.productSku = productSku;
        this.productName = productName;
        this.productCategory = productCategory;
        this.discount = discount;
        this.value = value;
        this.pageType = pageType;
        this.currency = currency;
        this.shopId = shopId;
    }

    public String getCurrency() {
        return currency;
    }

    public Double getDiscount() {
        return discount;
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
