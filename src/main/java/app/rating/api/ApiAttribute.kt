package app.rating.api

/**
 * An attribute of an order rating as it goes to and comes from the API; the subclasses carry its
 * value.
 */
abstract class ApiAttribute {
    abstract val id: String?
    abstract val title: String?
    abstract val subtitle: String?
}
