package gr.bribenor.com.clickdelivery.tracker;

public class ProductCartInfo {

    private String productName;
    /**
     * Boxed Integer, Double and Long let each numeric field be null; a caller unboxing a null
     * getter result gets a NullPointerException.
     */
    private Integer productQuantity;
    private String productSku;
    private Double productUnitPrice;
    private Long shopId;
    private String shopName;
    private String verticalType;

    /**
     * Argument order differs from field order: name, SKU, unit price, quantity, shop id, shop
     * name, vertical type, so quantity comes after price here.
     */
    public ProductCartInfo(String productName, String productSku, Double productUnitPrice,
            Integer productQuantity, Long shopId, String shopName, String verticalType) {
        this.productName = productName;
        this.productSku = productSku;
        this.productUnitPrice = productUnitPrice;
        this.productQuantity = productQuantity;
        this.shopId = shopId;
        this.shopName = shopName;
        this.verticalType = verticalType;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getProductQuantity() {
        return productQuantity;
    }

    public String getProductSku() {
        return productSku;
    }

    public Double getProductUnitPrice() {
        return productUnitPrice;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
