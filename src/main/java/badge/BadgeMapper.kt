package badge

import api4.ApiBadge

/** Maps the server's badges to the app's. */
object BadgeMapper {

    /** A badge with neither a title nor an icon shows nothing, so it maps to null. */
    @JvmStatic
    fun toDomainModel(apiBadge: ApiBadge): Badge? {
        if (apiBadge.title.isNullOrEmpty() && apiBadge.icon.isNullOrEmpty()) return null
        return Badge(
            title = apiBadge.title,
            tag = apiBadge.tag,
            backgroundColor = apiBadge.backgroundColor,
            fontColor = apiBadge.fontColor,
            icon = apiBadge.icon,
            iconWidth = apiBadge.iconWidth,
        )
    }
}
