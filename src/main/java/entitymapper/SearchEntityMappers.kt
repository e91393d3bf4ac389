package entitymapper

import app.search.recent.GlobalRecentSearchesTermEntity
import app.search.recent.GlobalRecentSearchesVendorEntity
import app.search.recent.RecentSearchesEntity
import domain3.DomainGlobalRecentSearchesTerm
import domain3.DomainGlobalRecentSearchesVendor
import domain3.RecentSearches

/** Maps the recent searches between the local database's rows and the app's models. */
object SearchEntityMappers {

    fun toEntity(domain: DomainGlobalRecentSearchesTerm) = GlobalRecentSearchesTermEntity(
        termName = domain.termName,
        verticalType = domain.verticalType,
        timestamp = domain.timestamp
    )

    fun toEntity(domain: DomainGlobalRecentSearchesVendor) = GlobalRecentSearchesVendorEntity(
        shopId = domain.shopId,
        shopName = domain.shopName,
        logo = domain.logo,
        latitude = domain.latitude,
        longitude = domain.longitude,
        timestamp = domain.timestamp
    )

    fun toDomainModel(entity: GlobalRecentSearchesTermEntity) = DomainGlobalRecentSearchesTerm(
        termName = entity.termName,
        verticalType = entity.verticalType,
        timestamp = entity.timestamp
    )

    fun toDomainModel(entity: GlobalRecentSearchesVendorEntity) = DomainGlobalRecentSearchesVendor(
        shopId = entity.shopId,
        shopName = entity.shopName,
        logo = entity.logo,
        latitude = entity.latitude,
        longitude = entity.longitude,
        timestamp = entity.timestamp
    )

    fun toDomainModel(entity: RecentSearchesEntity) = RecentSearches(
        shopId = entity.shopId,
        searchTerms = entity.searchTerms
    )

    fun toDomainTermModel(entities: List<GlobalRecentSearchesTermEntity>) = entities.map { toDomainModel(it) }

    fun toDomainVendorModel(entities: List<GlobalRecentSearchesVendorEntity>) = entities.map { toDomainModel(it) }
}
