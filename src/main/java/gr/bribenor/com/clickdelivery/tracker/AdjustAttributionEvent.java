/*
 * Bundles an Adjust SDK attribution object with an Adjust id string, both stored as given.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.adjust.sdk.AdjustAttribution;

public class AdjustAttributionEvent {

    /**
     * Package-private rather than private, so code in this package can read these fields directly
     * as well as through the getters.
     */
    AdjustAttribution mAttribution;
    String mAdjustId;


    public AdjustAttributionEvent(AdjustAttribution attribution, String adjustId) {
        mAttribution = attribution;
        mAdjustId = adjustId;
    }

    public String getAdjustId() {
        return mAdjustId;
    }

    public AdjustAttribution getAttribution() {
        return mAttribution;
    }
}
