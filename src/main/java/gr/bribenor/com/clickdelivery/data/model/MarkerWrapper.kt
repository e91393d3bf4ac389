package gr.bribenor.com.clickdelivery.data.model

/**
 * The wrapped marker may be null.
 */
data class MarkerWrapper(val marker: C7.l_2?)
