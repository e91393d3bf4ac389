/*
 * Pairs a content URI string with the file's display name.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.lottie

data class LocalLottie(
    val uriString: String,
    val fileName: String,
)
