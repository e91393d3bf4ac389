package gr.bribenor.com.clickdelivery.presentation.views.v3.carousel

/**
 * Events of one carousel item: a click, the end of its image or video time, and a long press
 * starting or ending.
 */
interface CarouselItemCallbacks {
    fun onClick(uuid: String)
    fun onFinished()
    fun onLongClickDetected(isLongClick: Boolean)
}

typealias CarouselCallbacks = CarouselItemCallbacks
