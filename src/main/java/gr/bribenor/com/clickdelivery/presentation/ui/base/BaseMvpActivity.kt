/*
 * Base MVP activity that wires a presenter, the command delegates and an Rx disposable container
 * to the lifecycle. onCreate registers the fragment-attach listener before super.onCreate and
 * attaches the presenter after it. onDestroy detaches the presenter and clears
 * compositeDisposable, which cancels any callbacks from postSafely that have not yet run.
 * commandInvoker must be assigned before any commands are executed.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base

import transition.TransitionType
import android.os.Bundle
import app.action.CommandsContextWrapper
import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.component.commands.CommandsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.fragmentAttach.FragmentAttachedDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentCommandInvoker
import gr.bribenor.com.clickdelivery.presentation.ui.contact.ContactPresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

abstract class BaseMvpActivity : BaseActivity(), BaseView {

    /**
     * Built on first access, with this activity passed to the presenter.
     */
    internal val contactDelegate by lazy { ContactPresenter(this) }

    /**
     * Reading this before assignment throws, whether the read comes from here or from a fragment's
     * executeCommands.
     */
    lateinit var commandInvoker: ComponentCommandInvoker

    /** Emits each fragment this activity attaches (the commands delegate listens to it). */
    val fragmentAttachedDelegate = FragmentAttachedDelegate(this)

    private val commandsDelegate = CommandsDelegate(this)

    protected val compositeDisposable = CompositeDisposable()

    open fun executeCommands(commandsContextWrapper: CommandsContextWrapper) {
        commandInvoker.executeCommands(commandsContextWrapper)
    }

    // Runs the callback on the main thread after the delay; cancelled when the activity is destroyed.
    protected fun postSafely(callback: () -> Unit, delay: Long = 0, delayTimeUnit: TimeUnit = TimeUnit.SECONDS) {
        // For example, postSafely(cb, 2) waits two seconds off the main thread and then runs cb on
        // the main thread. Errors are only logged.
        Completable.complete()
            .subscribeOn(Schedulers.newThread())
            .delay(delay, delayTimeUnit)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete(callback)
            .doOnError(Logger::e)
            .subscribe()
            .addTo(compositeDisposable)
    }

    /**
     * Must be set before onCreate for attachView to be called on it.
     */
    var presenter: BasePresenter? = null
        protected set(presenter) {
            field = presenter
        }


    /**
     * The default for subclasses that do not override it.
     */
    override fun getTransitionType(): TransitionType? =
        TransitionType.RIGHT_TO_LEFT

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate so that fragments restored during super.onCreate are
        // reported as well.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            fragmentAttachedDelegate.triggerFragmentAttached(fragment)
        }
        super.onCreate(savedInstanceState)
        val presenter = presenter
        if (presenter != null) {
            presenter.attachView(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null) {
            presenter!!.detach()
        }
        // Clearing disposes every tracked subscription, so delayed callbacks that are still
        // pending never run.
        compositeDisposable.clear()
    }

    /**
     * A public way to assign the presenter, since the property's setter is protected.
     */
    fun setBasePresenter(presenter: BasePresenter) {
        this.presenter = presenter
    }

}
