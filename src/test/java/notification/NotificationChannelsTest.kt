package notification

import android.app.Application
import android.app.NotificationManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The channels the app registers at start: a push on the high channel pops up as a high-priority
 * alert.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationChannelsTest {

    @Test
    fun theHighChannelIsRegisteredWithHighImportance() {
        val context = RuntimeEnvironment.getApplication()
        NotificationChannels.init(context)

        val manager = context.getSystemService(NotificationManager::class.java)!!
        val channel = manager.getNotificationChannel(NotificationChannelSpec.ChannelId.HIGH.value)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
    }
}
