package app.api.command

import app.action.Command
import app.action.Destination
import app.action.DynamicListParameters
import app.action.DynamicListSubtitle
import app.api.asset.ApiAsset
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement
/**
 * The JSON key "data" fills parameters, so a payload without "data" leaves the whole tree null.
 */
internal data class ApiDynamicPageCommand(
    private val type: String?,
    @SerializedName("data")
    private val parameters: Parameters? = null
) : ApiCommand() {

    data class Parameters(
        val navigation: NavigationParameters? = null,
        val datasource: DataSource? = null,
        @SerializedName("empty_state")
        val emptyState: EmptyState? = null,
        val meta: Meta? = null,
        val tracking: Tracking? = null,
        @SerializedName("skip_cuisine_filters_experiment")
        val skipCuisineFiltersExperiment: Boolean? = null
    )

    data class EmptyState(
        val message: String? = null
    )

    data class DataSource(
        val view: String? = null,
        val params: JsonElement? = null,
        val vertical: String? = null,
        @SerializedName("vertical_title")
        val verticalTitle: String? = null
    )

    data class NavigationParameters(
        val title: String? = null,
        val type: String? = null,
        val subtitle: Subtitle? = null,
        val asset: ApiAsset? = null,
        @SerializedName("navigation_button_view")
        val navigationButtonView: String? = null
    )

    data class Subtitle(
        val type: String? = null,
        val data: Data? = null
    ) {
        data class Data(
            val title: String? = null,
            @SerializedName("is_actionable")
            val isActionable: Boolean? = null
        )

        /**
         * With no data block, title becomes an empty string and isActionable becomes false, while
         * type passes through unchanged, even when null.
         */
        fun toDomainModel(): DynamicListSubtitle =
            DynamicListSubtitle(
                type = type,
                title = data?.title.orEmpty(),
                isActionable = data?.isActionable ?: false
            )
    }

    data class Meta(
        @SerializedName("skeleton_type")
        val skeletonType: String? = null,
        @SerializedName("should_refresh_on_appear")
        val shouldRefreshOnAppear: Boolean? = null
    )

    data class Tracking(
        @SerializedName("page_type")
        val pageType: String? = null
    )

    /**
     * Only navigationType and pageType fall back to "", and the two booleans fall back to false.
     * All other fields stay null when missing. For example, a payload holding only
     * navigation.title "Offers" gives navigationTitle "Offers", navigationType "", pageType "",
     * shouldRefreshOnAppear false and every other field null.
     */
    override fun toDomainCommand(): Command =
        Destination.DynamicList(
            parameters = DynamicListParameters(
                verticalName = parameters?.datasource?.verticalTitle,
                vertical = parameters?.datasource?.vertical,
                view = parameters?.datasource?.view,
                parameters = parameters?.datasource?.params?.toString(),
                navigationTitle = parameters?.navigation?.title,
                navigationType = parameters?.navigation?.type.orEmpty(),
                navigationSubtitle = parameters?.navigation?.subtitle?.toDomainModel(),
                navigationAsset = parameters?.navigation?.asset?.toDomainModel(),
                navigationButtonView = parameters?.navigation?.navigationButtonView,
                emptyStateMessage = parameters?.emptyState?.message,
                shouldRefreshOnAppear = parameters?.meta?.shouldRefreshOnAppear ?: false,
                pageType = parameters?.tracking?.pageType.orEmpty(),
                skeletonType = parameters?.meta?.skeletonType,
                skipCuisineFiltersExperiment = parameters?.skipCuisineFiltersExperiment ?: false
            )
        )
}
