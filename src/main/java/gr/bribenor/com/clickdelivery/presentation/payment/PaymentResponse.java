/*
 * Holds one payment result that Gson fills from a JSON object with the keys status, action, data,
 * error_code and message; each field is only read back through its getter. Two nested enums give
 * the accepted status and action words, and PaymentStatus can convert itself to the
 * ScaWebResultType used by the checkout SCA screens.
 */
package gr.bribenor.com.clickdelivery.presentation.payment;

import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType;
import com.google.gson.annotations.SerializedName;

public class PaymentResponse {

    @SerializedName("status")
    PaymentStatus status;

    @SerializedName("action")
    PaymentAction mAction;

    @SerializedName("data")
    Object data;

    @SerializedName("error_code")
    String mCode;

    @SerializedName("message")
    String mMessage;

    /**
     * Status words are matched in lower case, for example "cancel". A word with no matching
     * constant leaves the status field null.
     */
    public enum PaymentStatus {
        @SerializedName("success") SUCCESS,
        @SerializedName("error") ERROR,
        @SerializedName("cancel") CANCEL,
        @SerializedName("expire") EXPIRE;

        /**
         * Each constant maps to the ScaWebResultType of the same name, for example EXPIRE to
         * ScaWebResultType.EXPIRE.
         */
        public ScaWebResultType mapToScaWebResultType() {
            switch (this) {
                case SUCCESS: return ScaWebResultType.SUCCESS;
                case CANCEL: return ScaWebResultType.CANCEL;
                case EXPIRE: return ScaWebResultType.EXPIRE;
                case ERROR: return ScaWebResultType.ERROR;
            }
            // A return is still needed after a switch over an enum for the method to compile; this
            // one treats anything unmatched as an error.
            return ScaWebResultType.ERROR;
        }

    }

    /**
     * Unlike the status words, action words are matched in upper case, for example "FAIL".
     */
    public enum PaymentAction {

        @SerializedName("SUCCESS") SUCCESS,
        @SerializedName("FAIL") FAIL,
        @SerializedName("CANCEL") CANCEL,
        @SerializedName("EXPIRE") EXPIRE,
        @SerializedName("UNKNOWN") UNKNOWN

    }

    public PaymentAction getAction() {
        return mAction;
    }

    public String getCode() {
        return mCode;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return mMessage;
    }

    public PaymentStatus getStatus() {
        return status;
    }

}
