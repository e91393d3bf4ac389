/*
 * Describes an action on a product in a shop: an action string, the shop id and name, the product
 * SKU and name, and the unit price. Unlike the other event holders here, every field has a setter.
 * An instance can be built and then changed, and whoever reads it later sees the latest values.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ProductActionEvent {

    private String action;
    private Long shopId;
    private String shopName;
    private String productSKU;
    private String productName;
    private Double productUnitPrice;

    /**
     * The constructor already fills every field, so the setters are needed only to change values
     * after creation.
     */
    public ProductActionEvent(String action, Long shopId, String shopName, String productSKU, String productName, Double productUnitPrice) {
        this.action = action;
        this.shopId = shopId;
        this.shopName = shopName;
        this.productSKU = productSKU;
        this.productName = productName;
        this.productUnitPrice = productUnitPrice;
    }

    public String getAction() {
        return action;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSKU() {
        return productSKU;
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

    /**
     * Each setter stores its argument unchecked, including null. Every holder of a reference to
     * this object sees the change.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    public void setProductUnitPrice(Double productUnitPrice) {
        this.productUnitPrice = productUnitPrice;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
