package gr.bribenor.com.clickdelivery

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.bribenor.data.database.worker.CleanupWorker
import com.bribenor.domain.repository.DataStorage
import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.utils.CacheManager
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool
import gr.bribenor.com.clickdelivery.worker.MemoryWorker
import gr.bribenor.com.clickdelivery.worker.SharedPrefsToRoomMigrationWorker

/**
 * Application lifecycle observer that reacts to app start/stop events
 * and informs the application about such events.
 */
class AppLifecycleObserver(
      private val context: Context,
      private val storageRepository: DataStorage,
      private val mediaPlayerProvider: MediaPlayerPool,
      private val remoteConfigManager: RemoteConfigFlags,
      private val foregroundCallback: (Boolean) -> Unit
) : DefaultLifecycleObserver {

   /**
    * Counter that stores the time app goes in background
    */
   private var backgroundTimeCounter = Long.MAX_VALUE

   /**
    * Clean Unused data from database
    */
   private fun cleanupDatabase() {

      // Failures are logged rather than rethrown, so one failing step doesn't stop the remaining
      // lifecycle steps.
      try {
         val workRequest = OneTimeWorkRequest
               .Builder(CleanupWorker::class.java)
               .build()

         WorkManager.getInstance(context)
               .enqueue(workRequest)

      } catch (e: Exception) {
         Logger.logException(e)
      }
   }

   /**
    * Clears memory caches if the app was on background for more than 15 minutes
    */
   private fun clearMemoryIfNeeded() {

      // 15 * 60 * 1000 = 900,000 ms. Before the first onStop the counter is Long.MAX_VALUE, so the
      // difference is negative and nothing is enqueued on the very first start.
      if (System.currentTimeMillis() - backgroundTimeCounter > 15 * 60 * 1000) {

         val workRequest = OneTimeWorkRequest
               .Builder(MemoryWorker::class.java)
               .build()

         WorkManager.getInstance(context)
               .enqueue(workRequest)
      }
   }

   /**
    * Performs a one time clear of the multimedia caches.
    * Pref is not reset, so it will never trigger again.
    */
   private fun oneTimeCachesClear() {

      // The pref is written only after the clear returns, so if clearing throws, the clear is
      // retried on the next stop.
      try {
         // Load pref
         val isClear = storageRepository
               .loadBooleanData("pref_one_time_caches_clear_6.6.3", false)

         // Clear caches in no pref found
         if (isClear == null || !isClear) {

            Logger.log("[CACHE] > oneTimeCachesClear > Trying to clear multimedia caches")
            CacheManager.clearMultimediaCaches()

            // Store pref
            storageRepository.saveBooleanData("pref_one_time_caches_clear_6.6.3", true)
         }

      } catch (e: Exception) {
         Logger.logException(e)
      }
   }

   /**
    * Performs a one time clear of the image memory and caches.
    */
   private fun oneTimeImagesCacheClear() {
      try {
         // Load pref
         val isClear = storageRepository
               .loadBooleanData("pref_one_time_caches_clear_8.5.1", false)

         // Clear caches in no pref found
         if (isClear == null || !isClear) {
            Logger.log("Cache > oneTimeImagesCacheClear() > Trying to clear images memory and caches for version 8.5.1")
            CacheManager.clearImageMemory(true)

            // Store pref
            storageRepository.saveBooleanData("pref_one_time_caches_clear_8.5.1", true)
         }
      } catch (e: Exception) {
         Logger.logException(e)
      }
   }

   /**
    * Only reads the pref and never writes it, so the worker is enqueued on every create until the
    * pref becomes true.
    */
   private fun oneTimeRecentTermsMigration() {

      try {
         // Load pref
         val isMigrated = storageRepository
               .loadBooleanData("pref_one_time_recent_terms_migration_9.4.0", false)

         // Migrate, if no pref found
         if (isMigrated == null || !isMigrated) {

            Logger.log("[ROOM] > oneTimeRecentTermsMigration > Trying to migrate recent terms")

            // Create worker request
            OneTimeWorkRequest.Builder(SharedPrefsToRoomMigrationWorker::class.java)
                  .build()
                  .run {

                     // Enqueue work
                     WorkManager.getInstance(context)
                           .enqueue(this)
                  }
         }

      } catch (exception: Exception) {
         Logger.logException(exception)
      }
   }

   /**
    * Release video player resources
    */
   private fun releaseVideoResources() {
      try {
         mediaPlayerProvider.releasePlayers()

      } catch (throwable: Exception) {
         Logger.logException(throwable, "Could not release video player resources")
      }
   }

   private fun storeCronetPreference() {
      try {
         // Stores the inverse of the remote disabled flag, so true means enabled.
         val isCronetEnabled = !RemoteConfigFlags.instance.isCronetDisabled()
         storageRepository.saveBooleanData("pref_cronet_enabled", isCronetEnabled)
      } catch (e: Exception) {
         Logger.logException(e)
      }
   }

   /**
    * Defines application behavior on app first start event
    */
   override fun onCreate(owner: LifecycleOwner) {
      super.onCreate(owner)

      // Clean unused data from DB
      cleanupDatabase()

      // Migrate Recent terms from SharedPrefs to Room
      oneTimeRecentTermsMigration()
   }

   /**
    * Defines application behavior on app start event
    */
   override fun onStart(owner: LifecycleOwner) {
      super.onStart(owner)

      // Notify that the app is in foreground
      foregroundCallback.invoke(true)

      // Clear memory caches if needed
      clearMemoryIfNeeded()

      // Low memory Monitoring
      LimitedResourcesMonitor.start(context)

      // Update translations
      remoteConfigManager.updateTranslationsConfig()
   }

   /**
    * Defines application behavior on app stop event
    */
   override fun onStop(owner: LifecycleOwner) {
      super.onStop(owner)

      // Notify that the app is in background
      foregroundCallback.invoke(false)

      // Start counting for memory clear
      backgroundTimeCounter = System.currentTimeMillis()

      // Low memory Monitoring
      LimitedResourcesMonitor.stop()

      // Clear any multimedia caches once
      oneTimeCachesClear()

      // Clear any images cache once
      oneTimeImagesCacheClear()

      // Release video player
      releaseVideoResources()

      // Runs last, after the player release, on every stop.
      storeCronetPreference()
   }
}
