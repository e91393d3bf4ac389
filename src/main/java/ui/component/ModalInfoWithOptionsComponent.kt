/*
 * Holds a modal info component that also carries an asset type, as an immutable data class passing
 * its shared fields to BaseComponent. Unlike ModalInfoComponent, assetType here has no default and
 * must be given.
 */
package ui.component

import ui.event.DomainEvents
import androidx.annotation.Keep

@Keep
data class ModalInfoWithOptionsComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val lottieUrl: String?,
    val imageUrl: String?,
    val title: String?,
    val subtitle: String?,
    val assetType: AssetType
) :
    BaseComponent(uuid, parent, events, componentList, tooltip) {

    /**
     * Each constant carries a lowercase string value; for example, FULL_WIDTH maps to
     * "full_width".
     */
    enum class AssetType(val value: String) {
        DEFAULT("default"),
        FULL_WIDTH("full_width"),
    }
}
