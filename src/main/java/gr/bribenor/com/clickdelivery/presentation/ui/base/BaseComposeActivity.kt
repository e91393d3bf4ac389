/*
 * Base activity for Compose screens that frames the subclass content with an offline notice and
 * ties setup and cleanup to the lifecycle. onCreate applies the theme, plays the enter animation,
 * records the carrier name, builds the connectivity receiver and sets the content. The receiver is
 * registered in onResume and unregistered in onPause. While registered, it writes connectivity
 * into Compose state, which shows or hides the bottom snack message. finish plays the exit
 * animation, onLowMemory clears image memory and onDestroy clears PerseusManager.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base

import transition.TransitionType
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import di.accessors.ServiceAccessors
import logging.Logger
import androidx.navigation.NavHostController
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.SnackMessage
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.tracker.perseus.PerseusManager
import gr.bribenor.com.clickdelivery.utils.CacheManager
import gr.bribenor.com.clickdelivery.utils.NetworkUtils
import gr.bribenor.com.clickdelivery.utils.extensions.transitions
import theme.ThemeHelper

abstract class BaseComposeActivity : AppCompatActivity() {

    /**
     * Subclass screen content, placed first in the Box so the snack message is drawn above it.
     */
    @Composable
    abstract fun ProvideComposeContent()

    /**
     * A null value skips the custom animation both on creation and in finish.
     */
    abstract val transitionType: TransitionType?

    private var networkReceiver: BroadcastReceiver? = null
    /**
     * Compose state that starts as true, so the offline message stays hidden until a broadcast
     * reports no connection. Reading it inside setContent makes the content recompose whenever it
     * changes.
     */
    private var isNetworkAvailable = mutableStateOf(true)

    private fun clearImageMemory(){
        CacheManager.clearImageMemory(false)
    }

    private fun initializeNetworkReceiver(){
        // Only builds the receiver. Nothing listens until registerNetworkReceiver runs in
        // onResume.
        networkReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Each broadcast re-queries the connection state instead of reading the intent
                // extras.
                isNetworkAvailable.value = NetworkUtils.hasNetworkConnection(context)
            }
        }
    }

    private fun overrideActivityTransition(type: TransitionType?, isEnter: Boolean) {
        // When type is null the method returns here, so the system default animation is kept.
        val anim: Pair<Int, Int> = type?.let { transitions(it, isEnter) } ?: return
        // The pair's first value is the incoming animation and its second is the outgoing one,
        // matching the order overridePendingTransition expects.
        overridePendingTransition(anim.first, anim.second)
    }

    private fun registerNetworkReceiver() {
        // Failures are logged rather than thrown, so onResume continues.
        try {
            // The local copy lets the null check smart-cast the mutable property.
            val networkReceiver = networkReceiver
            if (networkReceiver != null) {
                registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    private fun unregisterNetworkReceiver() {
        try {
            val networkReceiver = networkReceiver
            if (networkReceiver != null) {
                // unregisterReceiver throws if the receiver is not registered. That exception is
                // caught below and logged.
                unregisterReceiver(networkReceiver)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    private fun updateCarrier() {
        // The safe cast yields null when no TelephonyManager is returned, and null is then passed
        // on as the carrier.
        val manager = baseContext.getSystemService(TELEPHONY_SERVICE) as? TelephonyManager
        val carrierName = manager?.networkOperatorName
        ServiceAccessors.configurationUseCaseAccessor.setCarrier(carrierName)
    }

    // Closes the activity once the navigation stack cannot go back any further.
    protected fun handleBackPress(navController: NavHostController) {
        if (!navController.navigateUp()) {
            finish()
        }
    }

    /**
     * The animation override follows super.finish so that it applies to this closing transition.
     */
    public override fun finish() {
        super.finish()
        overrideActivityTransition(transitionType, false)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the theme is in place before the activity sets up its
        // window and content.
        ThemeHelper.applyCurrentTheme(this)
        super.onCreate(savedInstanceState)
        overrideActivityTransition(transitionType, true)
        updateCarrier()
        // This must run before onResume, or registerNetworkReceiver finds a null receiver and
        // registers nothing.
        initializeNetworkReceiver()
        setContent {
            AppTheme {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    ProvideComposeContent()
                    // Visible exactly when the last broadcast reported no network connection.
                    SnackMessage(
                        text = getString(StringResources.no_internet_connection),
                        visible = !isNetworkAvailable.value,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        testStyle = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy of any subclass.
        PerseusManager.clear()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        clearImageMemory()
    }

    override fun onPause() {
        super.onPause()
        // Paired with registration in onResume, so the receiver only listens while the activity is
        // in the foreground.
        unregisterNetworkReceiver()
    }

    override fun onResume() {
        super.onResume()
        registerNetworkReceiver()
    }
}
