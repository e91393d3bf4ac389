/*
 * Shows the screen that follows a submitted review in one of two layouts, picked from the view
 * model's state: a success layout with a tall animation and one button, or a low layout that asks
 * the user for a comment. The entry composable does two jobs. It collects one-off events from the
 * view model and turns them into navigation callbacks, and it renders from the state flow. In the
 * low layout, typed text and the submit tap go to the view model as intents. An OnCtaClicked event
 * later arriving on uiEvent is forwarded with its comment to onReviewSubmitted.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.CloseButton
import gr.bribenor.com.clickdelivery.compose.composable.CommentTextField
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.SpacingStyle
import gr.bribenor.com.clickdelivery.compose.composable.extension.calculateTotalScreenHeight
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewViewModel.ThankYouIntent
import gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewViewModel.UiState

/**
 * Renders from two view model streams: uiEvent, a stream of one-off events consumed here, and
 * uiState, which decides the layout. In the success layout, navigation is wired straight to the
 * callbacks. The low layout routes submission back through the view model.
 */
@Composable
fun ThankYouReviewScreen(
    modifier: Modifier = Modifier,
    viewModel: ThankYouReviewViewModel,
    onBackClicked: () -> Unit,
    onSubmitReviewLowExit: () -> Unit,
    onReviewSubmitted: (comment: String?) -> Unit
) {
    AppTheme {
        // Keyed on Unit, so collection starts once when the screen enters composition and is not
        // restarted on recomposition. collect suspends, so it keeps running until the screen
        // leaves composition.
        LaunchedEffect(Unit) {
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is ThankYouIntent.OnThankYouReviewDismissClicked -> onBackClicked()
                    is ThankYouIntent.OnCtaClicked ->
                        onReviewSubmitted(event.comment)
                }
            }
        }

        // The lifecycle-aware collector pauses while the lifecycle is below STARTED, so the layout
        // does not update from state emitted while the screen is hidden.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        // Any state other than SUCCESS and LOW falls to the empty branch below and draws nothing.
        when (state.state) {
            // The success button, its close button and system back all call onBackClicked
            // directly, without sending any intent.
            ThankYouReviewState.SUCCESS -> {
                ThankYouReviewSuccessContent(
                    modifier = modifier,
                    state = state,
                    onCtaClicked = onBackClicked
                )
            }

            // Each text change is sent to the view model as it happens, and the submit tap sends a
            // separate intent. Whatever comment the view model holds reaches onReviewSubmitted
            // only through the event stream above.
            ThankYouReviewState.LOW -> {
                ThankYouReviewLowContent(
                    modifier = modifier,
                    state = state,
                    onCtaClicked = {
                        viewModel.processIntent(OnSubmitClicked.INSTANCE)
                    },
                    onReviewTextChanged = {
                        viewModel.processIntent(OnReviewTextChanged(it))
                    },
                    onSubmitReviewLowExit = onSubmitReviewLowExit
                )
            }


            else -> { }
        }

    }
}

/**
 * Lays the animation under a bottom sheet-like container. The animation's height is adjusted once
 * the container has been measured.
 */
@Composable
private fun ThankYouReviewSuccessContent(
    modifier: Modifier = Modifier,
    state: UiState,
    onCtaClicked: () -> Unit = {}
) {
    // Stays 0.dp until the first layout pass reports the container's real height through
    // onGloballyPositioned.
    var bottomContainerHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    val screenHeight = calculateTotalScreenHeight().dp
    // Starts at full screen height, so the animation fills the screen until the container has been
    // measured.
    var lottieHeight by remember { mutableStateOf(screenHeight) }
    val shape = RoundedCornerShape(topStart = Dimens.radiusMedium, topEnd = Dimens.radiusMedium)

    // System back does the same as the button, so every way out of this layout ends in
    // onCtaClicked.
    BackHandler(onBack = { onCtaClicked() })

    // Let the animation fill the space left above the bottom container
    LaunchedEffect(bottomContainerHeight) {
        // The guard keeps the full-screen height before the first measurement. For example, with
        // an 800dp screen, a 250dp container and a 16dp spacing, the animation gets 566dp, running
        // 16dp under the container's rounded top. Because the effect is keyed on the measured
        // height, it only reruns when that height actually changes.
        if (bottomContainerHeight > 0.dp) {
            lottieHeight = screenHeight - bottomContainerHeight + Dimens.SpacingScale.verticalMedium
        }
    }

    // Children stack in declaration order: the animation first, then the container drawn over its
    // lower edge, then the close button on top.
    Box(
        modifier = modifier.fillMaxSize()
    ) {

        DynamicLottie(
            assetId = state.lottieAsset,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(lottieHeight),
            contentScale = ContentScale.Crop
        )

        // clip comes before background, so the background takes the rounded top corners. The
        // measurement is taken after both are applied.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(MaterialTheme.colors.background)
                .onGloballyPositioned {
                    // The layout reports pixels, and the density converts them to dp so they can
                    // be compared with the dp screen height.
                    bottomContainerHeight = with(density) { it.size.height.toDp() }
                }
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(state.title),
                style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold),
                color = MaterialTheme.colors.onBackground,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .padding(
                        start = Dimens.SpacingScale.medium,
                        top = Dimens.SpacingScale.large,
                        end = Dimens.SpacingScale.medium,
                        bottom = Dimens.SpacingScale.extraSmall
                    ),
                textAlign = TextAlign.Center,
            )

            Text(
                text = stringResource(state.description),
                style = MaterialTheme.typography.body1,
                color = MaterialTheme.colors.onSurface,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .padding(horizontal = Dimens.SpacingScale.medium),
                textAlign = TextAlign.Center
            )

            MainButton(
                title = stringResource(state.cta),
                onClick = onCtaClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.SpacingScale.medium),
                styleType = SpacingStyle.SPACING_WITH_BORDER
            )
        }

        // Aligned to the top end and padded below the system bars, so it is not drawn under the
        // status bar. Its click runs the same callback as the button.
        CloseButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .systemBarsPadding()
                .padding(
                    top = Dimens.SpacingScale.large,
                    end = Dimens.SpacingScale.medium
                )
                .singleClick(
                    ripple = true,
                    onClick = { onCtaClicked() }
                )
        )
    }
}

/**
 * Lays out a scrollable column with the animation, texts and comment field, and pins the submit
 * button at the bottom.
 */
@Composable
private fun ThankYouReviewLowContent(
    modifier: Modifier = Modifier,
    state: UiState,
    onCtaClicked: () -> Unit = {},
    onReviewTextChanged: (String) -> Unit = {},
    onSubmitReviewLowExit: () -> Unit = {},
    scrollState: ScrollState = rememberScrollState()
) {
    // Back leaves through onSubmitReviewLowExit, and the close button does the same; neither sends
    // the submit intent.
    BackHandler(onBack = { onSubmitReviewLowExit() })
    val keyboardController = LocalSoftwareKeyboardController.current

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
        ) {
            // weight(1f) gives this column all the height the button does not use. That keeps the
            // button pinned at the bottom while the column scrolls when its content is taller than
            // the space left.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
            ) {
                // systemBarsPadding keeps the animation below the status bar. FillHeight scales it
                // to its height, not the screen width.
                DynamicLottie(
                    assetId = state.lottieAsset,
                    modifier = Modifier
                        .systemBarsPadding()
                        .align(Alignment.CenterHorizontally)
                        .padding(top = Dimens.SpacingScale.verticalExtraLarge),
                    false,
                    contentScale = ContentScale.FillHeight
                )

                Text(
                    text = stringResource(state.title),
                    style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold),
                    color = MaterialTheme.colors.onBackground,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .padding(
                            start = Dimens.SpacingScale.horizontalMedium,
                            top = Dimens.SpacingScale.verticalMedium,
                            end = Dimens.SpacingScale.horizontalMedium
                        ),
                    textAlign = TextAlign.Center,
                )

                Text(
                    text = stringResource(state.description),
                    style = MaterialTheme.typography.body2,
                    color = MaterialTheme.colors.onSurface,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .padding(
                            start = Dimens.SpacingScale.horizontalMedium,
                            top = Dimens.SpacingScale.verticalExtraSmall,
                            end = Dimens.SpacingScale.horizontalMedium
                        ),
                    textAlign = TextAlign.Center
                )

                // Each edit is passed upward through onReviewTextChanged. This screen does not
                // hold the comment text itself.
                CommentTextField(
                    hint = stringResource(state.commentHint),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = Dimens.SpacingScale.horizontalMedium,
                            vertical = Dimens.SpacingScale.verticalLarge
                        ),
                    enabled = true,
                    onValueChanged = onReviewTextChanged
                )
            }

            // Placed outside the scrolling column, so it stays visible however far the content is
            // scrolled.
            MainButton(
                title = stringResource(state.cta),
                onClick = onCtaClicked,
                modifier = Modifier.fillMaxWidth(),
                styleType = SpacingStyle.SPACING_WITH_BORDER
            )
        }

        // Overlaid on the top end of the Box, above the scrolling content, and padded by the
        // system bars like the animation.
        CloseButton(
            modifier = Modifier
                .systemBarsPadding()
                .align(Alignment.TopEnd)
                .padding(end = Dimens.SpacingScale.medium)
                .singleClick(
                    ripple = true,
                    onClick = { onSubmitReviewLowExit() }
                )
        )
    }
}

/**
 * Shows the success layout in dark theme. It passes no commentHint, so UiState must provide a
 * default for it.
 */
@Preview(showBackground = true)
@Composable
private fun ThankYouReviewSuccessContentPreview() {
    AppTheme(darkTheme = true) {
        ThankYouReviewSuccessContent(
            state = UiState(
                state = ThankYouReviewState.SUCCESS,
                title = R.string.review_thank_you_title_3,
                description = R.string.review_thank_you_description_3,
                lottieAsset = R.raw.thank_you_review_3,
                cta = R.string.review_thank_you_cta,
            )
        )
    }
}

/**
 * Shows the low layout in dark theme, with a comment hint for the text field. The callbacks keep
 * their empty defaults, so taps do nothing here.
 */
@Preview(showBackground = true)
@Composable
private fun ThankYouReviewLowContentPreview() {
    AppTheme(darkTheme = true) {
        ThankYouReviewLowContent(
            state = UiState(
                state = ThankYouReviewState.LOW,
                title = R.string.review_thank_you_title_1,
                description = R.string.review_thank_you_description_1,
                lottieAsset = R.raw.thank_you_review_1,
                commentHint = R.string.review_hint,
                cta = R.string.review_thank_you_cta,
            )
        )
    }
}
