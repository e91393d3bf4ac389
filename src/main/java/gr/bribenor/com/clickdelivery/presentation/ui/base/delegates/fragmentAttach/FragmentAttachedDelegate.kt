/*
 * Broadcasts fragments attached to the activity: callers push each fragment in through
 * triggerFragmentAttached, and subscribers receive it from fragmentAttachedObservable, which is
 * backed by one PublishProcessor. The delegate starts observing the activity lifecycle at
 * construction and detaches itself when the activity is destroyed.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.fragmentAttach

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import presenter.BasePresenter as BaseDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor

/**
 * Delegate which emits the fragments that get attached to the activity.
 */

class FragmentAttachedDelegate(activity: BaseActivity) : BaseDelegate<BaseActivity>(activity), LifecycleObserver {

    /**
     * A PublishProcessor replays nothing, so a subscriber only sees fragments pushed after it
     * subscribed.
     */
    private val processor: PublishProcessor<Fragment> = PublishProcessor.create()

    /**
     * The processor is returned typed as Flowable, which keeps onNext out of callers' view.
     */
    val fragmentAttachedObservable: Flowable<Fragment> get() = processor

    init {
        activity.lifecycle.addObserver(this)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        detach()
    }

    override fun detach() {
        super.detach()
        // remove observer from the activity
        reference?.lifecycle?.removeObserver(this)
    }

    fun triggerFragmentAttached(fragment: Fragment) {
        // With no current subscribers the fragment is simply not delivered to anyone.
        processor.onNext(fragment)
    }
}
