/*
 * A view intent carrying a list of DomainChoiceAttribute values for a BaseViewModel to process.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review

import domain.DomainChoiceAttribute
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

internal data class OnSubmitOptionalReviewClicked(
    val list: List<DomainChoiceAttribute>
) : BaseViewModel.ViewIntent
