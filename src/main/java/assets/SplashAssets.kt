package assets

import androidx.annotation.RawRes
import gr.bribenor.com.clickdelivery.R

/**
 * The splash screen's logo animation, as a raw resource id.
 */
@RawRes
val SPLASH_LOGO_LOTTIE: Int = R.raw.splash_logo
