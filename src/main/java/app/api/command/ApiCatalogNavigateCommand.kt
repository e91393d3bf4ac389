/*
 * Converts a Gson-parsed catalog navigation payload into a Destination.Catalog command, copying
 * the nested params into CatalogParameters and mapping the view text through FavoriteShopMapper.
 */
package app.api.command

import mapping.FavoriteShopMapper
import app.action.CatalogParameters
import app.action.Command
import app.action.Destination
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class ApiCatalogNavigateCommand(
    private val type: String?,
    @SerializedName("params")
    private val parameters: Parameters? = null
) : ApiCommand() {

    override fun toDomainCommand(): Command? {
        // A missing params object yields null, so no catalog destination is ever built without
        // parameters.
        val catalogParams = parameters ?: return null
        // A missing body also yields null; when present, the JSON object is passed on as its
        // serialized string via toString.
        val body = catalogParams.body ?: return null

        val catalogParameters = CatalogParameters(
            body = body.toString(),
            title = catalogParams.title,
            shopId = catalogParams.shopId,
            slug = catalogParams.slug,
            view = catalogParams.view?.let { FavoriteShopMapper.getViewType(it) }
        )

        return Destination.Catalog(catalogParameters)
    }

    data class Parameters(
        @SerializedName("shop_id")
        val shopId: Long? = null,
        val slug: String? = null,
        val body: JsonObject? = null,
        val title: String? = null,
        val view: String? = null
    )
}
