/*
 * Bundles a filter control's title resource, its animation, visibility, counter and loading
 * streams, and its click action.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters

import io.reactivex.rxjava3.core.Flowable

data class FiltersViewState(
    val titleRes: Int,
    val animationFlowable: Flowable<FilterBoundary>,
    val visibilityFlowable: Flowable<Boolean>,
    val counterFlowable: Flowable<Int>,
    val loadingFlowable: Flowable<Boolean>,
    val onClick: () -> Unit
)
