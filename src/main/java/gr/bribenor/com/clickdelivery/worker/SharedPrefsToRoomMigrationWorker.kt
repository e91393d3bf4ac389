package gr.bribenor.com.clickdelivery.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.search.recent.GlobalRecentSearchesTermEntity
import com.bribenor.data.database.LocalDatabase
import com.google.gson.reflect.TypeToken
import di.accessors.ServiceAccessors
import logging.Logger

/**
 * Copies the recent search terms kept in shared preferences into the global recent search terms
 * table, then sets the one-time pref that AppLifecycleObserver checks before enqueueing it. The
 * stored list is newest first, so each term gets a timestamp one millisecond older than the one
 * before it.
 */
class SharedPrefsToRoomMigrationWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            val storage = ServiceAccessors.storageRepositoryAccessor
            val terms = storage.loadObjectData(
                "pref_key_recent_search_terms",
                object : TypeToken<List<String>>() {}
            ).orEmpty()

            val dao = LocalDatabase.getDatabase(applicationContext).globalRecentSearchesDao()
            val now = System.currentTimeMillis()
            terms.forEachIndexed { index, term ->
                dao.insertRecentTerm(
                    recentSearchTerm = GlobalRecentSearchesTermEntity(termName = term, timestamp = now - index)
                ).blockingAwait()
            }

            storage.saveBooleanData("pref_one_time_recent_terms_migration_9.4.0", true)
            Result.success()
        } catch (e: Exception) {
            Logger.logException(e)
            Result.failure()
        }
    }
}
