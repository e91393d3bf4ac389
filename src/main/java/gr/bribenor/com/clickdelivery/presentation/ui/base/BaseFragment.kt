/*
 * Base fragment that keeps a reference to the App while attached and posts a ScreenLoadedEvent
 * carrying screenType on every resume. It forwards commands to the host activity's invoker when
 * that host is a BaseMvpActivity. It also shows error dialogs through its child fragment manager.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base

import org.greenrobot.eventbus.EventBus
import android.content.Context
import androidx.fragment.app.Fragment
import app.action.CommandsContextWrapper
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericErrorDrawerDialog
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentCommandInvoker
import gr.bribenor.com.clickdelivery.tracker.ScreenLoadedEvent

abstract class BaseFragment : Fragment() {

    private var _app: App? = null
    /**
     * Null before onAttach, after onDetach, or when the application is not an App.
     */
    protected val app: App?
        get() = _app

    abstract val screenType: String

    /**
     * Null when the host is not a BaseMvpActivity, in which case executeCommands does nothing.
     * Otherwise the host must already have assigned its lateinit invoker, or reading it throws.
     */
    private val commandInvoker: ComponentCommandInvoker?
        get() = (activity as? BaseMvpActivity)?.commandInvoker

    fun executeCommands(commandsContextWrapper: CommandsContextWrapper) {
        commandInvoker?.executeCommands(commandsContextWrapper)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _app = activity?.application as? App
    }

    override fun onDetach() {
        super.onDetach()
        _app = null
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, including a return from the back stack.
        EventBus.getDefault().post(ScreenLoadedEvent(screenType))
    }

    /**
     * The title defaults to the generic failure string. The tag lets the child fragment manager
     * identify the shown dialog.
     */
    protected fun showErrorDialog(title: Int = StringResources.failure, message: Int, tag: String) {
        val dialog = GenericErrorDrawerDialog.newInstance(title, message)
        dialog.show(childFragmentManager, tag)
    }
}
