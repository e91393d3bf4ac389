/*
 * Callback taking a list of DomainChoiceAttribute values that ignores the list, empty or not.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import domain.DomainChoiceAttribute

internal object EmptyReviewListCallback : (List<DomainChoiceAttribute>) -> Unit {
    override fun invoke(attributes: List<DomainChoiceAttribute>) = Unit
}
