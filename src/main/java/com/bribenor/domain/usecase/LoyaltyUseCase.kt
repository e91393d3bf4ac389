package com.bribenor.domain.usecase

import com.bribenor.domain.repository.RewardsRepository
import io.reactivex.rxjava3.core.Single
import resource.Resource
import shop.rubies.ShopRubiesInfo

/**
 * Use-Case class that covers all the business scenarios for loyalty
 */
class LoyaltyUseCase(private val repository: RewardsRepository) {

    fun getLoyaltyBanners(): Single<Resource<*>> {
        return repository.getLoyaltyBanners()
    }

    /**
     * Unlike getLoyaltyBanners, this emits typed ShopRubiesInfo items instead of a generic
     * Resource.
     */
    fun getRubiesInfo(): Single<List<ShopRubiesInfo>> {
        return repository.getRubiesInfo()
    }

}
