/*
 * Supplies view-model creation extras, using the caller's producer when one is given and otherwise
 * the activity's defaults.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
