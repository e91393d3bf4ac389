/*
 * Describes a modal info component as an immutable data class that hands its shared fields to
 * BaseComponent and keeps content (animation or image URL, title, subtitle, button label) locally.
 * Optional settings have defaults, so callers may omit them, and assetType reuses the enum from
 * ModalInfoWithOptionsComponent.
 */
package ui.component

import ui.event.DomainEvents
import androidx.annotation.Keep
import app.action.TrackCommand

@Keep
data class ModalInfoComponent(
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
    val buttonLabel: String?,
    val dismissTrackCommand: TrackCommand? = null,
    val imageParams: ImageParams? = null,
    val lottieRes: Int? = null,
    val buttonLabelRes: Int? = null,
    val assetType: ModalInfoWithOptionsComponent.AssetType = ModalInfoWithOptionsComponent.AssetType.DEFAULT,
    val showOncePerSession: Boolean = false
) : BaseComponent(uuid, parent, events, componentList, tooltip) {

    /**
     * Holds a width and a height as Int values, and is null on the outer class unless given.
     */
    @Keep
    data class ImageParams(
        val widthRes: Int,
        val heightRes: Int
    )
}
