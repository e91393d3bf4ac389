/*
 * Receives the intent opened from a notification and routes it either through the splash screen or
 * straight to the screen that the notification's link resolves to. onCreate passes the launch
 * intent to checkIntent, which looks at the intent's data URI and at the app's first task. If this
 * activity is that task's base activity, the URI is passed on to SplashActivity; otherwise
 * DeepLinkNotificationHandler turns the URI into a navigation and then into an intent. Each branch
 * starts another activity and finishes this one, though the handler branch does so only when its
 * callback runs.
 */
package gr.bribenor.com.clickdelivery.presentation.ui

import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.SplashBinding
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkNotificationHandler
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity
import gr.bribenor.com.clickdelivery.utils.extensions.printStack
import javax.inject.Inject
import transition.TransitionType

/**
 * This activity is only for handling notifications properly.
 *
 * It decides whether to pass the touch to the splash screen or to the screen
 * that the notification's click action navigates to.
 * */
@AndroidEntryPoint
class NotificationHandlingActivity: BaseHiltActivity() {

    @Inject
    lateinit var notificationActionHandler: DeepLinkNotificationHandler

    override fun inflate(layoutInflater: LayoutInflater): SplashBinding {
        return SplashBinding.inflate(layoutInflater)
    }

    override fun getTransitionType(): TransitionType {
        return TransitionType.RIGHT_TO_LEFT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkIntent(intent)
    }

    private fun checkIntent(intent: Intent?) {
        printStack()

            // Without a data URI there is nothing to route, so control falls through to the plain
            // splash launch at the end.
            if (intent?.data != null) {
                val data = intent.data

                val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                val appTasks = activityManager.appTasks
                // Only the first of this app's tasks is inspected; with no task at all, the code
                // also falls through to the plain splash launch.
                val mainTask = appTasks.firstOrNull()

                if (mainTask != null) {
                    // This activity is the root of the task, so the app is started through the splash screen
                    if (mainTask.taskInfo.baseActivity == componentName) {
                        val intent = Intent(this, SplashActivity::class.java)
                        intent.data = data
                        startActivity(intent)
                        finish()
                        return
                    }
                    // The handler answers through a callback, so starting the target and finishing
                    // happen in there; the return below stops the fallback splash launch from also
                    // running.
                    notificationActionHandler.getNavigationFromClickAction(data.toString()) { navigation ->
                        val newIntent =
                            notificationActionHandler.getIntentFromNavigation(
                                navigation,
                                data.toString(),
                                this
                            )
                        startActivity(newIntent)
                        finish()
                    }
                    return
                }
            }

            startActivity(Intent(this, SplashActivity::class.java))
            finish()
    }

}
