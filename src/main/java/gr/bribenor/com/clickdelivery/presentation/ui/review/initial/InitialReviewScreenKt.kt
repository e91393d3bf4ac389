/*
 * Builds an order-review screen in Compose: a full-width animation at the top, a rounded bottom
 * panel with a title, an optional shop logo, order details and two rating buttons, and a back
 * button over the top-left corner. InitialReviewScreen collects the view model's uiState and
 * passes its bottomContainerInfo and the three click callbacks into InitialReviewContent, which
 * holds only layout state. The bottom panel reports its measured height, and an effect keyed on
 * that height resizes the animation to fit the space above it. A dark-theme preview supplies
 * hand-built sample data.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.initial

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import mapper3.TextMapper
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.BackButton
import gr.bribenor.com.clickdelivery.compose.composable.DottedText
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.SpacingStyle
import gr.bribenor.com.clickdelivery.compose.composable.extension.calculateTotalScreenHeight
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import gr.bribenor.com.clickdelivery.compose.media.CircleImage
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.utils.toPx
import assets.LottieAssets

/**
 * Stateless apart from two layout heights, so it can be rendered from a preview with no view
 * model; every click is forwarded to a caller-supplied lambda.
 */
@Composable
fun InitialReviewContent(
    modifier: Modifier = Modifier,
    bottomContainerInfo: InitialReviewViewModel.BottomContainerInfo? = null,
    onPerfectRatingClicked: () -> Unit = {},
    onDetailedRatingClicked: () -> Unit = {},
    onBackClicked: () -> Unit = {}
) {
    // Holds zero until the panel's first layout pass reports its real height, so zero means "not
    // measured yet".
    var bottomContainerHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    val screenHeight = calculateTotalScreenHeight().dp
    // Starts at full screen height so the animation fills the screen on the first frame, before
    // the panel has been measured.
    var lottieHeight by remember { mutableStateOf(screenHeight) }
    // Once the bottom container is measured, the animation only takes the space above it.
    LaunchedEffect(bottomContainerHeight) {
        // The effect also runs once with the initial zero, and this check keeps that run from
        // changing the height. Example: on an 800dp screen with a 300dp panel, the height becomes
        // 500dp plus initialReviewLottiePadding.
        if (bottomContainerHeight > 0.dp) {
            lottieHeight = screenHeight - bottomContainerHeight + Dimens.ReviewDimens.initialReviewLottiePadding
        }
    }

    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Drawn first in the Box, so the panel and the back button paint over it; Crop fills the
        // recomputed height while keeping the aspect ratio.
        DynamicLottie(
            assetId = LottieAssets.INITIAL_REVIEW_LOTTIE,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(lottieHeight),
            contentScale = ContentScale.Crop
        )

        // onGloballyPositioned comes before clip, background and padding, so the reported height
        // is the panel's full outer size including its top padding; each layout that changes this
        // height writes new state and reruns the effect above.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    bottomContainerHeight = with(density) { coordinates.size.height.toDp() }
                }
                .clip(
                    RoundedCornerShape(
                        topStart = Dimens.radiusMedium,
                        topEnd = Dimens.radiusMedium
                    )
                )
                .background(color = MaterialTheme.colors.surface)
                .padding(top = Dimens.SpacingScale.extraLarge)
                .align(Alignment.BottomCenter)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.ReviewDimens.initialReviewHorizontalPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title all the width the logo does not use, keeping the logo
                // at its fixed size at the end of the row.
                Text(
                    text = stringResource(id = StringResources.initial_review_title),
                    modifier = Modifier
                        .padding(end = Dimens.SpacingScale.medium)
                        .weight(1f),
                    style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold),
                    color = MaterialTheme.colors.primary
                )

                // The logo is drawn only when both the info and its URL are non-null; otherwise
                // the title takes the whole row.
                bottomContainerInfo?.shopLogoUrl?.let {
                    // The same dimension is passed as pixel width and height and as the dp
                    // modifier size; the circular background is applied before the clip, so it
                    // shows behind the image.
                    CircleImage(
                        url = it,
                        width = Dimens.ReviewDimens.shopLogoImageSize.toPx(),
                        height = Dimens.ReviewDimens.shopLogoImageSize.toPx(),
                        modifier = Modifier
                            .size(Dimens.ReviewDimens.shopLogoImageSize)
                            .background(color = MaterialTheme.colors.primary, shape = CircleShape)
                            .clip(CircleShape)
                    )
                }
            }

            // A null info gives an empty list, so the panel keeps its layout before data arrives;
            // maxLines caps the details at four lines.
            DottedText(
                textResources = bottomContainerInfo?.orderInfo ?: emptyList(),
                modifier = Modifier.padding(
                    horizontal = Dimens.ReviewDimens.initialReviewHorizontalPadding,
                    vertical = Dimens.SpacingScale.verticalSmall
                ),
                maxLines = 4,
                style = MaterialTheme.typography.body1,
                color = MaterialTheme.colors.onSurface
            )

            // The bordered button comes first; the next one is filled with the primary colour.
            MainButton(
                title = stringResource(id = StringResources.rating_perfect),
                onClick = { onPerfectRatingClicked() },
                modifier = Modifier.padding(top = Dimens.SpacingScale.verticalMedium),
                styleType = SpacingStyle.SPACING_WITH_BORDER
            )

            MainButton(
                title = stringResource(id = StringResources.detailed_rating),
                onClick = { onDetailedRatingClicked() },
                styleType = SpacingStyle.SPACING_WITHOUT_BORDER,
                fontColor = MaterialTheme.colors.onPrimary,
                backgroundColor = MaterialTheme.colors.primary
            )
        }

        // Declared last so it draws above the animation; statusBarsPadding keeps it below the
        // status bar, and clicks go through singleClick before reaching onBackClicked.
        BackButton(
            modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsPadding()
                .padding(
                    start = Dimens.SpacingScale.small,
                    top = Dimens.ItemDimens.topPadding
                )
                .singleClick(enabled = true) { onBackClicked() }
        )
    }
}

@Composable
fun InitialReviewScreen(
    modifier: Modifier = Modifier,
    viewModel: InitialReviewViewModel = viewModel(),
    onBackClicked: () -> Unit = {},
    onPerfectRatingClicked: () -> Unit = {},
    onDetailedRatingClicked: () -> Unit = {}
) {
    AppTheme {
        // Recomposes on every new uiState and collects only while the lifecycle is at least
        // STARTED.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        InitialReviewContent(
            modifier = modifier,
            bottomContainerInfo = uiState.bottomContainerInfo,
            onPerfectRatingClicked = onPerfectRatingClicked,
            onDetailedRatingClicked = onDetailedRatingClicked,
            onBackClicked = onBackClicked
        )
    }
}

@Preview
@Composable
fun InitialReviewScreenPreview() {
    AppTheme(darkTheme = true) {
        // The sample strings go through TextMapper.toViewModel to match the info's element type,
        // and a URL is passed so the logo branch renders.
        InitialReviewContent(
            bottomContainerInfo = InitialReviewViewModel.BottomContainerInfo(
                listOf(
                    "Order id: 1234567890",
                    "Store: Food Store"
                ).map { TextMapper.toViewModel(it) },
                "https://images.example/shop-logo.png"
            )
        )
    }
}
