/*
 * Shows the user's favourite shops. It collects the view model's UI state in a lifecycle-aware way
 * and shows a shimmer while loading, an empty-state view on error, or a swipeable list on success.
 * The screen creates one LazyListState and shares it between the list and the toolbar, whose
 * showText flag turns on once the list has scrolled away from its top. Row clicks, removals and
 * swipe start and end events go back to the view model. A shop click notifies the view model
 * before calling the caller's navigation callback. A network error also calls the caller's
 * onError, once for each error state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.model.ShopItemModel
import app.ui.model.SwipeableItem
import assets.LottieAssets.EMPTY_STATE_LOTTIE
import domain.combo.ViewTextString
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.ListHeader
import gr.bribenor.com.clickdelivery.compose.composable.ShopItem
import gr.bribenor.com.clickdelivery.compose.composable.StateFeedback
import gr.bribenor.com.clickdelivery.compose.composable.StaticToolbar
import gr.bribenor.com.clickdelivery.compose.composable.extension.disableSplitMotionEvents
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.composable.shimmer.ShopShimmerLayout
import gr.bribenor.com.clickdelivery.compose.composable.swipeable.ReadingDirection
import gr.bribenor.com.clickdelivery.compose.composable.swipeable.SwipeableList
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import mapper3.toString

/**
 * Wires the view model to the stateless content. The onShopClicked lambda it builds calls
 * viewModel.onShopClicked() before forwarding the shop id, so the view model sees the click before
 * the caller navigates.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FavoriteShopsComposeScreen(
    viewModel: FavoriteShopsViewModel,
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit = {},
    onShopClicked: (Long) -> Unit = {},
    onError: () -> Unit = {}
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // changes made while the screen is in the background arrive when it returns.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The state is created here, not inside FavoritesList, so that the toolbar's scrolled flag
    // reads the same scroll position as the list. If the list used its own default state, scrolled
    // would never change.
    val listState = rememberLazyListState()
    val scrolled by remember {
        // derivedStateOf recomposes readers only when the boolean flips, not on every scroll
        // pixel. For example, index 0 at offset 0 gives false, and index 0 at offset 12 or index 2
        // at offset 0 gives true.
        derivedStateOf {
            listState.firstVisibleItemIndex > 0 ||
                    listState.firstVisibleItemScrollOffset > 0
        }
    }
    // testTagsAsResourceId exposes tags such as "userFavoriteShopsList" as resource ids to UI
    // automation tools.
    Scaffold(
        modifier = modifier.semantics { testTagsAsResourceId = true },
        topBar = {
            StaticToolbar(
                title = stringResource(StringResources.drawer_favorites),
                showText = scrolled,
                onIconClicked = onBackPressed
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onBackground
    ) { paddingValues ->
        FavoriteShopsContent(
            state = state,
            listState = listState,
            paddingValues = paddingValues,
            onShopClicked = {
                viewModel.onShopClicked()
                onShopClicked.invoke(it)
            },
            onDeleteClicked = viewModel::onRemoveClicked,
            onSwipeStarted = viewModel::onSwipeStarted,
            onSwipeEnded = viewModel::onSwipeEnded,
            onError = onError
        )
    }
}

/**
 * Stateless branch on the UI state. The modifier parameter reaches only the success list. The
 * loading and error branches build a fresh Modifier padded by the scaffold's paddingValues.
 */
@Composable
private fun FavoriteShopsContent(
    state: FavoriteShopsViewModel.FavoriteShopsUiState,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    paddingValues: PaddingValues = PaddingValues(0.dp),
    onShopClicked: (Long) -> Unit = {},
    onDeleteClicked: (Long) -> Unit = {},
    onSwipeStarted: (Long) -> Unit = {},
    onSwipeEnded: (Long) -> Unit = {},
    onError: () -> Unit = {}
) {
    // Any state other than Loading, Error and Success renders nothing.
    when (state) {
        FavoriteShopsViewModel.FavoriteShopsUiState.Loading -> {
            ShopShimmerLayout(
                modifier = Modifier.padding(paddingValues)
            )
        }

        is FavoriteShopsViewModel.FavoriteShopsUiState.Error -> {
            // An error shows the same view as having no favourites. The only difference is the
            // onError call below.
            EmptyContent(modifier = Modifier.padding(paddingValues))
            // Only the "error_network" message reaches onError. Any other message just shows the
            // empty state. The call runs in an effect keyed on the state, so it happens once per
            // Error state rather than on every recomposition.
            if (state.message == "error_network") {
                LaunchedEffect(state) {
                    onError.invoke()
                }
            }
        }

        is FavoriteShopsViewModel.FavoriteShopsUiState.Success -> {
            // favoriteShops can mix HeaderItem and ContentItem entries. FavoritesList renders the
            // two kinds differently.
            FavoritesList(
                shops = state.favoriteShops,
                modifier = modifier,
                paddingValues = paddingValues,
                listState = listState,
                onShopClicked = onShopClicked,
                onDeleteClicked = onDeleteClicked,
                onSwipeStarted = onSwipeStarted,
                onSwipeEnded = onSwipeEnded
            )
        }

        else -> {
            // No-op
        }
    }
}

/**
 * Empty-state layout: the favourites header without its subtitle, followed by the no-results text
 * and animation.
 */
@Composable
private fun EmptyContent(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Header(showDescription = false)
        StateFeedback(
            text = stringResource(StringResources.user_favorite_no_results),
            resId = EMPTY_STATE_LOTTIE,
            modifier = Modifier
                .padding(
                    horizontal = Dimens.SpacingScale.horizontalHuge
                )
        )
    }
}

/**
 * Renders the empty state in the dark theme only.
 */
@ThemePreviews
@Composable
private fun EmptyStatePreview() {
    AppTheme(
        darkTheme = true
    ) {
        EmptyContent()
    }
}

@ThemePreviews
@Composable
fun FavoriteShopsScreenErrorPreview() {
    // "Network Error" does not equal "error_network", so this preview never starts the onError
    // effect.
    val state = FavoriteShopsViewModel.FavoriteShopsUiState.Error("Network Error")

    FavoriteShopsContent(
        state = state
    )
}

@ThemePreviews
@Composable
fun FavoriteShopsScreenSuccessPreview() {
    // One base model is copied with a new id and name to build three distinct rows.
    val shopItem = ShopItemModel(
        id = 1,
        name = "Shop 1",
        logoUrl = null,
        logoBlurHash = null,
        ratingResource = ViewTextString("rating"),
        totalRatings = 1,
        showTotalRatings = true,
        cuisineName = "cuisine name",
        descriptionTags = emptyList(),
        isOpen = true,
        isFavorite = true,
        badge = null
    )
    // Each row key (1L, 2L, 3L) matches its shop id, the same pairing the live list relies on for
    // ids passed to the click and delete callbacks.
    val state = FavoriteShopsViewModel.FavoriteShopsUiState.Success(
        listOf<SwipeableItem>(
            SwipeableItem.ContentItem(
                1L,
                shopItem = shopItem
            ), SwipeableItem.ContentItem(
                2L,
                shopItem = shopItem.copy(
                    id = 2,
                    name = "Shop 2"
                )
            ), SwipeableItem.ContentItem(
                3L,
                shopItem = shopItem.copy(
                    id = 3,
                    name = "Shop 3"
                )
            )

        ).toMutableStateList()
    )

    FavoriteShopsContent(
        state = state,
        listState = rememberLazyListState(),
        paddingValues = PaddingValues(),
        onShopClicked = {},
        onDeleteClicked = {},
        onSwipeStarted = {},
        onSwipeEnded =  {}
    )
}

/**
 * Hands the items to SwipeableList and supplies three slots: a fixed header, per-item content, and
 * the delete action revealed for a row. SwipeableList passes that row's id to actions, and it is
 * forwarded unchanged to onDeleteClicked.
 */
@Composable
private fun FavoritesList(
    shops: List<SwipeableItem>,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    listState: LazyListState = rememberLazyListState(),
    onShopClicked: (Long) -> Unit = {},
    onDeleteClicked: (Long) -> Unit = {},
    onSwipeStarted: (Long) -> Unit = {},
    onSwipeEnded: (Long) -> Unit = {},
) {
    // Start and end padding are resolved with an explicit Ltr direction, so they are taken as
    // physical left and right in every locale. Top comes from the scaffold, so content starts
    // below the toolbar. Bottom is replaced with Dimens verticalMedium instead of the scaffold's
    // bottom inset. For example, scaffold top 64dp with start 0 gives list padding of top 64dp,
    // start 0 and end 0.
    SwipeableList(
        items = shops,
        listState = listState,
        modifier = modifier
            .fillMaxHeight()
            .disableSplitMotionEvents()
            .testTag("userFavoriteShopsList"),
        paddingValues = PaddingValues(
            start = paddingValues.calculateStartPadding(layoutDirection = LayoutDirection.Ltr),
            top = paddingValues.calculateTopPadding(),
            end = paddingValues.calculateEndPadding(layoutDirection = LayoutDirection.Ltr),
            bottom = Dimens.SpacingScale.verticalMedium
        ),
        direction = ReadingDirection.RightToLeft,
        onSwipeStarted = onSwipeStarted,
        onSwipeEnded = onSwipeEnded,
        header = {
            Header(
                showDescription = true
            )
        },
        content = { shop ->
            if (shop is SwipeableItem.HeaderItem) {
                // The header item's text is resolved against the current Context's resources at
                // composition time. The background colour is set explicitly so the label is drawn
                // on the screen background.
                Text(
                    text = shop.viewText.toString(LocalContext.current.resources),
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.background)
                        .padding(Dimens.SpacingScale.medium),
                    style =
                        MaterialTheme.typography.bodyLarge.copy(
                            fontSize = Dimens.FontSizes.large,
                            fontWeight = FontWeight.Bold
                        ),
                )
            } else if (shop is SwipeableItem.ContentItem) {
                // Content rows forward clicks with the shop's id. In the screen, this reaches the
                // view model and then the navigation callback.
                ShopItem(
                    model = shop.shopItem,
                    onShopClicked = onShopClicked
                )
            }
        },
        actions = { shopId ->
            Action(
                modifier = Modifier.background(MaterialTheme.colorScheme.surface),
                id = shopId,
                onDeleteClicked = onDeleteClicked
            )
        }
    )
}

/**
 * Delete action for one row. The trash image is centred in a full-width surface box, and tapping
 * it passes the row id to onDeleteClicked, which the screen wires to viewModel.onRemoveClicked.
 */
@Composable
private fun Action(
    id: Long,
    modifier: Modifier = Modifier,
    onDeleteClicked: (Long) -> Unit = {}
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(Dimens.SpacingScale.medium),
        contentAlignment = Alignment.TopStart
    ) {
        // The content description reuses the remove-from-favourites menu string, so accessibility
        // services announce the action.
        Image(
            painter = painterResource(Drawables.ic_trash_with_bg),
            contentDescription = stringResource(StringResources.menu_favorite_remove),
            modifier = Modifier
                .size(Dimens.SizeScale.huge)
                .align(Alignment.Center)
                .singleClick { onDeleteClicked.invoke(id) }
        )
    }
}

/**
 * Shared by the empty state and the list. Only the list passes showDescription = true to add the
 * add-to-favourites subtitle. Otherwise the subtitle is passed as an empty string.
 */
@Composable
private fun Header(
    showDescription: Boolean,
    modifier: Modifier = Modifier
) {
    ListHeader(
        modifier = modifier
            .padding(
                start = Dimens.SpacingScale.horizontalMedium,
                top = Dimens.SpacingScale.verticalSmall,
                end = Dimens.SpacingScale.horizontalMedium,
                bottom = Dimens.SpacingScale.verticalMedium
            ),
        title = stringResource(StringResources.drawer_favorites),
        subtitle = if (showDescription) {
            stringResource(StringResources.user_favorites_add)
        } else {
            ""
        }
    )
}
