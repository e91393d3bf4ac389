/*
 * Plain value holder for a material's code and name, both optional.
 */
package api4

data class ApiMaterial(
		val code: String? = null,
		val name: String? = null
)
