/*
 * Gson model of the student pass: cover, texts, a verified flag, and sections whose items each
 * have an icon, title and subtitle.
 */
package api.student

import com.google.gson.annotations.SerializedName

/**
 * The user's student pass as the API sends it under "data".
 */
data class ApiStudentPass(
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("verified") val verified: Boolean? = null,
    @SerializedName("sections") val sections: List<Section>? = null
) {

    data class Section(@SerializedName("items") val items: List<SectionItem>? = null)

    data class SectionItem(
        @SerializedName("icon") val icon: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("subtitle") val subtitle: String? = null
    )
}
