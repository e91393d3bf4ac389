/*
 * Optional map points for the rider, the user and the shop.
 */
package api.userorder

import api.location.ApiLocationPoint

data class ApiOrderTrackingMarkers(
    val rider: ApiLocationPoint? = null,
    val user: ApiLocationPoint? = null,
    val shop: ApiLocationPoint? = null,
)
