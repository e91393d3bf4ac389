/*
 * Takes the Intent that launched or re-entered this screen, passes an authorization-response
 * Intent to GoogleSignInManager, and reports a failed sign-in for any other action. onStart and
 * onNewIntent both run checkIntent and then post finish() 500 ms later on the main looper.
 */
package gr.bribenor.com.clickdelivery.presentation.helper.deeplink

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import app.ui.binding.SplashBinding
import gr.bribenor.com.clickdelivery.presentation.helper.GoogleSignInManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import logging.Logger
import transition.TransitionType

open class DeepLinkingActivity : BaseActivity() {

    override fun getTransitionType() = TransitionType.RIGHT_TO_LEFT

    override fun inflate(layoutInflater: LayoutInflater) = SplashBinding.inflate(layoutInflater)

    private fun checkIntent(intent: Intent?) {
        Logger.debug(intent?.action)
        when (intent?.action) {
            "com.ideas2life.foodymobile.HANDLE_AUTHORIZATION_RESPONSE" -> {
                // The marker extra is put on the Intent object itself, so a second pass over the
                // same object, for example a repeated onStart, skips the hand-off.
                if (intent?.hasExtra("USED_INTENT") == false) {
                    GoogleSignInManager.getInstance().handleAuthorizationResponse(intent, this)
                    intent.putExtra("USED_INTENT", true)
                }
            }
            else -> {
                Logger.debug(intent?.action)
                // A null Intent or null action also lands here and reports Failure.
                GoogleSignInManager.getInstance().setGoogleSignInResponse(GoogleSignInManager.SignInResult.Failure)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        checkIntent(intent)
        super.onNewIntent(intent)
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 500L)
    }

    override fun onStart() {
        super.onStart()
        checkIntent(intent)
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 500L)
    }

}
