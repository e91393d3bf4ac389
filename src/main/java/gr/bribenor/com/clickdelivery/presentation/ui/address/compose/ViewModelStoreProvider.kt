/*
 * Returns the activity's view-model store on each call, scoping created view models to that
 * activity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
