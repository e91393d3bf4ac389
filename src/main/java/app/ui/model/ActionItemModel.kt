/*
 * Holds a titled action item with an optional icon, and resolves a null tag or null colors to
 * fixed defaults.
 */
package app.ui.model

class ActionItemModel(
    val title: String,
    tag: String? = null,
    backgroundColor: String? = null,
    fontColor: String? = null,
    val iconUrl: String? = null,
    val iconWidth: Int? = null,
) {
    val backgroundColor: String = backgroundColor ?: "#FFF7F7F7"
    val fontColor: String = fontColor ?: "#FF000000"
    /**
     * A null tag becomes an empty string, so readers never see null.
     */
    val tag: String = tag ?: ""
}
