/*
 * Student pass display model: header texts, a verified flag, and sections of icon-and-text items.
 */
package app.studentpass

data class StudentPass(
    val cover: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val verified: Boolean = false,
    val sections: List<Section> = emptyList()
) {

    /**
     * Lists here default to empty and are non-null.
     */
    data class Section(val items: List<SectionItem> = emptyList())

    data class SectionItem(val icon: String? = null, val title: String? = null, val subtitle: String? = null)
}
