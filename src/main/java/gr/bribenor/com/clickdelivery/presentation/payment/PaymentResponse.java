package gr.bribenor.com.clickdelivery.presentation.payment;

import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType;

/**
 * Several fields are read through getters under different names (mAction, mCode, mMessage), so a
 * missing key leaves the matching getter returning null.
 */
public class PaymentResponse {

    @D9.c_2("status")
    PaymentStatus status;

    @D9.c_2("action")
    PaymentAction mAction;

    @D9.c_2("data")
    Object data;

    @D9.c_2("error_code")
    String mCode;

    @D9.c_2("message")
    String mMessage;

    public enum PaymentStatus {
        @D9.c_2("success") SUCCESS,
        @D9.c_2("error") ERROR,
        @D9.c_2("cancel") CANCEL,
        @D9.c_2("expire") EXPIRE;

        /**
         * Maps each status one to one onto the SCA web result type of the same name.
         */
        public ScaWebResultType mapToScaWebResultType() {
            switch (this) {
                case SUCCESS: return ScaWebResultType.SUCCESS;
                case CANCEL: return ScaWebResultType.CANCEL;
                case EXPIRE: return ScaWebResultType.EXPIRE;
                case ERROR: return ScaWebResultType.ERROR;
            }
            // Reached only by a constant with no case above; such a status maps to ERROR.
            return ScaWebResultType.ERROR;
        }

    }

    /**
     * Unlike PaymentStatus, these keys are upper-case and include an UNKNOWN constant.
     */
    public enum PaymentAction {

        @D9.c_2("SUCCESS") SUCCESS,
        @D9.c_2("FAIL") FAIL,
        @D9.c_2("CANCEL") CANCEL,
        @D9.c_2("EXPIRE") EXPIRE,
        @D9.c_2("UNKNOWN") UNKNOWN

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
