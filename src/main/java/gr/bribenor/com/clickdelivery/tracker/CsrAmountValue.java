/*
 * Stores a csr id string and a boxed Double amount, assigned once in the constructor and exposed
 * by getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class CsrAmountValue {

    private String mCsrId;
    /**
     * May be null, because it is boxed; reading it into a double without a check would throw.
     */
    private Double mCsrAmount;

    public CsrAmountValue(String csrId, Double csrAmount) {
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
