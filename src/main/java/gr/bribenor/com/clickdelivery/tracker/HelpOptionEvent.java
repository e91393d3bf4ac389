/*
 * Carries an order id, a chosen help option and a screen type as plain values set by the
 * constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class HelpOptionEvent {

    private long mOrderId;
    private String mHelpOption;
    private String mScreenType;

    /**
     * The parameter named option is stored in mHelpOption. Arguments go in the order id, option,
     * screen type.
     */
    public HelpOptionEvent(long orderId, String option, String screenType) {
        mOrderId = orderId;
        mHelpOption = option;
        mScreenType = screenType;
    }

    public String getHelpOption() {
        return mHelpOption;
    }

    public long getOrderId() {
        return mOrderId;
    }

    public String getScreenType() {
        return mScreenType;
    }
}
