package gr.bribenor.com.clickdelivery.tracker

import android.app.Application
import gr.bribenor.com.clickdelivery.SubscriberIndex
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.meta.SubscriberInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sun.misc.Unsafe

/**
 * Every class the app's generated subscriber index lists registers on a bus built with it (as App builds the
 * default one): each listed method exists with its event type, else register throws.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriberIndexTest {

    @Test
    fun everyIndexedSubscriberRegisters() {
        @Suppress("UNCHECKED_CAST")
        val table = SubscriberIndex::class.java.getDeclaredField("SUBSCRIBER_INDEX")
            .apply { isAccessible = true }.get(null) as Map<Class<*>, SubscriberInfo>
        // The bus reads only the subscriber's class, so no constructor (screen, helper ...) needs to run.
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        val bus = EventBus.builder().addIndex(SubscriberIndex()).build()

        val faults = table.keys.mapNotNull { subscriberClass ->
            try {
                val subscriber = unsafe.allocateInstance(subscriberClass)
                bus.register(subscriber)
                bus.unregister(subscriber)
                null
            } catch (e: RuntimeException) {
                "${subscriberClass.simpleName}: $e"
            } catch (e: LinkageError) {
                "${subscriberClass.simpleName}: $e"
            }
        }
        assertEquals("", faults.joinToString("\n"))
    }
}
