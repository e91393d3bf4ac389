/*
 * Immutable record of a product detail view. It holds the same first eight values as ItemAddEvent,
 * plus the name, SKU and price of a selected product, and a shop id. Every field is final and set
 * once by the constructor. The getters return the fields unchanged, so any nullable argument comes
 * back as null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ProductDetailEvent  {
    private final String productSku;
    private final String productName;
    private final String productCategory;
    private final Double discount;
    private final Double value;
    private final String currency;
    private final String pageType;
    private final String itemVariant;
    /**
     * The three productSelected fields are stored apart from productSku and productName, so an
     * event can carry both the base product and a selected one with different values.
     */
    private final String productSelectedName;
    private final String productSelectedSku;
    /**
     * Boxed Double like discount and value, so it may be null when nothing is selected. Callers
     * must check before unboxing.
     */
    private final Double productSelectedPrice;
    private final Long shopId;

    /**
     * Twelve positional parameters with long runs of Strings. A transposed pair such as
     * productSelectedName and productSelectedSku compiles without complaint and swaps the values.
     */
    public ProductDetailEvent(
            String productSku,
            String productName,
            String productCategory,
            Double discount,
            Double value,
            String currency,
            String pageType,
            String itemVariant,
            String productSelectedName,
            String productSelectedSku,
            Double productSelectedPrice,
            Long shopId

    ) {
        this.productSku = productSku;
        this.productName = productName;
        this.productCategory = productCategory;
        this.discount = discount;
        this.value = value;
        this.currency = currency;
        this.pageType = pageType;
        this.itemVariant = itemVariant;
        this.productSelectedName = productSelectedName;
        this.productSelectedSku = productSelectedSku;
        this.productSelectedPrice = productSelectedPrice;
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

    public String getProductSelectedName() {
        return productSelectedName;
    }

    public Double getProductSelectedPrice() {
        return productSelectedPrice;
    }

    public String getProductSelectedSku() {
        return productSelectedSku;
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
