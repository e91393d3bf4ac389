/*
 * Pairs a list of delivery methods with a preselected key; this class is not parcelable.
 */
package app.cart3

data class DeliveryMethods(
    var deliveryMethods: List<DeliveryMethod>,
    val preselectedKey: String
) {
    override fun toString(): String {
        return "DomainDeliveryMethods(deliveryMethods=$deliveryMethods, preselectedKey=$preselectedKey)"
    }
}
