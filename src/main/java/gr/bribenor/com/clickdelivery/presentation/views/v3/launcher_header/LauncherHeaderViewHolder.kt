/*
 * Binds a launcher header list item: the holder looks up the header view once by id, and each bind
 * runs the base styled binding before handing the model and callbacks to that view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class LauncherHeaderViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val launcherHeaderView = itemView.findViewById<LauncherHeaderView>(ViewIds.view_launcher_header)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        // If the lookup found no view, only the base binding runs.
        launcherHeaderView?.setDataModel(dataModel, callbacks)
    }
}
