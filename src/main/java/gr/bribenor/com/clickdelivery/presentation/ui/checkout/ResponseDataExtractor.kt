/*
 * RxJava mapper that reads a Resource's data as a list of DomainNotification.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import ui.component.DomainNotification
import resource.Resource

internal object ResponseDataExtractor : io.reactivex.rxjava3.functions.Function<Resource<*>, List<DomainNotification>> {
    /**
     * The cast is unchecked: null data gives an empty list, and element types are not verified
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(response: Resource<*>) =
        (response.data as List<DomainNotification>?) ?: emptyList()
}
