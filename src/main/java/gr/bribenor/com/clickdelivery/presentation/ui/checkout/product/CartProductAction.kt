package gr.bribenor.com.clickdelivery.presentation.ui.checkout.product

/**
 * What a tap on a cart row asks for: edit the item, copy it, delete it, or delete it from the
 * quick-add view.
 */
enum class CartProductAction {
    EDIT,
    COPY,
    DELETE,
    DELETE_FROM_QUICK_ADD_VIEW
}
