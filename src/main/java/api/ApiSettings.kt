/*
 * Optional image settings, where each field defaults to null unless supplied.
 */
package api

data class ApiSettings(
    val image: ApiImage? = null,
) {
    data class ApiImage(
        val optimization: Boolean? = null,
        val quality: Int? = null,
        val format: String? = null,
    )
}
