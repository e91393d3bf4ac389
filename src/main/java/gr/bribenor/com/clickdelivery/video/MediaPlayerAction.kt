package gr.bribenor.com.clickdelivery.video

/**
 * What the video capable components of a list are told to do with their players: start or stop
 * playback, or nothing (a plain bind).
 */
enum class MediaPlayerAction {
    NONE,
    START,
    STOP
}
