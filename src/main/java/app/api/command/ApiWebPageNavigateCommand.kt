/*
 * Turns an API web-page navigation command into a Destination.WebPage, or null when no usable URL
 * is present. Parameters holds the JSON fields under their SerializedName keys, and the navigation
 * bar type string sets the page's bar and full-screen flags.
 */
package app.api.command

import app.action.Command
import app.action.Destination
import app.action.WebPageParameters
import com.google.gson.annotations.SerializedName

data class ApiWebPageNavigateCommand(
    private val type: String?,
    @SerializedName("params") private val parameters: Parameters? = null
) : ApiCommand() {


    override fun toDomainCommand(): Command? {
        // A missing type defaults to "expanded", giving showNavigationBar true and
        // isViewFullScreen false. "none" gives false and true, and any other string gives false
        // and false.
        val navigationBarType = parameters?.navigationBarType ?: "expanded"

        // A null or empty URL yields null, and these checks let parameters and url be used as
        // non-null below.
        val hasValidParameters =
            parameters != null && parameters.url != null && parameters.url.isNotEmpty()

        return if (hasValidParameters) {
            val webPageParameters = WebPageParameters(
                title = parameters.title,
                url = parameters.url,
                showNavigationBar = navigationBarType == "expanded",
                isViewFullScreen = navigationBarType == "none",
                isExternalUrl = parameters.external ?: false
            )
            Destination.WebPage(parameters = webPageParameters)
        } else {
            null
        }
    }

    data class Parameters(
        @SerializedName("title") val title: String? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("navigation_bar_type") val navigationBarType: String? = null,
        @SerializedName("external") val external: Boolean? = null
    )
}
