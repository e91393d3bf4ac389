package gr.bribenor.com.clickdelivery.data.model

/**
 * The loading row at the end of the ratings list while a page is on its way.
 */
class FooterViewModel : RatingViewModel
