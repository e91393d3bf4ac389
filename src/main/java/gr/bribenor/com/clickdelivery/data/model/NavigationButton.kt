/*
 * Describes a navigation button whose uuid defaults to the shared UUID constant and which is
 * visible unless stated otherwise.
 */
package gr.bribenor.com.clickdelivery.data.model

data class NavigationButton(
    val uuid: String = UUID,
    val title: String,
    val titleFloating: String?,
    val icon: String,
    val isVisible: Boolean = true
){
    companion object {
        const val UUID = "header_indentifier"
    }
}
