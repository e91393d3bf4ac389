/*
 * Returns the activity's default view-model factory on each call, for places that expect a
 * factory-producing lambda.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
