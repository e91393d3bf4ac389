package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification

import androidx.compose.runtime.Composable
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.model.AddressVerificationErrors
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.model.AddressVerificationForm

object AddressVerificationComposables {

  /**
   * Fixed preview state: default form, default errors and error state off, so it needs no view model.
   */
  val RenderContentPreview: @Composable () -> Unit = {
    AddressVerificationScreenContent(
      form = AddressVerificationForm(),
      errors = AddressVerificationErrors(),
      inErrorState = false
    )
  }
}
