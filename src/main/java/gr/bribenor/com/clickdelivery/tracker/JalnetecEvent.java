/*
 * Wraps one OffersInfo reference, set by the constructor and returned as-is by getJalnetec.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.cart3.OffersInfo;

public class JalnetecEvent {

    private OffersInfo mJalnetec;

    public JalnetecEvent(OffersInfo jalnetec) {
        mJalnetec = jalnetec;
    }

    public OffersInfo getJalnetec() {
        return mJalnetec;
    }

}
