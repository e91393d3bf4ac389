/*
 * Navigation action that carries the search term to open cuisine search with.
 */
package domain3

data class CuisineSearchNavigationAction(val searchTerm: String): NavigationAction()
