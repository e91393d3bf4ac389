/*
 * Base type for component view models. Equality and hashing use only the runtime class and the
 * uuid.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.component

import android.content.Context

import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip

import image2.ImageOptions

abstract class ComponentDataModel(
    open val uuid: String,
    open var parent: String?,
    open val tooltip: ViewTooltip?,
    open var style: ViewStyle? = null,
    open var insets: ViewInsets? = null,
    open var rank: Int? = null
) {
    /**
     * Returns no images unless a subclass overrides this.
     */
    open fun getImagesToPreload(context: Context): List<ImageOptions> {
        return emptyList()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two models of the same class and uuid count as equal even when parent, style, insets or
        // rank differ.
        if (javaClass != other?.javaClass) return false

        other as ComponentDataModel

        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }
}
