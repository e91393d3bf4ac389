package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2

// This excerpt of CheckoutPresenter holds the last submit error code and message, and a private value type
// that carries the details of a failed submit.
class CheckoutPresenter: BasePresenter2<CheckoutView>, CheckoutView {
    /**
     * Null until a submit error is recorded.
     */
    private var lastErrorCode: String? = null
    private var lastErrorMessage: String? = null

    /**
     * As a data class, two states are equal only when all nine fields match, including the
     * previous error code and message.
     */
    private data class SubmitErrorState(
        val message: String?,
        val errorCode: String?,
        val errorMessage: String?,
        val transportMethod: String?,
        val paymentMethod: String?,
        val shopId: Long?,
        val hasCoupon: Boolean,
        val lastErrorCode: String?,
        val lastErrorMessage: String?
    ) {
        /**
         * Replaces the generated toString so the text is labeled "SubmitErrorException" and lists
         * all nine fields; null fields print as "null".
         */
        override fun toString(): String =
            "SubmitErrorException(message=$message, errorCode=$errorCode, errorMessage=$errorMessage, " +
                "transportMethod=$transportMethod, paymentMethod=$paymentMethod, shopId=$shopId, " +
                "hasCoupon=$hasCoupon, lastErrorCode=$lastErrorCode, lastErrorMessage=$lastErrorMessage)"
    }
}
