/*
 * Maps each favorite action to the lowercase string the request expects.
 */
package api.request

import favorite.FavoriteAction

fun FavoriteAction.toRequest() = ApiFavoriteRequest(
    action = when (this) {
        FavoriteAction.Add -> "add"
        FavoriteAction.Remove -> "remove"
    }
)
