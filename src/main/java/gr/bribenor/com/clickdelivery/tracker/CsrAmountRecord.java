/*
 * Holds a csr id string and a boxed Double amount, set in the constructor and returned unchanged
 * by the getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class CsrAmountRecord {

    private String mCsrId;
    /**
     * Boxed, so the amount may be null, and unboxing it into a double would then throw.
     */
    private Double mCsrAmount;

    public CsrAmountRecord(String csrId, Double csrAmount) {
        this.mCsrId = csrId;
        this.mCsrAmount = csrAmount;
    }

    public Double getCsrAmount() {
        return mCsrAmount;
    }

    public String getCsrId() {
        return mCsrId;
    }
}
