/*
 * Runs the DAOs of an in-memory LocalDatabase through real Room queries: popular items per shop,
 * rider routes and their steps, global and per-shop recent searches, saved addresses and the
 * translation cache. Each test writes rows, calls the DAO's cleanup, update or delete method, and
 * reads back what is left, sometimes with raw SQL to see child tables directly. The expiry methods
 * take the current time as an argument, so the tests build times from a fixed hour constant rather
 * than the clock. JUnit makes a new instance, and so a new database, for each test, and close()
 * releases it afterwards.
 */
package com.bribenor.data.database

import android.app.Application
import androidx.room.Room
import androidx.room.rxjava3.EmptyResultSetException
import app.search.recent.GlobalRecentSearchesTermEntity
import app.search.recent.GlobalRecentSearchesVendorEntity
import app.search.recent.RecentSearchesEntity
import app.shop2.PopularItemEntity
import app.shop2.ShopEntity
import app.shop2.ShopPopularItems
import badge.Badge
import entity.AddressArea
import entity.AddressEntity
import kotlinx.coroutines.runBlocking
import location.LocationEntity
import maproute.MapRouteEntity
import maproute.MapRouteRelation
import maproute.RouteStepEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import translation.TranslationEntity

/**
 * The rules the local caches keep: popular items live two days, rider routes five hours (both
 * with their child rows), recent searches keep one row per term or shop, saved addresses follow
 * the server's list, the translation cache keeps its newest rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDatabaseDaoTest {

    /**
     * allowMainThreadQueries lets the blocking RxJava and runBlocking calls run on the test thread
     * instead of being refused by Room.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LocalDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    /**
     * One hour in milliseconds, the unit of every timestamp below.
     */
    private val hour = 3_600_000L

    @After
    fun close() = db.close()

    /**
     * Gives each item a badge and a discount flag, so the converted columns round-trip as well.
     */
    private fun item(id: String, shopId: Long) =
        PopularItemEntity(id, shopId, "Pita $id", "3,50 €", 3.5, 4.0, badge = Badge(title = "Top"), showDiscount = true)

    @Test
    fun popularItemsExpireWithTheirShopAfterTwoDays() {
        val dao = db.popularItemsDao()
        val now = 1_000L * hour
        // Shop 1 was stored 49 hours before now and shop 2 47 hours before, one on each side of
        // two days (48 hours).
        dao.insertShopItems(ShopPopularItems(ShopEntity(1, now - 49 * hour), listOf(item("a", 1), item("b", 1)))).blockingAwait()
        dao.insertShopItems(ShopPopularItems(ShopEntity(2, now - 47 * hour), listOf(item("c", 2)))).blockingAwait()

        val cached = dao.getPopularItems(1).blockingGet()
        assertEquals(listOf("a", "b"), cached!!.popularItems.map { it.id }.sorted())
        // The Badge object is stored through a column conversion and read back equal.
        assertEquals(Badge(title = "Top"), cached.popularItems[0].badge)

        dao.clearExpiredShops(now)

        // Shop 1, past 48 hours, is gone together with its items a and b; shop 2 and its item c
        // stay.
        assertNull(dao.getPopularItems(1).blockingGet())
        assertEquals(1, dao.getPopularItems(2).blockingGet()!!.popularItems.size)
        dao.deleteShopById(2)
        assertNull(dao.getPopularItems(2).blockingGet())
        // The raw count of popular_item is zero after deleting shop 2, so the items went with
        // their shop.
        assertEquals(0, db.openHelper.readableDatabase.query("SELECT * FROM popular_item").use { it.count })
    }

    @Test
    fun riderRoutesExpireWithTheirStepsAfterFiveHours() {
        val dao = db.riderDao()
        val now = 100 * hour
        fun route(orderId: Long, timestamp: Long) = MapRouteRelation(
            MapRouteEntity(orderId, LocationEntity(40.7, 22.9), LocationEntity(40.6, 22.8), LocationEntity(40.6, 22.9),
                null, "polyline$orderId", timestamp, 1200, listOf(LocationEntity(40.65, 22.85))),
            listOf(RouteStepEntity(orderId, LocationEntity(40.6, 22.9), LocationEntity(40.7, 22.9), 1200))
        )
        // Route 10 is exactly five hours old and route 11 four hours, which shows the boundary
        // case is expired.
        dao.insertRiderMapRoute(route(10, now - 5 * hour)).blockingAwait()
        dao.insertRiderMapRoute(route(11, now - 4 * hour)).blockingAwait()

        val read = dao.getMapRoute(11).blockingGet()
        assertEquals("polyline11", read.mapRouteEntity.overViewPolyline)
        // The subRoute list of locations is stored through a conversion and read back as it was
        // written.
        assertEquals(listOf(LocationEntity(40.65, 22.85)), read.mapRouteEntity.subRoute)
        assertEquals(1, read.steps.size)

        dao.clearExpiredEntities(now)

        // A missing route does not emit null: the Single fails with EmptyResultSetException.
        assertTrue(runCatching { dao.getMapRoute(10).blockingGet() }.exceptionOrNull() is EmptyResultSetException)
        // One step row remains, route 11's, so route 10's step was removed with it.
        assertEquals(1, db.openHelper.readableDatabase.query("SELECT * FROM route_steps").use { it.count })
    }

    @Test
    fun recentSearchesKeepOneRowPerTermAndVendorsPerLocation() {
        val global = db.globalRecentSearchesDao()
        global.insertRecentTerm(GlobalRecentSearchesTermEntity("souvlaki", "food", 1)).blockingAwait()
        global.insertRecentTerm(GlobalRecentSearchesTermEntity("pizza", "food", 2)).blockingAwait()
        // "souvlaki" is written again with timestamp 3; it replaces the first row instead of
        // adding a second.
        global.insertRecentTerm(GlobalRecentSearchesTermEntity("souvlaki", "food", 3)).blockingAwait()
        global.insertRecentVendor(GlobalRecentSearchesVendorEntity(5, "Grill", null, 40.6, 22.9, 1)).blockingAwait()
        global.insertRecentVendor(GlobalRecentSearchesVendorEntity(6, "Pizzeria", null, 37.9, 23.7, 2)).blockingAwait()

        // Terms come back newest first: souvlaki at 3, then pizza at 2.
        assertEquals(listOf("souvlaki" to 3L, "pizza" to 2L), global.getAllRecentTerms().blockingGet().map { it.termName to it.timestamp })
        // Vendors are selected by the exact latitude and longitude of the stored row.
        assertEquals(listOf(5L), global.getAllRecentVendorsByLatLon(40.6, 22.9).blockingGet().map { it.shopId })
        // The entity carries only the term, and the stored row still matches and is removed.
        global.deleteRecentTerm(GlobalRecentSearchesTermEntity("pizza")).blockingAwait()
        runBlocking { global.deleteAllRecentVendorsByLatLonSuspend(40.6, 22.9) }
        assertEquals(listOf("souvlaki"), global.getAllRecentTerms().blockingGet().map { it.termName })
        assertEquals(emptyList<Long>(), global.getAllRecentVendorsByLatLon(40.6, 22.9).blockingGet().map { it.shopId })
        // Deleting the vendors at 40.6, 22.9 leaves the one stored at 37.9, 23.7.
        assertEquals(listOf(6L), global.getAllRecentVendorsByLatLon(37.9, 23.7).blockingGet().map { it.shopId })

        val shop = db.recentSearchesDao()
        // Shop 9 has no row yet, so the read fails instead of giving an empty list.
        assertTrue(runCatching { shop.getRecentSearchesByShopId(9).blockingGet() }.exceptionOrNull() is EmptyResultSetException)
        shop.insertNewRecentSearch(RecentSearchesEntity(9, listOf("feta")))
        shop.updateSearchTermsForShopId(9, listOf("olives", "feta"))
        // The update replaces the whole term list for the shop, with the new order kept.
        assertEquals(listOf("olives", "feta"), shop.getRecentSearchesByShopId(9).blockingGet().searchTerms)
    }

    @Test
    fun savedAddressesFollowTheServerListAndKeepTheirArea() {
        val dao = db.addressDao()
        // The area is embedded in the address row, its aliases list included.
        val area = AddressArea(22.94, 40.63, "Thessaloniki", "Center", "center", true, listOf("kentro"))
        listOf(1L, 2L, 3L).forEach { dao.insertAddress(AddressEntity(id = it, street = "Street $it", area = area, isDefault = it == 1L)) }
        dao.insertAddress(AddressEntity(id = 4, street = "No area"))

        // Ids 1, 3 and 4 are the server's list; address 2, absent from it, is deleted.
        dao.deleteInvalidAddresses(listOf(1L, 3L, 4L))
        dao.updateAddress(AddressEntity(id = 3, street = "Renamed", area = area))

        val stored = runBlocking { dao.getAllAddresses() }.sortedBy { it.id }
        assertEquals(listOf(1L, 3L, 4L), stored.map { it.id })
        // Address 1 keeps its area and its default flag through the cleanup.
        assertEquals(area, stored[0].area)
        assertEquals(true, stored[0].isDefault)
        assertEquals("Renamed", dao.getAddress(3).blockingGet().street)
        // Address 4 was saved with no area and reads back with none.
        assertNull(stored[2].area)
    }

    @Test
    fun translationCacheTrimKeepsTheNewestRows() {
        val dao = db.translationsDao()
        (1..5).forEach { dao.insertTranslation(TranslationEntity("h$it", "t$it", it.toLong())) }

        dao.deleteOldestTranslations(2)

        // After trimming with 2, h3 is gone while h4 and h5, the two newest, remain.
        assertNull(runBlocking { dao.getTranslation("h3") })
        assertEquals("t5", runBlocking { dao.getTranslation("h5") }?.translation)
        assertEquals("t4", runBlocking { dao.getTranslation("h4") }?.translation)
    }
}
