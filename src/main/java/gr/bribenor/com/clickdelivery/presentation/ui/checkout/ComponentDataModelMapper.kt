/*
 * RxJava mapper that merges the dataModel lists of several MultiDataModel items into one component
 * list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import gr.bribenor.com.clickdelivery.data.model.MultiDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import io.reactivex.rxjava3.functions.Function

internal object ComponentDataModelMapper : Function<List<MultiDataModel>, List<ComponentDataModel>> {
    override fun apply(items: List<MultiDataModel>): List<ComponentDataModel> {
        // Order is kept; items holding 2 and 3 models give one list of 5, and an empty input gives
        // an empty list.
        return items.map {
            it.dataModel
        }.flatten()
    }
}
