package checkout

import ui.component.BaseComponent

/**
 * A component of the checkout screen and the place it goes to.
 */
data class CheckoutComponent(
    val view: ComponentType,
    val component: BaseComponent
)
