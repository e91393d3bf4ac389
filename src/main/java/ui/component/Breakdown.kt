package ui.component

/**
 * Amount may be null; titleRes defaults to null, so Breakdown(title, amount) compiles.
 */
data class Breakdown(
    val title: String,
    val amount: String?,
    val titleRes: Int? = null
)
