/*
 * Holds an optional size per side; each size carries a lowercase string, e.g. EXTRA_LARGE gives
 * "extra_large".
 */
package ui.component

data class DomainInsets(
    val top: InsetSize?,
    val bottom: InsetSize?,
    val left: InsetSize?,
    val right: InsetSize?
) {
    enum class InsetSize(val value: String) {
        NONE("none"),
        SMALL("small"),
        MEDIUM("medium"),
        LARGE("large"),
        EXTRA_LARGE("extra_large")
    }
}
