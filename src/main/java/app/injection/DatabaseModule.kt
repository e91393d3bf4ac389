/*
 * Owns local persistence: the Room tracking database is built as soon as the object is first
 * touched, while the preference storages and in-memory cache are created lazily.
 * ModuleRegistry.initialize must have run first, since each build reads the application context.
 */
package app.injection

import androidx.room.Room
import com.deliveryhero.perseus.data.local.db.TrackingDatabase
import java.util.Calendar
import db.migrations.Migration1To2
import migrations.Migration2To3
import migrations.Migration3To4
import migrations.Migration4To5
import db.migrations.Migration5To6
import db.migrations.Migration6To7
import db.migrations.Migration7To8
import perseus.storage.LayeredStorage
import perseus.storage.SharedPreferencesStorage
import storage.LocalStorage
import storage.MemoryCache
import storage.PrefsStorage
import storage.Storage

object DatabaseModule {

    /**
     * Migrations are registered in ascending order so Room can chain them from an older stored
     * schema up to the current one.
     */
    private var database: TrackingDatabase = Room
        .databaseBuilder(
            ModuleRegistry.applicationContext,
            TrackingDatabase::class.java,
            "pandora.db.perseus",
        )
        .e()
        .addMigrations(
            Migration1To2(),
            Migration2To3(),
            Migration3To4(),
            Migration4To5(),
            Migration5To6(),
            Migration6To7(),
            Migration7To8(),
        )
        .build()

    fun getDatabase() = database

    private val writerLazy: LocalStorage by lazy { PrefsStorage(ModuleRegistry.applicationContext, "perseus-sdk-pref") }

    private val cacheLazy: MemoryCache by lazy { Storage() }
    private val queueLazy: LocalStorage by lazy { SharedPreferencesStorage(ModuleRegistry.applicationContext, "perseus-sdk-pref") }
    /**
     * Combines the writer and the queue storage, which are both opened under the same preference
     * name.
     */
    private val prefsLazy: LocalStorage by lazy { LayeredStorage(getWriter(), queueLazy) }

    fun getCache() = cacheLazy
    fun getPrefs() = prefsLazy
    fun getWriter() = writerLazy

    fun createCalendar(): Calendar = Calendar.getInstance()
}
