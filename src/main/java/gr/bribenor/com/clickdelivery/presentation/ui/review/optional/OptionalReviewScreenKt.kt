/*
 * Renders an optional follow-up rating screen where each rated aspect of an order can be marked
 * thumbs up or thumbs down. OptionalReviewScreen connects a view model to the stateless
 * OptionalReviewScreenContent. It collects the view model's UiState, derives whether the list has
 * scrolled, and passes down handlers built from the view model. The content shows one of three
 * bodies: an error drawer when the state carries an error, the option list when there are options,
 * or a plain error drawer otherwise. The list draws one OptionalReviewItem per option, keyed by
 * id, and each item reports toggles back by option id.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.Divider
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.ListHeader
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.StaticToolbar
import gr.bribenor.com.clickdelivery.compose.composable.SpacingStyle
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.compose.theme.Dimens.SpacingScale
import gr.bribenor.com.clickdelivery.compose.theme.Dimens.ReviewDimens
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import order.rating.RatingLikeItem
import domain.DomainChoiceAttribute
import domain.DomainChoiceAttribute.AttributeType

/**
 * Previews an item with a null subtitle, so the text column draws only the title line.
 */
@Preview
@Composable
fun PreviewOptionalReviewItemNoSubtitle() {
    AppTheme(true) {
        OptionalReviewItem(
            title = "Service",
            subtitle = null,
            onThumbsUpToggled = {},
            onThumbsDownToggled = {},
            isThumbsUpSelected = false,
            isThumbsDownSelected = false,
            index = 0
        )
    }
}

/**
 * Previews the full content with the builder's default of twenty options and with scrolled set to
 * false.
 */
@Preview
@Composable
fun PreviewOptionalReviewScreenContent() {
    AppTheme(true) {
        OptionalReviewScreenContent(
            uiState = OptionalReviewViewModel.UiState(
                ratingOptions = createDummyComposeOrderRatingLikes(),
            ),
            listState = rememberLazyListState(),
            onDismissRequest = {},
            onThumbsDownToggled = {},
            onThumbsUpToggled = {},
            scrolled = false
        )
    }
}

/**
 * Passes 20 explicitly, which equals the builder's default, so this preview renders the same data
 * as the one above.
 */
@Preview
@Composable
fun PreviewOptionalReviewScreenContentManyItems() {
    AppTheme(true) {
        OptionalReviewScreenContent(
            uiState = OptionalReviewViewModel.UiState(
                ratingOptions = createDummyComposeOrderRatingLikes(20),
            ),
            listState = rememberLazyListState(),
            onDismissRequest = {},
            onThumbsDownToggled = {},
            onThumbsUpToggled = {},
            scrolled = false
        )
    }
}

/**
 * Previews an item with a title and a non-empty subtitle, so the second text line is shown.
 */
@Preview
@Composable
fun PreviewOptionalReviewItem() {
    AppTheme(true) {
        OptionalReviewItem(
            title = "Φιλική και εξυπηρετική",
            subtitle = "Με ανησυχίες για το super market",
            onThumbsUpToggled = {},
            onThumbsDownToggled = {},
            isThumbsUpSelected = false,
            isThumbsDownSelected = false,
            index = 0
        )
    }
}

/**
 * Draws the list's first item, a title band with rounded bottom corners. The outer bottom padding
 * comes before the clip and background, so the gap under the band is left uncoloured and shows the
 * list's background colour.
 */
@Composable
private fun Header() {
    // Holds the theme's surface colour, the same colour the option rows use as their background.
    val primaryColor = MaterialTheme.colorScheme.surface
    ListHeader(
        title = stringResource(StringResources.rating_tell_us_more),
        modifier = Modifier
            .padding(bottom = SpacingScale.small)
            .clip(
                shape = RoundedCornerShape(
                    bottomStart = Dimens.radiusMedium,
                    bottomEnd = Dimens.radiusMedium
                )
            )
            .background(primaryColor)
            .padding(
                start = SpacingScale.horizontalMedium,
                top = SpacingScale.verticalSmall,
                end = SpacingScale.horizontalMedium,
                bottom = SpacingScale.verticalExtraLarge,
            )
    )
}

/**
 * Stateful entry point. By default it uses a view model obtained from viewModel(), and it forwards
 * the modifier to the Scaffold. The list-typed submitReview is passed only to
 * SubmitReviewEventsEffect. The content's submit button is bound to ResetReviewAction(viewModel).
 */
@Composable
fun OptionalReviewScreen(
    modifier: Modifier = Modifier,
    viewModel: OptionalReviewViewModel = viewModel(),
    onBackClicked: () -> Unit = {},
    submitReview: (List<DomainChoiceAttribute>) -> Unit = {}
) {
    AppTheme {
        // The list state is hoisted here so that the scroll flag below and the lazy list read the
        // same state.
        val listState = rememberLazyListState()
        // With derivedStateOf, readers recompose only when the boolean flips, not on every scroll
        // offset change. For example, index 0 with offset 12 gives true, and index 0 with offset 0
        // gives false.
        val scrolled by remember {
            derivedStateOf {
                listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
            }
        }
        // Because the key is Unit, the effect starts once when the screen enters composition and
        // is cancelled when it leaves. It does not restart when viewModel or submitReview change
        // between recompositions.
        LaunchedEffect(Unit) {
            SubmitReviewEventsEffect(viewModel, submitReview)
        }
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED.
        // Updates emitted while stopped are picked up once collection resumes.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        OptionalReviewScreenContent(
            uiState = uiState,
            listState = listState,
            scrolled = scrolled,
            // Dismissing the error drawer leaves the screen
            onDismissRequest = onBackClicked,
            onThumbsUpToggled = ThumbsUpToggledHandler(viewModel),
            onThumbsDownToggled = ThumbsDownToggledHandler(viewModel),
            submitReview = ResetReviewAction(viewModel),
            onBackClicked = onBackClicked,
            modifier = modifier
        )
    }
}

/**
 * Stateless body driven entirely by its parameters, which lets the previews render it without a
 * view model. The scrolled flag is passed to the toolbar as showText, so the toolbar's title
 * setting follows whether the list has moved from its very top.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionalReviewScreenContent(
    modifier: Modifier = Modifier,
    uiState: OptionalReviewViewModel.UiState,
    listState: LazyListState,
    scrolled: Boolean,
    submitReview: () -> Unit = {},
    onBackClicked: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
    onThumbsUpToggled: (String) -> Unit = {},
    onThumbsDownToggled: (String) -> Unit = {}
) {
    val surfaceColor = MaterialTheme.colorScheme.surface
    Scaffold(
        topBar = {
            StaticToolbar(
                title = stringResource(StringResources.rating_tell_us_more),
                onIconClicked = onBackClicked,
                showText = scrolled,
                modifier = Modifier.statusBarsPadding()
            )
        },
        containerColor = surfaceColor,
        modifier = modifier
    ) { innerPadding ->
        if (uiState.error != null) {
            // An error in the state takes priority over any options. When both are present, only
            // this drawer appears, with its title and message read from the error's string
            // resources.
            ErrorDrawer(
                onDismissRequest = onDismissRequest,
                modifier = Modifier.padding(innerPadding),
                title = stringResource(uiState.error.titleRes),
                description = stringResource(uiState.error.messageRes)
            )
        } else if (uiState.ratingOptions.isNotEmpty()) {
            // Reached only when there is no error and at least one option.
            OptionalReviewScreenList(
                options = uiState.ratingOptions,
                modifier = Modifier.padding(innerPadding),
                onThumbsUpToggled = onThumbsUpToggled,
                onThumbsDownToggled = onThumbsDownToggled,
                submitReview = submitReview,
                listState = listState
            )
        } else {
            // With no error and an empty option list, an error drawer is still shown, but only the
            // dismiss handler and padding are passed, with no title or description arguments.
            ErrorDrawer(
                onDismissRequest = onDismissRequest,
                modifier = Modifier.padding(innerPadding)
            )
        }
    }
}

/**
 * Lays out the scrolling options above a submit button that stays outside the scroll. Option ids
 * serve as lazy-list keys, so they must be unique within the list, because LazyColumn rejects
 * duplicate keys.
 */
@Composable
fun OptionalReviewScreenList(
    options: List<RatingLikeItem>,
    modifier: Modifier = Modifier,
    onThumbsUpToggled: (String) -> Unit = {},
    onThumbsDownToggled: (String) -> Unit = {},
    submitReview: () -> Unit = {},
    listState: LazyListState
) {
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f, false) lets the list take only the height it needs, up to the space the
        // button leaves. Short lists don't stretch, while long lists scroll and the button stays
        // on screen.
        LazyColumn(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth()
                .weight(1f, false),
            state = listState
        ) {
            // The header is lazy item 0, so the first option is lazy item 1. The scrolled flag
            // turns true as soon as the header starts moving.
            item { Header() }
            // The index here counts options only, starting at 0, so the first option, not the
            // header, gets the rounded top. Selection comes from option.type: UP lights the up
            // icon, DOWN lights the down icon, and any other value leaves both unselected.
            itemsIndexed(
                items = options,
                key = { _, option -> option.id }
            ) { index, option ->
                OptionalReviewItem(
                    title = option.title,
                    subtitle = option.subtitle,
                    onThumbsUpToggled = { onThumbsUpToggled(option.id) },
                    onThumbsDownToggled = { onThumbsDownToggled(option.id) },
                    isThumbsUpSelected = option.type == AttributeType.UP,
                    isThumbsDownSelected = option.type == AttributeType.DOWN,
                    index = index
                )
            }
        }
        // Clicking calls submitReview directly, whatever the current selections are, including
        // when none are set.
        MainButton(
            styleType = SpacingStyle.SPACING_WITH_BORDER,
            title = stringResource(StringResources.user_order_rating_new),
            onClick = submitReview
        )
    }
}

/**
 * One row, with a text column on the left, two toggle icons at the top right, and a divider under
 * the text. The item keeps no state of its own. A toggle only changes the icons once the caller
 * passes new selection flags.
 */
@Composable
fun OptionalReviewItem(
    title: String,
    subtitle: String?,
    onThumbsUpToggled: () -> Unit,
    onThumbsDownToggled: () -> Unit,
    isThumbsUpSelected: Boolean,
    isThumbsDownSelected: Boolean,
    index: Int
) {
    // This shape rounds only the top corners. In the modifier below, the clip is applied before
    // the background, so for index 0 the surface colour follows those corners.
    val topRoundedShape = RoundedCornerShape(
        topStart = Dimens.radiusMedium,
        topEnd = Dimens.radiusMedium
    )
    // Only the first item gets the rounded top corners
    val itemModifier = (if (0 == index) Modifier.clip(topRoundedShape) else Modifier)
        .background(MaterialTheme.colorScheme.surface)
        .fillMaxWidth()
        .padding(
            start = SpacingScale.medium,
            end = SpacingScale.medium
        )
    ConstraintLayout(
        modifier = itemModifier
    ) {
        // The text column's width is bounded by the buttons' start edge. The divider is attached
        // to the text column's bottom, not to the button row.
        val (textContainer, thumbButtons, divider) = createRefs()
        Column(
            modifier = Modifier
                .constrainAs(textContainer) {
                    top.linkTo(parent.top)
                    bottom.linkTo(divider.top)
                    start.linkTo(parent.start)
                    end.linkTo(thumbButtons.start)
                    // fillToConstraints makes the column span exactly from the parent's start to
                    // the buttons, so long titles ellipsize instead of running under the icons.
                    width = Dimension.fillToConstraints
                }
        ) {
            // The title is a single ellipsized line. paddingFromBaseline sets the distance from
            // its last baseline to its bottom edge to extraSmall.
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold
                ),
                modifier = Modifier
                    .wrapContentHeight(Alignment.Bottom)
                    .paddingFromBaseline(bottom = SpacingScale.extraSmall)
                    .align(Alignment.Start),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // A null or empty subtitle draws nothing, leaving only the title in the column.
            subtitle?.let { subtitleText ->
                if (subtitleText.isNotEmpty()) {
                    // Shows at most two lines and adds spacingBetween at its end, on top of the
                    // column already stopping at the buttons.
                    Text(
                        text = subtitleText,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier
                            .padding(end = ReviewDimens.spacingBetween),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }
        // The buttons are pinned to the top and end of the parent only. No other reference is
        // linked to this row.
        Row(
            modifier = Modifier.constrainAs(thumbButtons) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
        ) {
            // The selection flag only swaps the drawable. The same onToggle handler runs whether
            // the icon is selected or not, so any deselecting is up to the caller's handler.
            ThumbsToggleButton(
                drawableResId = if (isThumbsUpSelected) {
                    Drawables.ic_thumbs_up_selected
                } else {
                    Drawables.ic_thumbs_up
                },
                onToggle = onThumbsUpToggled
            )
            Spacer(modifier = Modifier.width(SpacingScale.small))
            ThumbsToggleButton(
                drawableResId = if (isThumbsDownSelected) {
                    Drawables.ic_thumbs_down_selected
                } else {
                    Drawables.ic_thumbs_down
                },
                onToggle = onThumbsDownToggled
            )
        }
        // Spans the full row width directly under the text column, separating consecutive options.
        Divider(
            modifier = Modifier.constrainAs(divider) {
                top.linkTo(textContainer.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )
    }
}

/**
 * A round target of toggleSize holding an icon of the same size. The Color.Unspecified tint keeps
 * the drawable's own colours, so the selected and unselected drawables are told apart by the
 * artwork alone.
 */
@Composable
fun ThumbsToggleButton(
    drawableResId: Int,
    modifier: Modifier = Modifier,
    onToggle: () -> Unit
) {
    // The background is clipped to a circle and transparent. singleClick is given a zero throttle
    // duration and ripple turned off, and each click calls onToggle.
    Box(
        modifier = modifier
            .size(ReviewDimens.toggleSize)
            .clip(shape = CircleShape)
            .background(Color.Transparent, CircleShape)
            .singleClick(
                throttleDurationMillis = 0L,
                ripple = false,
                onClick = { onToggle() }
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = drawableResId),
            contentDescription = stringResource(StringResources.accessibility_close),
            tint = Color.Unspecified,
            modifier = Modifier.size(ReviewDimens.toggleSize)
        )
    }
}

/**
 * Builds count sample options with ids like_0, like_1, and so on. Even indices get a subtitle, and
 * indices divisible by 3 are UP while the others are DOWN. For example, index 3 is UP with no
 * subtitle, index 4 is DOWN with a subtitle, and index 6 is UP with a subtitle. A count of 0
 * returns an empty list, which makes the content show the plain error drawer.
 */
fun createDummyComposeOrderRatingLikes(count: Int = 20): List<RatingLikeItem> {
    return List(count) { index ->
        RatingLikeItem(
            id = "like_$index",
            title = "Item $index",
            subtitle = if (index % 2 == 0) "Details for item $index" else null,
            type = if (index % 3 == 0) AttributeType.UP else AttributeType.DOWN
        )
    }
}
