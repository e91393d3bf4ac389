/*
 * Keeps a csr id and a Double amount as passed to the constructor, with no setters to change them
 * later.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class CsrAmountSnapshot {

    private String mCsrId;
    /**
     * A Double object rather than a primitive, so null is a possible value for callers to check.
     */
    private Double mCsrAmount;

    public CsrAmountSnapshot(String csrId, Double csrAmount) {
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
