/*
 * Callback whose defaults supply no pooled player and ignore clear requests.
 */
package gr.bribenor.com.clickdelivery.video

interface MediaPlayerCallback {

    fun onMediaPlayerRequest(): MediaPlayerPool.PooledPlayer? {
        return null
    }

    fun onMediaPlayerClear(id: String) {
    }
}
