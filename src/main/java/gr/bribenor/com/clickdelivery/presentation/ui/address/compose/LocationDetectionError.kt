/*
 * View intent for a BaseViewModel reporting a location detection error; the throwable is optional
 * and defaults to null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class LocationDetectionError(
    val throwable: Throwable? = null
) : BaseViewModel.ViewIntent
