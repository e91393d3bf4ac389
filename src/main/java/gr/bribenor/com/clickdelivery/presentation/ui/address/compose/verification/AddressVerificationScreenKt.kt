/*
 * Renders an address entry form and connects it to AddressVerificationViewModel in both
 * directions. AddressVerificationScreen sends each user edit or click to the view model as an
 * intent through processIntent. It collects the view model's one-off uiEvent stream and turns
 * those events into navigation callbacks. It also observes uiState and passes the form, the error
 * flags and the intent-sending lambdas to the stateless AddressVerificationScreenContent. When
 * uiState holds an error drawer, the drawer is drawn over the form, and dismissing it sends
 * another intent.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import address.Address
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.CustomInput
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.InputType
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.SpacingStyle
import gr.bribenor.com.clickdelivery.compose.composable.StaticToolbar
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.model.AddressTypes
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.model.AddressVerificationErrors
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.model.AddressVerificationForm

/**
 * Stateful entry point. Callers supply only navigation callbacks, and every other interaction goes
 * through the view model.
 */
@Composable
fun AddressVerificationScreen(
    modifier: Modifier = Modifier,
    viewModel: AddressVerificationViewModel = viewModel(),
    onVerified: (Address) -> Unit = {},
    onSelectCityClicked: () -> Unit = {},
    onSelectAreaClicked: (city: String) -> Unit = {},
    onBackClicked: () -> Unit = {},
) {
    AppTheme {
        // Forward one-off UI events to the navigation callbacks
        LaunchedEffect(Unit) {
            // Keyed on Unit, so the collector starts once when the screen enters composition, is
            // not restarted by recomposition, and is cancelled when the screen leaves.
            viewModel.uiEvent.collect { uiEvent ->
                when (uiEvent) {
                    is AddressVerificationViewModel.VerificationEvent.AddressVerified -> {
                        // Hands the verified address to the caller, which decides where to
                        // navigate next.
                        onVerified(uiEvent.address)
                    }

                    // Matched without "is", so this branch compares by equality against a single
                    // object rather than checking for a class carrying data.
                    AddressVerificationViewModel.VerificationEvent.CityClicked -> {
                        onSelectCityClicked()
                    }

                    is AddressVerificationViewModel.VerificationEvent.AreaClicked -> {
                        // The event carries the city, so the caller receives it together with the
                        // area request.
                        onSelectAreaClicked(uiEvent.city)
                    }
                }
            }
        }

        // By default this collects only while the lifecycle is at least STARTED, so state updates
        // are not collected while the screen is stopped.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Field values come from viewModel.form, while the error flags come from uiState, so the
        // text and its error marking are read from two separate sources.
        AddressVerificationScreenContent(
            modifier = modifier,
            form = viewModel.form,
            inErrorState = uiState.inErrorState,
            errors = uiState.formErrors,
            onStreetChanged = { viewModel.processIntent(StreetChanged(it)) },
            onStreetNumberChanged = { viewModel.processIntent(StreetNumberChanged(it)) },
            onZipChanged = { viewModel.processIntent(ZipChanged(it)) },
            onCityClicked = { viewModel.processIntent(CityClicked.INSTANCE) },
            onAreaClicked = { viewModel.processIntent(AreaClicked.INSTANCE) },
            onTypeSelected = { viewModel.processIntent(TypeSelected(it)) },
            onContinueClicked = { viewModel.processIntent(ContinueClicked.INSTANCE) },
            onBackClicked = onBackClicked,
        )

        // The drawer stays on screen for as long as uiState holds a non-null errorDrawer;
        // dismissing it only sends an intent to the view model.
        uiState.errorDrawer?.let { errorDrawer ->
            val title = stringResource(id = errorDrawer.titleRes)
            val message = stringResource(id = errorDrawer.messageRes)

            ErrorDrawer(
                onDismissRequest = { viewModel.processIntent(VerificationErrorDrawerDismissed.INSTANCE) },
                title = title,
                description = message,
            )
        }
    }
}

/**
 * Stateless layout that draws from its parameters and reports interactions through lambdas. This
 * makes it usable from the preview with default-constructed form and errors.
 */
@Composable
internal fun AddressVerificationScreenContent(
    form: AddressVerificationForm,
    errors: AddressVerificationErrors,
    modifier: Modifier = Modifier,
    inErrorState: Boolean = false,
    onStreetChanged: (String) -> Unit = {},
    onStreetNumberChanged: (String) -> Unit = {},
    onZipChanged: (String) -> Unit = {},
    onCityClicked: () -> Unit = {},
    onAreaClicked: () -> Unit = {},
    onTypeSelected: (Address.AddressLabel) -> Unit = {},
    onContinueClicked: () -> Unit = {},
    onBackClicked: () -> Unit = {},
) {
    // Hoisted so the toolbar and the scrolling column share one scroll state.
    val scrollState = rememberScrollState()

    Scaffold(
        modifier = modifier.fillMaxSize(),
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onBackground,
        topBar = {
            StaticToolbar(
                title = stringResource(id = StringResources.new_address_title),
                modifier = Modifier.statusBarsPadding(),
                showText = scrollState.value > 0,
                onIconClicked = onBackClicked,
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .imePadding()
                    .background(color = MaterialTheme.colorScheme.background),
            ) {
                // Weight 1f gives this column all the height left over after MainButton, which
                // keeps the button pinned at the bottom while the fields scroll. The imePadding
                // above moves both of them clear of the keyboard.
                Column(
                    modifier = Modifier
                        .weight(weight = 1f)
                        .verticalScroll(scrollState)
                        .padding(all = Dimens.SpacingScale.horizontalMedium),
                ) {
                    // Street and street number share one row in a 65/35 split of the available
                    // width.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        CustomInput(
                            modifier = Modifier.weight(.65f),
                            hint = stringResource(id = StringResources.address_street),
                            text = form.street.value,
                            hasError = errors.streetError,
                            inputType = InputType.TEXT,
                            onValueChanged = onStreetChanged,
                        )

                        // The padding is applied after the weight, so the gap between the two
                        // fields comes out of the number field's 35% share.
                        CustomInput(
                            modifier = Modifier
                                .weight(.35f)
                                .padding(start = Dimens.SpacingScale.horizontalMedium),
                            hint = stringResource(id = StringResources.address_street_no),
                            text = form.streetNumber.value,
                            hasError = errors.streetNumberError,
                            inputType = InputType.TEXT,
                            onValueChanged = onStreetNumberChanged,
                        )
                    }

                    // City is a drop-down that only reports the click. Its displayed value changes
                    // only when the view model updates form.city.
                    CustomInput(
                        modifier = Modifier.padding(top = Dimens.SpacingScale.verticalMedium),
                        hint = stringResource(id = StringResources.address_city),
                        text = form.city.value,
                        hasError = errors.cityError,
                        inputType = InputType.DROP_DOWN,
                        onClicked = onCityClicked,
                    )

                    // Area follows the same click-only pattern, and the view model adds the
                    // current city when it emits AreaClicked.
                    CustomInput(
                        modifier = Modifier.padding(top = Dimens.SpacingScale.verticalMedium),
                        hint = stringResource(id = StringResources.address_area),
                        text = form.area.value,
                        hasError = errors.areaError,
                        inputType = InputType.DROP_DOWN,
                        onClicked = onAreaClicked,
                    )

                    CustomInput(
                        modifier = Modifier.padding(top = Dimens.SpacingScale.verticalMedium),
                        hint = stringResource(id = StringResources.address_zip),
                        text = form.zip.value,
                        hasError = errors.zipError,
                        inputType = InputType.TEXT,
                        onValueChanged = onZipChanged,
                    )

                    // This text is always shown and only its colour changes. With
                    // Color.Unspecified the colour falls back to the style or the surrounding
                    // content colour, which is onBackground from the Scaffold.
                    Text(
                        modifier = Modifier.padding(top = Dimens.SpacingScale.verticalSmall),
                        text = stringResource(id = StringResources.address_verification_error_text),
                        color = if (inErrorState) {
                            MaterialTheme.colorScheme.error
                        } else {
                            Color.Unspecified
                        },
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // Highlights the label held in form.label and sends a new choice as a
                    // TypeSelected intent.
                    AddressTypes(
                        modifier = Modifier.padding(top = Dimens.SpacingScale.verticalSmall),
                        selected = form.label.value,
                        onClicked = onTypeSelected,
                    )

                    Text(
                        modifier = Modifier.padding(vertical = Dimens.SpacingScale.verticalMedium),
                        text = AnnotatedString.fromHtml(stringResource(id = StringResources.address_more_details_later)),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // Placed outside the scrolling column, so Continue stays visible whatever the
                // scroll position.
                MainButton(
                    title = stringResource(id = StringResources._continue),
                    onClick = onContinueClicked,
                    styleType = SpacingStyle.SPACING_WITH_BORDER,
                )
            }
        },
    )
}

@Preview
@Composable
private fun AddressVerificationScreenPreview() {
    // Previews only the content in dark theme, without a view model or event collection.
    AppTheme(darkTheme = true) {
        AddressVerificationScreenContent(
            form = AddressVerificationForm(),
            errors = AddressVerificationErrors(),
        )
    }
}
