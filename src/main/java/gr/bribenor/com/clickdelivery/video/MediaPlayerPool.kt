package gr.bribenor.com.clickdelivery.video

import android.content.Context
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import logging.Logger
import androidx.media3.common.Player
import queue.PlayerQueue
import java.util.UUID

/**
 * Class that manages a pool for [ExoPlayer]s.
 * A pool keeps at most [maxCapacity] [ExoPlayer]s.
 */
class MediaPlayerPool(
    private val factory: ExoPlayerFactory,
    private val cache: ExoPlayerCacheManager,
    private val context: Context?,
    val maxCapacity: Int,
) {

    /**
     * The random id is what freePlayer matches on. The cache defaults to the manager's cache at
     * the time of construction.
     */
    inner class PooledPlayer constructor(
        val id: String = UUID.randomUUID().toString(),
        val exoPlayer: ExoPlayer,
        val cache: SimpleCache? = exoCache,
        listener: Player.Listener? = null,
    ) {
        /**
         * The constructor argument is assigned straight to the field. The setter, and its T call,
         * runs only on later assignments.
         */
        var listener: Player.Listener? = listener
            set(value) {
                field = value
                // Assigning null only clears the field and calls nothing on the player.
                if (value != null) {
                    exoPlayer.addListener(value)
                }
            }
    }

    companion object {
        const val TAG = "MediaPlayer"
        const val VIDEO_PLAYERS_MAX = 3
    }

    // Available players list.
    private val availablePlayersQueue: PlayerQueue = PlayerQueue()

    // Players that are in-use by the app.
    private val playersInUseList: MutableList<PooledPlayer> = mutableListOf()

    private val exoCache: SimpleCache?
        get() = cache.exoPlayerCache

    private val hasLimitedResources
        get() = LimitedResourcesMonitor.hasLimitedResources

    /**
     *  The total active players that belongs to this pool.
     */
    private val totalActivePlayers
        get() = availablePlayersQueue.getCount() + playersInUseList.size

    /**
     * Get the number of available [ExoPlayer]s.
     */
    val availablePlayers: Int
        get() = availablePlayersQueue.getCount()

    /**
     * Get the number of active [ExoPlayer]s that are in use.
     */
    val playersInUse: Int
        get() = playersInUseList.size

    /**
     * Method to create an [ExoPlayer] using [factory].
     */
    private fun createExoPlayer(): ExoPlayer? {
        return factory.createExoPlayer()
    }

    /**
     * Create a new [ExoPlayer] instance & add it to the [availablePlayersQueue]
     */
    private fun createPlayer() {
        // At most one player is created per call, and only when none is idle and the pool is below
        // maxCapacity. For example, with maxCapacity 3 and 3 players in use, nothing is created.
        if (totalActivePlayers < maxCapacity && availablePlayersQueue.isEmpty()) {
            // A null from the factory leaves the pool unchanged.
            createExoPlayer()?.let {
                val pooledPlayer = PooledPlayer(exoPlayer = it)
                Logger.debug("$TAG > CREATE > ${pooledPlayer.id} > AVAILABLE: $availablePlayers - IN_USE: $playersInUse")
                availablePlayersQueue.enqueue(pooledPlayer)
            }
        }
    }

    /**
     * Release each available player from the pool.
     */
    private fun releaseAvailablePlayers() {
        while (true) {
            // The loop ends when dequeue yields null, which means the queue is empty.
            val player = availablePlayersQueue.dequeue() as PooledPlayer? ?: break
            player.exoPlayer.release()
        }
    }

    /**
     * Release each in-use player from the pool.
     */
    private fun releasePlayersInUse() {
        // inUseTemp is the same list object, so clearing it also empties playersInUseList.
        val inUseTemp = playersInUseList
        inUseTemp.forEach {
            it.exoPlayer.release()
            Logger.debug("$TAG > RELEASE > ${it.id}")
        }
        inUseTemp.clear()
    }

    fun clearCache() {
        cache.removeResources()
    }

    /**
     * Returns the player with the given id at the [playersInUseList] and moves it back to the [availablePlayersQueue].
     */
    fun freePlayer(id: String) {
        // An unknown id changes nothing apart from the log line.
        with(playersInUseList.firstOrNull { it.id == id }) {
            this?.let {
                val player = it.exoPlayer
                if (player.isPlaying) {
                    player.stop()
                }
                player.playWhenReady = false
                player.seekTo(0)
                it.listener?.let { listener -> player.removeListener(listener) }
                player.clearMediaItems()
                // The player moves from the in-use list to the queue, so totalActivePlayers stays
                // the same.
                playersInUseList.remove(it)
                availablePlayersQueue.enqueue(it)
            }
        }
        Logger.debug("$TAG > FREE > $id >  AVAILABLE: $availablePlayers - IN_USE: $playersInUse")
    }

    /**
     * Release each player from the pool.
     */
    fun releasePlayers() {
        // With no players, both the release work and the log line are skipped.
        if (totalActivePlayers == 0) return
        releaseAvailablePlayers()
        releasePlayersInUse()
        Logger.debug("$TAG > RELEASE > AVAILABLE: $availablePlayers - IN_USE: $playersInUse")
    }

    /**
     * Get the first available instance of [ExoPlayer] and remove it.
     */
    fun requestPlayer(): PooledPlayer? {
        // Under limited resources no player is handed out, even if one is idle.
        if (hasLimitedResources) return null
        // This may still leave the queue empty, in which case requestPlayer returns null.
        createPlayer()
        val player = availablePlayersQueue.dequeue() as PooledPlayer?
        player?.let {
            // The player counts as in use until freePlayer or releasePlayers runs.
            playersInUseList.add(it)
            Logger.debug("$TAG > REQUEST > ${player.id} > AVAILABLE: $availablePlayers - IN_USE: $playersInUse")
        }
        return player
    }
}
