/*
 * RxJava flatMap step that turns a Resource response into a source of component models, delegating
 * to the view's callback delegate with the presenter's tag.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import io.reactivex.rxjava3.core.SingleSource
import resource.Resource

internal class ComponentsDataModelLoader(private val presenter : CheckoutPresenter) : io.reactivex.rxjava3.functions.Function<Resource<*>, SingleSource<out List<ComponentDataModel>>> {
    override fun apply(response: Resource<*>): SingleSource<out List<ComponentDataModel>> {
        // A missing view or delegate throws IllegalStateException, so the stream fails instead of
        // emitting.
        val delegateForViewCallbacks = presenter.view?.getDelegateForViewCallbacks()
                ?: error("getDelegateForViewCallbacks is null")
        // A null source from the delegate also throws, with the same message.
        return delegateForViewCallbacks.getComponentsDataModelObservable(response, presenter.getTag()) ?: error("getDelegateForViewCallbacks is null")
    }
}
