package api4

/**
 * A catalog item as the backend sends it: a product (ApiProduct) or an offer (ApiOffer).
 * CatalogDeserializer picks the subclass from the item's keys.
 */
abstract class ApiBaseModel
