/*
 * Shows a review form where the user scores a list of attributes, then continues. AddReviewScreen
 * reads uiState from AddReviewViewModel to draw a header, one RatingContent row per rating, and a
 * continue button. Score changes go back to the view model as RatingUpdated intents, and the
 * button sends ContinueClicked. The screen also listens to the view model's one-off uiEvent stream
 * and passes the attributes from a ScaleReviewAdded event to the caller through
 * onScaleReviewAdded.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.add

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import domain.DomainScoreAttribute
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.Divider
import gr.bribenor.com.clickdelivery.compose.composable.ListHeader
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.SpacingStyle
import gr.bribenor.com.clickdelivery.compose.composable.StaticToolbar
import gr.bribenor.com.clickdelivery.compose.composable.rating.RatingBar
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import mapper3.toString

/**
 * The toolbar and the list header both show the same title. The toolbar text appears only after
 * the list is scrolled, so the title is not shown twice while the header is still at the top.
 */
@Composable
fun AddReviewScreen(
    modifier: Modifier = Modifier,
    viewModel: AddReviewViewModel = viewModel(),
    onBackClicked: () -> Unit = {},
    onScaleReviewAdded: (List<DomainScoreAttribute>) -> Unit = {}
) = AppTheme {

    val listState = rememberLazyListState()
    // derivedStateOf turns the scroll position into one boolean, so readers recompose only when it
    // flips rather than on every scrolled pixel.
    val scrolled = remember {
        derivedStateOf {
            // For example, index 0 with offset 0 gives false, index 0 with offset 12 gives true,
            // and index 2 with any offset gives true.
            listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
        }
    }
    // The context's resources resolve the view model's title and subtitle values into text through
    // the imported toString extension.
    val context = LocalContext.current

    // Keyed on Unit, this starts collecting once when the screen enters composition and is
    // cancelled when it leaves. Events emitted while it is not collecting are not seen by this
    // handler.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is AddReviewViewModel.ReviewEvent.ScaleReviewAdded -> onScaleReviewAdded(event.attributes)
            }

        }
    }

    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED and
    // resumes with the latest state.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // The content column uses SpaceBetween, so the list sits at the top and the continue button is
    // pushed to the bottom.
    Scaffold(
        modifier = modifier.fillMaxWidth(),
        topBar = {
            StaticToolbar(
                title = uiState.value.title?.toString(context.resources).orEmpty(),
                showText = scrolled.value,
                modifier = Modifier.statusBarsPadding(),
                onIconClicked = onBackClicked
            )
        },
        containerColor = MaterialTheme.colorScheme.surface,
        content = { contentPadding ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {

                // weight(1f, fill = false) lets the list take at most the height the button leaves
                // free, without stretching when the list is short. The list background is
                // surfaceVariant, so it shows as a gap between the rounded surface cards.
                LazyColumn(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .fillMaxHeight()
                        .weight(1f, fill = false),
                    state = listState
                ) {

                    // The header is the first list item, so it scrolls away with the content. Its
                    // bottom corners are rounded to match the rounded top of the first rating row.
                    item {
                        ListHeader(
                            modifier = Modifier
                                .padding(bottom = Dimens.SpacingScale.small)
                                .clip(
                                    RoundedCornerShape(
                                        bottomStart = Dimens.radiusMedium,
                                        bottomEnd = Dimens.radiusMedium
                                    )
                                )
                                .background(MaterialTheme.colorScheme.surface)
                                .padding(
                                    horizontal = Dimens.SpacingScale.horizontalMedium,
                                    vertical = Dimens.SpacingScale.verticalSmall
                                ),
                            title = uiState.value.title?.toString(context.resources).orEmpty(),
                            subtitle = uiState.value.subtitle?.toString(context.resources).orEmpty()
                        )
                    }

                    // Keying each row by item.id keeps each row's composition, including the
                    // RatingBar's own state, tied to the same rating if the list changes order.
                    // Each score change is sent with that id, so the view model can find the
                    // matching entry.
                    itemsIndexed(
                        uiState.value.ratings,
                        key = { _, item -> item.id }
                    ) { index, ratingInfo ->

                        RatingContent(
                            index = index,
                            ratingInfo = ratingInfo,
                            onRatingUpdated = { score ->
                                viewModel.processIntent(
                                    RatingUpdated(
                                        id = ratingInfo.id,
                                        score = score
                                    )
                                )
                            }
                        )
                    }
                }

                // onClick sends ContinueClicked whether or not the form is valid. isFormValid only
                // switches between primary and muted colours here.
                MainButton(
                    title = stringResource(id = R.string._continue),
                    onClick = { viewModel.processIntent(ContinueClicked.INSTANCE) },
                    styleType = SpacingStyle.SPACING_WITH_BORDER,
                    backgroundColor = if (uiState.value.isFormValid) MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.surfaceVariant,
                    fontColor = if (uiState.value.isFormValid) MaterialTheme.colorScheme.onPrimary
                    else MaterialTheme.colorScheme.outline
                )


            }
        })
}

/**
 * Renders the screen in dark theme with a view model from the default viewModel() factory.
 */
@Preview
@Composable
fun AddReviewScreenPreview() = AppTheme(darkTheme = true) {
    AddReviewScreen()
}

/**
 * Draws one rating card with an optional explanation block, a title, a subtitle, a RatingBar and a
 * closing divider.
 */
@Composable
fun RatingContent(index: Int, ratingInfo: AddReviewViewModel.RatingInfo, onRatingUpdated: (score: Int) -> Unit) {
    // Only the first row gets rounded top corners. For example, index 0 is clipped with
    // radiusMedium at the top, and index 1 or later gets the plain Modifier with square corners.
    Column(
        modifier = Modifier
            .then(
                if (index == 0) {
                    Modifier.clip(RoundedCornerShape(topStart = Dimens.radiusMedium, topEnd = Dimens.radiusMedium))
                } else {
                    Modifier
                }
            )
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When showOwnDeliveryInfo is set, a fixed explanatory title and description sit above
        // this rating on the darker surfaceVariant background.
        if (ratingInfo.showOwnDeliveryInfo) {
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .padding(
                        horizontal = Dimens.SpacingScale.horizontalMedium,
                        vertical = Dimens.SpacingScale.verticalLarge
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.own_delivery_review_title),
                    modifier = Modifier.padding(bottom = Dimens.SpacingScale.small),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                )

                Text(
                    text = stringResource(id = R.string.own_delivery_speed_review_description),
                    modifier = Modifier.padding(top = Dimens.SpacingScale.extraSmall),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        Text(
            text = ratingInfo.title,
            modifier = Modifier.padding(
                start = Dimens.SpacingScale.medium,
                top = Dimens.SpacingScale.large,
                end = Dimens.SpacingScale.medium
            ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
        )

        Text(
            text = ratingInfo.subtitle,
            modifier = Modifier.padding(
                start = Dimens.SpacingScale.medium,
                top = Dimens.SpacingScale.extraSmall,
                end = Dimens.SpacingScale.medium
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )

        // The bar starts from ratingInfo.score. Updated scores go through onRatingUpdated to the
        // view model, and the new state comes back through uiState.
        RatingBar(
            modifier = Modifier.padding(
                horizontal = Dimens.SpacingScale.medium,
                vertical = Dimens.SpacingScale.large
            ),
            initialRating = ratingInfo.score,
            onRatingUpdated = onRatingUpdated
        )

        // Every row ends with a divider, including the last one.
        Divider(
            modifier = Modifier.padding(horizontal = Dimens.SpacingScale.horizontalMedium)
        )

    }
}
