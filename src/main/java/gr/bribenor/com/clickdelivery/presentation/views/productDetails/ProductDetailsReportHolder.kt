/*
 * Shows the product report section by finding a ProductDetailsReportView in the item view once and
 * handing it the report data model and tap listener on bind.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsReportView.ReportDataModel
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsReportView.ReportTapListener

class ProductDetailsReportHolder constructor(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * Null if the layout lacks this id, and bind then does nothing.
     */
    private val productDetailsReportView: ProductDetailsReportView? =
        itemView.findViewById(ViewIds.product_details_report_view)

    /**
     * The listener is passed together with the data on each bind, so rebinding replaces it.
     */
    fun bind(dataModel: ReportDataModel, callbacks: ReportTapListener) {
        productDetailsReportView?.setDataModel(dataModel, callbacks)
    }
}
