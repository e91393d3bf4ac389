/*
 * Mutable request holding a view name plus optional string parameters, null allowed.
 */
package api.request

data class ApiHelpCenterRequest(
    var view: String,
    var params: Map<String, String>?
)
