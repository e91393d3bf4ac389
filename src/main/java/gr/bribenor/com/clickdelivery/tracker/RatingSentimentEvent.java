/*
 * Immutable bundle describing one rating. It holds the order, the shop click origin, a good or bad
 * sentiment, whether a review comment exists, a ratings context string and a perfect-rating flag.
 * All fields are final and are set once by the constructor. The sentiment is kept as an enum and
 * is turned into its display text only when getRatingSentiment is called.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.model.OrderInfo;

public class RatingSentimentEvent {

    private final OrderInfo orderInfo;
    private final String shopClickOrigin;
    private final RatingSentimentType ratingSentimentType;
    private final boolean reviewComment;
    private final String ratingsContext;
    private final boolean isPerfectRatingEvent;

    public RatingSentimentEvent(OrderInfo orderInfo,
                                String shopClickOrigin,
                                RatingSentimentType ratingSentimentType,
                                boolean reviewComment,
                                String ratingsContext,
                                boolean isPerfectRatingEvent) {
        this.orderInfo = orderInfo;
        this.shopClickOrigin = shopClickOrigin;
        this.ratingSentimentType = ratingSentimentType;
        this.reviewComment = reviewComment;
        this.ratingsContext = ratingsContext;
        this.isPerfectRatingEvent = isPerfectRatingEvent;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * Delegates to the enum's static helper, so GOOD yields "Good" and BAD yields "Bad"; a null
     * sentiment throws NullPointerException here rather than at construction.
     */
    public String getRatingSentiment() {
        return RatingSentimentType.getSentimentText(ratingSentimentType);
    }

    public String getRatingsContext() {
        return ratingsContext;
    }

    public String getShopClickOrigin() {
        return shopClickOrigin;
    }

    public boolean hasReviewComment() {
        return reviewComment;
    }

    public boolean isPerfectRatingEvent() {
        return isPerfectRatingEvent;
    }

    /**
     * Each constant carries its display text in value, supplied through the enum constructor.
     */
    public enum RatingSentimentType {
        GOOD("Good"), BAD("Bad");


        private final String value;

        RatingSentimentType(String value) {
            this.value = value;
        }

        /**
         * A package-private static lookup that takes the constant as an argument and returns its
         * stored text.
         */
        static String getSentimentText(RatingSentimentType ratingSentimentType) {
            return ratingSentimentType.value;
        }
    }
}
