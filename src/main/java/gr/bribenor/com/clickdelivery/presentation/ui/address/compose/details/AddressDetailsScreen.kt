/*
 * Builds the delivery-address details screen in Jetpack Compose by joining an
 * AddressDetailsViewModel to a stateless layout. AddressDetailScreen starts one event collector,
 * observes uiState with lifecycle awareness, and turns each user action except map taps into an
 * intent passed to viewModel.processIntent. The layout stacks a scrolling column with a map and a
 * form sheet that overlaps it, a continue button pinned below, and a toolbar drawn on top whose
 * state follows the same scroll position. Error and country-code drawers and a loading dialog are
 * layered over everything while their uiState fields are set, and two dark-theme previews render
 * the screen without a live view model.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import app.address.AddressDetailsErrors
import app.address.AddressDetailsForm
import address.Address.AddressLabel
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.BackButton
import gr.bribenor.com.clickdelivery.compose.composable.CommentTextField
import gr.bribenor.com.clickdelivery.compose.composable.CustomInput
import gr.bribenor.com.clickdelivery.compose.composable.EditPinPill
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.FixedMapPin
import gr.bribenor.com.clickdelivery.compose.composable.InputType
import gr.bribenor.com.clickdelivery.compose.composable.LoadingDialog
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.SpacingStyle
import gr.bribenor.com.clickdelivery.compose.composable.ToolbarWithAlpha
import gr.bribenor.com.clickdelivery.compose.composable.extension.calculateAlphaStateBasedOnScroll
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import address.Address
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.presentation.composable.MapContainer
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes.CountryCodesDrawer
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.model.AddressTypes

/**
 * Stateful entry point. viewModel defaults to viewModel(), which is scoped to the nearest
 * ViewModelStoreOwner, so callers can inject one instead. onMapClicked goes straight to the
 * caller, while onAddressSaved, onEditPinClicked and onBackClicked are handed to collectUiEvents
 * alongside the view model.
 */
@Composable
fun AddressDetailScreen(
    modifier: Modifier = Modifier,
    viewModel: AddressDetailsViewModel = viewModel(),
    onAddressSaved: (Address) -> Unit = {},
    onBackClicked: () -> Unit = {},
    onEditPinClicked: (Address) -> Unit = {},
    onMapClicked: (GeoPoint) -> Unit = {},
) {
    AppTheme {
        // Keyed on Unit, the effect starts once when the screen enters composition and is
        // cancelled when it leaves; recomposition does not restart it, so the callbacks captured
        // at first composition are the ones collectUiEvents keeps.
        LaunchedEffect(Unit) {
            collectUiEvents(viewModel, onAddressSaved, onEditPinClicked, onBackClicked)
        }

        // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED; each
        // new uiState value recomposes everything below that reads it.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // Field values come from viewModel.form, not from uiState, while errors, map config and
        // pin visibility come from uiState, so the form text and its error flags are read from two
        // separate sources.
        AddressDetailsScreenContent(
            form = viewModel.form,
            errors = uiState.formErrors,
            mapConfig = uiState.mapConfig,
            showEditPin = uiState.showEditPin,
            modifier = modifier,
            onContinueClicked = { viewModel.processIntent(ContinueClicked.INSTANCE) },
            onBackClicked = onBackClicked,
            onCountryCodeClicked = { viewModel.processIntent(CountryCodeClicked.INSTANCE) },
            onPhoneNumberChanged = { viewModel.processIntent(PhoneNumberChanged(it)) },
            onDoorbellChanged = { viewModel.processIntent(DoorbellChanged(it)) },
            onAddressLabelChanged = { viewModel.processIntent(AddressLabelChanged(it)) },
            onFloorChanged = { viewModel.processIntent(FloorChanged(it)) },
            onCommentChanged = { viewModel.processIntent(CommentChanged(it)) },
            onEditPinClicked = { viewModel.processIntent(EditClicked.INSTANCE) },
            onMapClicked = onMapClicked,
        )

        // The drawer stays on screen as long as errorDrawer is non-null; dismissing only sends
        // ErrorDrawerDismissed, so it disappears when the view model clears that field.
        uiState.errorDrawer?.let {
            ErrorDrawer(
                onDismissRequest = { viewModel.processIntent(ErrorDrawerDismissed.INSTANCE) },
                title = stringResource(it.titleRes),
                description = stringResource(it.messageRes),
            )
        }

        // countryCodesDrawer serves both as the visibility flag and as the list of items. Inside
        // onSelected the implicit it shadows the outer one and is the chosen item, not the list.
        uiState.countryCodesDrawer?.let {
            CountryCodesDrawer(
                items = it,
                onDismissRequest = { viewModel.processIntent(CountryCodesDismissed.INSTANCE) },
                onSelected = { viewModel.processIntent(CountryCodeSelected(it)) },
            )
        }

        // Dismissing the dialog sends LoadingDismissed instead of hiding it locally, so it stays
        // up until uiState.loading turns false.
        if (uiState.loading) LoadingDialog(onDismissRequest = { viewModel.processIntent(LoadingDismissed.INSTANCE) })
    }
}

/**
 * Stateless layout: every callback defaults to a no-op so previews can draw it with plain values.
 * scrollState is hoisted so the scrolling column and the toolbar read the same position.
 */
@Composable
internal fun AddressDetailsScreenContent(
    form: AddressDetailsForm,
    errors: AddressDetailsErrors,
    mapConfig: MapConfig,
    showEditPin: Boolean,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    onContinueClicked: () -> Unit = {},
    onBackClicked: () -> Unit = {},
    onCountryCodeClicked: () -> Unit = {},
    onPhoneNumberChanged: (String) -> Unit = {},
    onDoorbellChanged: (String) -> Unit = {},
    onAddressLabelChanged: (AddressLabel) -> Unit = {},
    onFloorChanged: (String) -> Unit = {},
    onCommentChanged: (String) -> Unit = {},
    onEditPinClicked: () -> Unit = {},
    onMapClicked: (GeoPoint) -> Unit = {},
) {
    // imePadding on the outer Box lifts the whole layout, continue button included, above the soft
    // keyboard.
    Box(modifier = modifier.imePadding()) {
        Column {
            // weight(1f) gives the scrolling column all height left after MainButton is measured,
            // which keeps the button fixed at the bottom while the map and form scroll.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState),
            ) {
                // Inside verticalScroll the height constraint is unbounded, so this Box takes its
                // height from its tallest child, the form sheet with its large top padding, rather
                // than from the screen.
                Box(modifier = Modifier.fillMaxSize()) {
                    MapContent(
                        mapConfig = mapConfig,
                        showEditPin = showEditPin,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(Dimens.CountryPickerDimens.mapHeight)
                            .align(Alignment.TopCenter),
                        onEditPinClicked = onEditPinClicked,
                        onMapClicked = onMapClicked,
                    )

                    // This back button sits on the map and scrolls away with it; the toolbar's
                    // icon stays fixed and calls the same onBackClicked.
                    BackButton(
                        modifier = Modifier
                            .statusBarsPadding()
                            .padding(top = Dimens.ItemDimens.topPadding)
                            .align(Alignment.TopStart)
                            .focusable(true)
                            .singleClick(ripple = false, onClick = { onBackClicked() }),
                    )

                    // The form sheet overlaps the bottom of the map by one medium spacing.
                    val shape = RoundedCornerShape(topStart = Dimens.radiusLarge, topEnd = Dimens.radiusLarge)
                    // Padding comes before shadow, clip and background, so the shadow, rounded top
                    // corners and surface colour begin at the sheet's top edge instead of the
                    // Box's top. With a map height of 300dp and verticalMedium of 16dp, for
                    // example, the sheet starts at 284dp.
                    FormContent(
                        form = form,
                        errors = errors,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .padding(top = Dimens.CountryPickerDimens.mapHeight - Dimens.SpacingScale.verticalMedium)
                            .shadow(Dimens.elevation, shape)
                            .clip(shape)
                            .background(MaterialTheme.colorScheme.surface),
                        onCountryCodeClicked = onCountryCodeClicked,
                        onPhoneNumberChanged = onPhoneNumberChanged,
                        onDoorbellChanged = onDoorbellChanged,
                        onAddressLabelChanged = onAddressLabelChanged,
                        onFloorChanged = onFloorChanged,
                        onCommentChanged = onCommentChanged,
                    )
                }
            }

            // Placed outside the scrolling column, so it stays visible whatever the scroll
            // position.
            MainButton(
                title = stringResource(StringResources._continue),
                onClick = onContinueClicked,
                styleType = SpacingStyle.SPACING_WITH_BORDER,
            )
        }

        // Declared last in the outer Box, so it draws over the map and back button. Its state
        // comes from calculateAlphaStateBasedOnScroll applied to the shared scrollState with 0.4f.
        ToolbarWithAlpha(
            title = stringResource(StringResources.address_delivery_information),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding(),
            state = calculateAlphaStateBasedOnScroll(scrollState, 0.4f),
            onIconClicked = onBackClicked,
        )
    }
}

/**
 * Map section: a MapContainer, a pin fixed at the centre of the box and an optional edit pill,
 * layered in that order.
 */
@Composable
private fun MapContent(
    mapConfig: MapConfig,
    showEditPin: Boolean,
    modifier: Modifier = Modifier,
    onEditPinClicked: () -> Unit = {},
    onMapClicked: (GeoPoint) -> Unit = {},
) {
    Box(
        modifier = modifier,
    ) {
        // The bottom content padding equals the strip the form sheet covers, which keeps the map's
        // padded area clear of the overlap.
        MapContainer(
            config = mapConfig,
            contentPadding = PaddingValues(bottom = Dimens.SpacingScale.verticalMedium),
            onMapClicked = onMapClicked,
        )

        // The pin is aligned to the centre of the box, not to a map coordinate, so it stays still
        // while the map beneath it moves.
        FixedMapPin(modifier = Modifier.align(Alignment.Center)) {}

        // Shown only when showEditPin is true; in the screen, its click becomes
        // processIntent(EditClicked.INSTANCE) rather than a direct call to navigation.
        if (showEditPin) EditPinPill(
            onClick = onEditPinClicked,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = Dimens.SpacingScale.verticalHuge),
        )
    }
}

/**
 * Shows values from form and error flags from errors and keeps no local state; every edit goes up
 * through a callback, so the text on screen changes only after the form values change.
 */
@Composable
private fun FormContent(
    form: AddressDetailsForm,
    errors: AddressDetailsErrors,
    modifier: Modifier = Modifier,
    onCountryCodeClicked: () -> Unit = {},
    onPhoneNumberChanged: (String) -> Unit = {},
    onDoorbellChanged: (String) -> Unit = {},
    onAddressLabelChanged: (AddressLabel) -> Unit = {},
    onFloorChanged: (String) -> Unit = {},
    onCommentChanged: (String) -> Unit = {},
) {
    Column(
        modifier = modifier
            .padding(horizontal = Dimens.SpacingScale.horizontalMedium)
            .background(MaterialTheme.colorScheme.surface),
    ) {
        Text(
            text = stringResource(StringResources.address_delivery_information),
            modifier = Modifier.padding(top = Dimens.SpacingScale.verticalMedium),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
        )

        // Street and number are joined by one space; when streetNumber is empty the line ends with
        // a trailing space.
        Text(
            text = "${form.street.value} ${form.streetNumber.value}",
            modifier = Modifier.padding(top = Dimens.SpacingScale.verticalSmall),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleSmall,
        )

        CustomInput(
            modifier = Modifier.padding(top = Dimens.SpacingScale.verticalMedium),
            text = form.floor.value,
            onValueChanged = onFloorChanged,
            hint = stringResource(StringResources.address_floor_hint),
            hasError = errors.floorError,
            inputType = InputType.TEXT,
        )

        CustomInput(
            modifier = Modifier.padding(top = Dimens.SpacingScale.verticalMedium),
            text = form.doorbell.value,
            onValueChanged = onDoorbellChanged,
            hint = stringResource(StringResources.address_doorbell_hint),
            hasError = errors.doorbellError,
            inputType = InputType.TEXT,
        )

        Row(
            modifier = Modifier
                .padding(top = Dimens.SpacingScale.verticalMedium)
                .fillMaxWidth(),
        ) {
            // Read-only picker: it has an empty hint, no onValueChanged and no error flag, and
            // tapping it calls onCountryCodeClicked, which in the screen asks the view model to
            // open the country-code drawer. Flag and prefix are separated by two spaces.
            CustomInput(
                modifier = Modifier.width(Dimens.CountryPickerDimens.countryCodeWidth),
                hint = "",
                text = "${form.countryCodeFlag.value}  ${form.countryCodePrefix.value}",
                inputType = InputType.DROP_DOWN,
                onClicked = onCountryCodeClicked,
            )
            // Uses InputType.NUMBER and the start padding spaces it from the fixed-width
            // country-code box; its errors come from phoneNumberError.
            CustomInput(
                modifier = Modifier.padding(start = Dimens.SpacingScale.horizontalMedium),
                text = form.phoneNumber.value,
                onValueChanged = onPhoneNumberChanged,
                hint = stringResource(StringResources.address_phone_hint),
                hasError = errors.phoneNumberError,
                inputType = InputType.NUMBER,
            )
        }

        Text(
            text = stringResource(StringResources.address_directions),
            modifier = Modifier.padding(top = Dimens.SpacingScale.verticalHuge),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = Dimens.FontSizes.large,
                fontWeight = FontWeight.Bold,
            ),
        )

        // form.comment may hold null; orEmpty shows it as an empty field.
        CommentTextField(
            modifier = Modifier.padding(top = Dimens.SpacingScale.verticalMedium),
            text = form.comment.value.orEmpty(),
            hint = stringResource(StringResources.hint_address_comments),
            onValueChanged = onCommentChanged,
        )

        // selected is form.label.value, so the highlighted type follows the form, and a tap only
        // reports the new AddressLabel through onAddressLabelChanged.
        AddressTypes(
            modifier = Modifier.padding(vertical = Dimens.SpacingScale.verticalLarge),
            selected = form.label.value,
            onClicked = onAddressLabelChanged,
        )
    }
}

@Preview
@Composable
private fun AddressDetailScreenPreview() {
    // Dark-theme preview with inPreview set; the screen content comes from
    // AddressDetailsComposableSingletons.screenPreview.
    AppTheme(inPreview = true, darkTheme = true) {
        AddressDetailsComposableSingletons.screenPreview()
    }
}

@Preview
@Composable
private fun AddressDetailScreenWithoutPinPreview() {
    // Same dark preview setup, but rendered through screenPreviewAlt.
    AppTheme(inPreview = true, darkTheme = true) {
        AddressDetailsComposableSingletons.screenPreviewAlt()
    }
}
