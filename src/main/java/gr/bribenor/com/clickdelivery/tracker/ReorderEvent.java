package gr.bribenor.com.clickdelivery.tracker;

import domain.order.UserOrder;

public class ReorderEvent {

    private UserOrder order;
    private String screenType;
    /**
     * Plain int stored as given; the class accepts any value, including negatives, and attaches no
     * meaning to it.
     */
    private int mReorderTypePosition;

    public ReorderEvent(final UserOrder order, final String screenType, int reorderTypePosition) {
        this.order = order;
        this.screenType = screenType;
        mReorderTypePosition = reorderTypePosition;
    }

    public UserOrder getOrder() {
        return order;
    }

    public int getReorderTypePosition() {
        return mReorderTypePosition;
    }

    public String getScreenType() {
        return screenType;
    }
}
