package gr.bribenor.com.clickdelivery.data.model.response

/**
 * The app actions a server button of type ACTION can ask for.
 */
enum class CustomAction {
    SUBMIT_ORDER,
    OPEN_PAYMENT_METHODS,
    DISMISS,
    SHOW_GENERIC_ERROR,
    SCA_RETRY_AUTH,
    EDIT_CREDIT_CARD,
    NO_ACTION
}
