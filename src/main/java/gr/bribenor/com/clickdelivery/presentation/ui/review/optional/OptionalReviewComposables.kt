/*
 * Design-time previews for the optional review UI. Two render a single OptionalReviewItem: one
 * with a subtitle and both thumb flags set, one without a subtitle and neither flag set. Two
 * render OptionalReviewScreenContent from a UiState filled by createDummyComposeOrderRatingLikes,
 * with 4 and 11 items. Toggle callbacks only print to standard output, so no state changes.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Preview(showBackground = true)
@Composable
fun PreviewOptionalReviewItem() {
    // Passes true for both selection flags together, so the preview covers the case where up and
    // down are set at the same time.
    OptionalReviewItem(
        title = "Γεύση",
        subtitle = "Πως ήταν η γεύση των προϊόντων που παρήγγειλες;",
        onThumbsUpToggle = { println("Thumbs up toggled") },
        onThumbsDownToggle = { println("Thumbs down toggled") },
        isThumbsUpSelected = true,
        isThumbsDownSelected = true
    )
}

@Preview(showBackground = true)
@Preview(showBackground = true)
@Composable
fun PreviewOptionalReviewItemWithoutSubtitle() {
    // No subtitle is passed, so this call relies on OptionalReviewItem declaring a default for it.
    OptionalReviewItem(
        title = "Εμφάνιση",
        onThumbsUpToggle = { println("Thumbs up toggled") },
        onThumbsDownToggle = { println("Thumbs down toggled") },
        isThumbsUpSelected = false,
        isThumbsDownSelected = false
    )
}

@Preview(showBackground = true)
@Preview(showBackground = true)
@Composable
fun PreviewOptionalReviewScreen() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The list state comes from rememberLazyListState here, because the content takes its
        // scroll state from the caller.
        OptionalReviewScreenContent(
            modifier = Modifier.fillMaxSize(),
            uiState = OptionalReviewViewModel.UiState(
                items = createDummyComposeOrderRatingLikes(4)
            ),
            scrollState = rememberLazyListState(),
            isPreview = true
        )
    }
}

@Preview(showBackground = true)
@Preview(showBackground = true)
@Composable
fun PreviewOptionalReviewGridScreen() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Same setup as the four-item preview except for the count of eleven, which previews a
        // longer list.
        OptionalReviewScreenContent(
            modifier = Modifier.fillMaxSize(),
            uiState = OptionalReviewViewModel.UiState(
                items = createDummyComposeOrderRatingLikes(11)
            ),
            scrollState = rememberLazyListState(),
            isPreview = true
        )
    }
}
