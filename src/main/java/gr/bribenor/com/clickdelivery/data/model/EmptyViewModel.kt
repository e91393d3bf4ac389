package gr.bribenor.com.clickdelivery.data.model

/**
 * A ratings section with nothing to show; it is dropped before the list reaches the view.
 */
object EmptyViewModel : RatingViewModel
