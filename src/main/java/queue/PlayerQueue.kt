package queue

/**
 * The idle players of the media player pool, first in first out.
 */
class PlayerQueue {

    private val items = ArrayDeque<Any>()

    fun enqueue(item: Any) {
        items.addLast(item)
    }

    /**
     * The oldest item, removed from the queue; null when the queue is empty.
     */
    fun dequeue(): Any? = items.removeFirstOrNull()

    fun getCount(): Int = items.size

    fun isEmpty(): Boolean = items.isEmpty()
}
