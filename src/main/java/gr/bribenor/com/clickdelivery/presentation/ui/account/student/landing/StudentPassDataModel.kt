/*
 * Holds the landing entries with cover and verified flag; title comes only from a leading
 * HeaderItem, and sections exist when any EntryItem does.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing

data class StudentPassDataModel(
    val cover: String? = null,
    val verified: Boolean = false,
    val entries: List<LandingItem>,
) {
    val title: String?
        get() = (entries.getOrNull(0) as? LandingItem.HeaderItem)?.title

    fun hasSections(): Boolean =
        entries.any { it is LandingItem.EntryItem }
}
