/*
 * Wraps a single id as the body of a student pass request.
 */
package api.request

data class ApiStudentPassRequest(
    private val id: String
) {
}
