/*
 * Holds the fields of a third-party sharing request sent to Adjust.
 */
package adjust

data class AdjustThirdPartyRequestModel(
    val advertisingId: String,
    val adjustAppToken: String,
    val thirdPartySharingAction: ToggleAction,
    val s2s: Int = 1
)
