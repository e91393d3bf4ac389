/*
 * Shows the user's saved addresses and turns taps and swipes into intents for an
 * AddressListViewModel. AddressListScreen reads the view model's uiState, passes it to the
 * stateless AddressListScreenContent, and wraps each user action in an intent object carrying the
 * address id. The content picks one view from the state: an empty state, a loading shimmer, an
 * error drawer or the address list. Each row can be swiped to reveal edit and delete actions. A
 * delete confirmation drawer is laid over the content whenever the state names an address awaiting
 * confirmation.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.SpacingStyle
import gr.bribenor.com.clickdelivery.compose.composable.StateFeedback
import gr.bribenor.com.clickdelivery.compose.composable.ListHeader
import gr.bribenor.com.clickdelivery.compose.composable.StaticToolbar
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.composable.extension.disableSplitMotionEvents
import gr.bribenor.com.clickdelivery.compose.composable.shimmer.AddressShimmer
import gr.bribenor.com.clickdelivery.compose.composable.swipeable.SwipeableList
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.composable.AddressDeleteConfirmationDrawer
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.composable.AddressItem
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.model.ComposeListAddress
import assets.LottieAssets.EMPTY_STATE_LOTTIE
import mapper3.toString
import address.Address

/**
 * onAddressSelected and onEditAddressClicked are never called from the UI here; they go only to
 * collectAddressListEvents. onAddAddressClicked and onBackClicked are called directly and skip the
 * view model. Every other action reaches the view model as an intent holding an address id.
 */
@Composable
fun AddressListScreen(
    modifier: Modifier = Modifier,
    viewModel: AddressListViewModel = viewModel(),
    onAddressSelected: (Address) -> Unit = {},
    onAddAddressClicked: () -> Unit = {},
    onEditAddressClicked: (Address) -> Unit = {},
    onBackClicked: () -> Unit = {},
) {
    AppTheme {
        val listState = rememberLazyListState()
        // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
        // frame. For example, index 0 with offset 0 gives false, offset 12 gives true, and
        // scrolling further keeps true without a new value.
        val scrolled by remember {
            derivedStateOf {
                listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
            }
        }

        // Keyed on Unit, so it starts once when the screen enters composition, is cancelled when
        // it leaves, and is not restarted by recomposition or by a different viewModel argument.
        LaunchedEffect(Unit) {
            collectAddressListEvents(viewModel, onAddressSelected, onEditAddressClicked)
        }

        // With the default arguments, collection runs only while the lifecycle is at least
        // STARTED, so the state stops updating while the screen is in the background.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        AddressListScreenContent(
            uiState = uiState,
            modifier = modifier,
            listState = listState,
            scrolled = scrolled,
            onAddAddressClicked = onAddAddressClicked,
            onItemClicked = { address -> viewModel.processIntent(ItemClicked(address.id)) },
            onEditClicked = { addressId -> viewModel.processIntent(EditClicked(addressId)) },
            onDeleteClicked = { addressId -> viewModel.processIntent(DeleteClicked(addressId)) },
            onSwipeStarted = { addressId -> viewModel.processIntent(SwipeStarted(addressId)) },
            onSwipeEnded = { addressId -> viewModel.processIntent(SwipeEnded(addressId)) },
            onBackClicked = onBackClicked,
            onErrorDismissed = { viewModel.processIntent(ErrorDismissed.INSTANCE) },
            onSettingsClicked = { addressId ->
                viewModel.processIntent(SettingsClicked(addressId))
            },
        )

        // A null id means no drawer is shown. The captured addressId is what DeleteConfirmed
        // sends, and Cancel and outside dismissal both send DeleteCancelled, so the view model can
        // clear the id either way.
        uiState.confirmationDrawerId?.let { addressId ->
            AddressDeleteConfirmationDrawer(
                id = addressId,
                onConfirmClicked = { viewModel.processIntent(DeleteConfirmed(addressId)) },
                onCancelClicked = { viewModel.processIntent(DeleteCancelled.INSTANCE) },
                onDismissRequest = { viewModel.processIntent(DeleteCancelled.INSTANCE) },
            )
        }
    }
}

/**
 * Stateless, so it can be previewed with a hand-built UiState. The order of the when branches
 * decides precedence. emptyState beats loading, so both being true shows the empty view. Loading
 * beats errorDrawer. With all flags false and no addresses, the else branch also shows the empty
 * view.
 */
@Composable
private fun AddressListScreenContent(
    uiState: AddressListViewModel.UiState,
    scrolled: Boolean,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    onBackClicked: () -> Unit = {},
    onAddAddressClicked: () -> Unit = {},
    onItemClicked: (ComposeListAddress) -> Unit = {},
    onEditClicked: (Long) -> Unit = {},
    onDeleteClicked: (Long) -> Unit = {},
    onSwipeStarted: (Long) -> Unit = {},
    onSwipeEnded: (Long) -> Unit = {},
    onErrorDismissed: () -> Unit = {},
    onSettingsClicked: (Long) -> Unit = {},
) = Scaffold(
    modifier = modifier.fillMaxSize(),
    topBar = {
        StaticToolbar(
            title = stringResource(StringResources.addresses),
            showText = scrolled,
            modifier = Modifier.statusBarsPadding(),
            onIconClicked = onBackClicked,
        )
    },
    containerColor = MaterialTheme.colorScheme.background,
) { paddingValues ->
    when {
        uiState.emptyState -> EmptyContent(modifier = Modifier.padding(paddingValues))
        uiState.loading -> AddressShimmer(modifier = Modifier.padding(paddingValues))
        uiState.errorDrawer -> {
            // In this state only the drawer is drawn, with no list behind it, and it gets no
            // scaffold padding.
            ErrorDrawer(onDismissRequest = onErrorDismissed)
        }

        // The scaffold padding is passed as paddingValues instead of a padding modifier, so
        // SwipeableList applies it itself. The plain Modifier drops the screen's modifier, which
        // was already used on the Scaffold.
        uiState.addresses.isNotEmpty() -> AddressList(
            addressList = uiState.addresses,
            inServingMode = uiState.inServingMode,
            listState = listState,
            paddingValues = paddingValues,
            onItemClicked = onItemClicked,
            onEditClicked = onEditClicked,
            onDeleteClicked = onDeleteClicked,
            onSwipeStarted = onSwipeStarted,
            onSwipeEnded = onSwipeEnded,
            onAddAddressClicked = onAddAddressClicked,
            onSettingsClicked = onSettingsClicked,
            modifier = Modifier,
        )

        else -> EmptyContent(modifier = Modifier.padding(paddingValues))
    }
}

/**
 * Renders the empty state at a fixed 400dp width without a view model.
 */
@Preview
@Composable
private fun AddressListScreenPreview() {
    AppTheme(true) {
        AddressListScreenContent(
            uiState = AddressListViewModel.UiState(emptyState = true),
            scrolled = false,
            modifier = Modifier.width(400.dp),
        )
    }
}

/**
 * Lays out the list above a fixed add button. weight(1f) gives the list all the height the button
 * leaves, so the button stays in view while the list scrolls. testTagsAsResourceId exposes the
 * testTag values below as resource ids to UI automation.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun AddressList(
    inServingMode: Boolean,
    addressList : List<ComposeListAddress>,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    paddingValues: PaddingValues = PaddingValues(),
    onItemClicked: (ComposeListAddress) -> Unit = {},
    onEditClicked: (Long) -> Unit = {},
    onDeleteClicked: (Long) -> Unit = {},
    onSwipeStarted: (Long) -> Unit = {},
    onSwipeEnded: (Long) -> Unit = {},
    onAddAddressClicked: () -> Unit = {},
    onSettingsClicked : (Long) -> Unit = {}
) {
    Column {
        SwipeableList(
            modifier = modifier
                .weight(1f)
                .background(color = MaterialTheme.colorScheme.background)
                .disableSplitMotionEvents()
                .semantics { testTagsAsResourceId = true },
            items = addressList,
            listState = listState,
            onSwipeStarted = onSwipeStarted,
            onSwipeEnded = onSwipeEnded,
            header = {
                Header()
            },
            actions = { addressId ->
                // The swipe actions only receive the id, so the title is looked up for accessibility
                val title = addressList.find { it.id == addressId }?.title?.toString(LocalContext.current.resources).orEmpty()
                Action(
                    id = addressId,
                    image = painterResource(Drawables.ic_edit_with_bg),
                    contentDescription = stringResource(StringResources.list_item_address_edit_address_accessibility) +
                            " " +
                            title,
                    onClicked = onEditClicked,
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(horizontal = Dimens.SpacingScale.horizontalMedium)
                        .testTag("editAddressButton")
                )

                Action(
                    id = addressId,
                    image = painterResource(Drawables.ic_trash_with_bg),
                    contentDescription = stringResource(StringResources.menu_favorite_remove) +
                            " " +
                            title,
                    onClicked = onDeleteClicked,
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(end = Dimens.SpacingScale.horizontalMedium)
                        .testTag("deleteAddressButton")
                )
            },
            content = { address ->
                AddressItem(
                    address = address,
                    onClicked = { onItemClicked(address) },
                    modifier = Modifier.fillMaxWidth(),
                    inServingMode = inServingMode,
                    onSettingsClicked = onSettingsClicked
                )
            },
            paddingValues = paddingValues,
        )
        // Sits outside the list's scroll area, so adding an address stays reachable at any scroll
        // position.
        MainButton(
            title = stringResource(StringResources.home_address_add),
            onClick = onAddAddressClicked,
            styleType = SpacingStyle.SPACING_WITH_BORDER,
        )
    }
}

/**
 * The Box fills the height of the action slot and holds the icon at its end edge. The id is
 * captured when the action is composed and handed to onClicked on tap, so one callback can serve
 * every row. Ripple is turned off for the tap.
 */
@Composable
private fun Action(
    id: Long,
    image: Painter,
    contentDescription: String,
    onClicked: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxHeight(),
    ) {
        Image(
            painter = image,
            contentDescription = contentDescription,
            modifier = Modifier
                .size(Dimens.SizeScale.huge)
                .align(Alignment.CenterEnd)
                .singleClick(ripple = false) { onClicked(id) },
        )
    }
}

/**
 * Reuses Header so the screen title shows in the empty state just as it does at the top of the
 * list.
 */
@Composable
private fun EmptyContent(modifier: Modifier = Modifier) = Column(modifier = modifier) {
    Header()
    StateFeedback(
        modifier = Modifier.padding(horizontal = Dimens.SpacingScale.horizontalHuge),
        text = stringResource(StringResources.home_no_address),
        resId = EMPTY_STATE_LOTTIE,
    )
}

/**
 * Shared by the list's header slot and EmptyContent. Side padding uses the horizontal scale and
 * top and bottom use the vertical scale, so both views line up.
 */
@Composable
internal fun Header(modifier: Modifier = Modifier) = ListHeader(
    modifier = modifier.padding(
        start = Dimens.SpacingScale.horizontalMedium,
        top = Dimens.SpacingScale.verticalSmall,
        end = Dimens.SpacingScale.horizontalMedium,
        bottom = Dimens.SpacingScale.verticalMedium,
    ),
    title = stringResource(StringResources.addresses),
)
