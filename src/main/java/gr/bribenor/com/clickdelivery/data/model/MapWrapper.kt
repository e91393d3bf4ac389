package gr.bribenor.com.clickdelivery.data.model

/**
 * Wraps one map value so equality and copy come from it.
 */
data class MapWrapper(val map: A7.c_2)
