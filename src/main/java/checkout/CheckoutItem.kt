package checkout

/**
 * One entry of the checkout components request: the places on the checkout screen
 * ([ComponentType.value]) the answer is for, and the data they are computed from.
 */
data class CheckoutItem(
    val placements: List<String>,
    val data: ItemData
)
