package service

/**
 * The shop service behind RestaurantRepository (shop info, catalogue, chain shops, sponsored info).
 * RestaurantRepository is not in the tree yet, so nothing calls a method here and none is declared.
 */
interface NetworkRestaurantService
