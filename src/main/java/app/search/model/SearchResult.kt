/*
 * Carries one search response: categories, cart items, consent strings, optional consent
 * components that can be replaced later, and an optional request id.
 */
package app.search.model

import app.cart3.CategoryModel
import ui.component.LabelTextComponent

data class SearchResult(
    val categories: List<CategoryModel>,
    val items: List<CartItem>,
    val consents: List<String>,
    var consentComponents: List<LabelTextComponent>? = null,
    val requestId: String? = null,
)
