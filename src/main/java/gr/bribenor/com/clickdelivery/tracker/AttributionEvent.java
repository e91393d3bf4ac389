package gr.bribenor.com.clickdelivery.tracker;

import com.adjust.sdk.AdjustAttribution;

public class AttributionEvent {

    /**
     * Holds the Adjust attribution object by reference, without copying it.
     */
    private final AdjustAttribution mAttribution;

    public AttributionEvent(final AdjustAttribution attribution) {
        mAttribution = attribution;
    }

    public AdjustAttribution getAttribution() {
        return mAttribution;
    }
}
