/*
 * Describes one step of review progress for an order, along with shop click origin and ratings
 * context strings and a step type. The fields are not final but have no setters, so they keep
 * their constructor values. getReviewProgressStep returns the lowercase name that each step type
 * defines.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.model.OrderInfo;

public class ReviewProgressEvent {

    private OrderInfo orderInfo;
    private String shopClickOrigin;
    private String ratingsContext;
    private ReviewProgressStepType reviewProgressStepType;

    public ReviewProgressEvent(OrderInfo orderInfo, String shopClickOrigin, String ratingsContext, ReviewProgressStepType reviewProgressStepType) {
        this.orderInfo = orderInfo;
        this.shopClickOrigin = shopClickOrigin;
        this.ratingsContext = ratingsContext;
        this.reviewProgressStepType = reviewProgressStepType;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public String getRatingsContext() {
        return ratingsContext;
    }

    /**
     * Relies on the enum's overridden toString, so BASIC gives "basic" and BONUS gives "bonus";
     * name() would still give the uppercase constant name.
     */
    public String getReviewProgressStep() {
        return reviewProgressStepType.toString();
    }

    public String getShopClickOrigin() {
        return shopClickOrigin;
    }

    /**
     * Each constant overrides toString, which makes it an anonymous subclass; getClass on a
     * constant is therefore not ReviewProgressStepType itself, though getDeclaringClass is.
     */
    public enum ReviewProgressStepType {
        BASIC {
            @Override
            public String toString() {
                return "basic";
            }
        },
        BONUS {
            @Override
            public String toString() {
                return "bonus";
            }
        },
    }

}
