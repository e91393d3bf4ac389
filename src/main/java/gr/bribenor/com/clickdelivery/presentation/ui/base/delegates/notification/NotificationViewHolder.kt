/*
 * Renders a list of non-dismissible notifications inside one container. bind applies the base
 * styling first, then, only for its own DataModel, rebuilds the container: it clears it, hides it
 * for an empty list, or otherwise shows it and adds one NotificationView per entry. Models of
 * other types leave the container as it was.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification

import android.view.View
import android.widget.LinearLayout

import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle

import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView

class NotificationViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * Defaults to 8-spacing insets on the first two sides and none on the others. Rank is unset
     * and the two middle base-constructor arguments are passed as null.
     */
    data class DataModel(
        override val uuid: String,
        val viewNotifications: List<NotificationView.ViewNotification>,
        override var insets: ViewInsets? = ViewInsets(
            DimensionResourceIds.spacing_8,
            DimensionResourceIds.spacing_8,
            null,
            null
        ),
        override var style: ViewStyle? = ViewStyle(),
        override var rank: Int? = null
    ) : ComponentDataModel(uuid, null, null, style, insets, rank)

    private val container: LinearLayout? = itemView.findViewById(ViewIds.notifications_container)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        (dataModel as? DataModel)?.let { notificationDataModel ->
            container?.let { container ->
                container.removeAllViews()
                if (notificationDataModel.viewNotifications.isEmpty()) {
                    container.visibility = View.GONE
                    // Leaves bind entirely, so an empty list ends with a gone, childless
                    // container.
                    return
                } else {
                    container.visibility = View.VISIBLE
                    notificationDataModel.viewNotifications.forEach { notification ->
                        container.addView(createNonDismissibleNotification(container, notification))
                    }
                }
            }
        }
    }

    private fun createNonDismissibleNotification(
        container: LinearLayout,
        dataModel: NotificationView.ViewNotification
    ): NotificationView {
        // Each view fills the container's width and wraps its own height.
        return NotificationView(container.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setDataModel(dataModel)
        }
    }
}
