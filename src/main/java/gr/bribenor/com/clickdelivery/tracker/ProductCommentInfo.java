package gr.bribenor.com.clickdelivery.tracker;

public class ProductCommentInfo {

    private String productName;
    private Integer productQuantity;
    private String productSku;
    private Double productUnitPrice;
    private Long shopId;
    private String shopName;
    /**
     * Nullable Integer; the class stores whatever length the caller passes and neither computes
     * nor checks it.
     */
    private Integer commentLength;
    /**
     * Boxed Boolean, so it can be true, false or null; unboxing null in a condition throws
     * NullPointerException.
     */
    private Boolean saveComment;
    private String verticalType;

    /**
     * Arguments run name, SKU, unit price, quantity, shop id, shop name, vertical type, then
     * comment length and save flag, which differs from the field declaration order.
     */
    public ProductCommentInfo(String productName, String productSku,
            Double productUnitPrice, Integer productQuantity, Long shopId, String shopName,
            String verticalType, Integer commentLength, Boolean saveComment) {

        this.productName = productName;
        this.productSku = productSku;
        this.productUnitPrice = productUnitPrice;
        this.productQuantity = productQuantity;
        this.shopId = shopId;
        this.shopName = shopName;
        this.verticalType = verticalType;
        this.commentLength = commentLength;
        this.saveComment = saveComment;
    }

    public Integer getCommentLength() {
        return commentLength;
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

    public Boolean getSaveComment() {
        return saveComment;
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
