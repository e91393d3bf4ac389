package ui.component

/**
 * Amount may be null; titleRes defaults to null, so BreakDown(title, amount) compiles.
 */
data class BreakDown(
    val title: String,
    val amount: String?,
    val titleRes: Int? = null
)
