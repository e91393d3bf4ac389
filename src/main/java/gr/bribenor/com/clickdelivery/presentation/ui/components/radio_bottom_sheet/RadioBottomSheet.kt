/*
 * Shows a bottom sheet that lists the radio options of a ModalRadioComponent and turns a tap on
 * one option into commands. Before the sheet is shown, newInstance must set both the component and
 * the command invoker. onViewCreated then runs the component's init events, binds the title,
 * subtitle and list, and passes the options to RadioOptionsAdapter. The adapter calls
 * optionSelected when a row is tapped. If either value is missing, the sheet dismisses itself
 * straight away.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.radio_bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.CommandsContextWrapper
import app.action.DismissCommand
import app.ui.binding.RadioBottomSheetBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentCommandInvoker
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import ui.component.ModalRadioComponent
import ui.component.RadioOptionComponent

class RadioBottomSheet : BottomSheetFragment<RadioBottomSheetBinding>(), RadioOptionListener {

    /**
     * Lazy, so it reads component only on first use, which comes after newInstance has set it.
     * Every child must be a RadioOptionComponent, or the cast throws.
     */
    private val options by lazy { component?.componentList?.map { it as RadioOptionComponent } }
    private val adapter by lazy { RadioOptionsAdapter(this) }

    /**
     * This field and the next are plain fields, not kept in the arguments Bundle. A sheet rebuilt
     * by the framework through the no-argument constructor has both null and takes the dismiss
     * branch below.
     */
    private var component: ModalRadioComponent? = null
    private var commandInvoker: ComponentCommandInvoker? = null

    override fun inflate(inflater: LayoutInflater) = RadioBottomSheetBinding.inflate(inflater)
    override val isHalfScreen = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cc = component
        val invoker = commandInvoker

        if (cc != null && invoker != null) {
            invoker.executeCommands(CommandsContextWrapper(tag, cc.events?.init))

            binding?.apply {
                title.setTranslatableText(cc.title)
                subtitle.setTranslatableText(cc.subtitle)
                recyclerView.layoutManager = LinearLayoutManager(context)
                // A zero change duration means a row rebound after a selection change shows no
                // crossfade.
                recyclerView.itemAnimator?.changeDuration = 0
                recyclerView.adapter = adapter
            }

            options?.let { adapter.setNotOptional(it.toMutableList()) }
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Wraps the option's click events in a DismissCommand and runs them under this sheet's tag.
     * With no invoker, the tap does nothing.
     */
    override fun optionSelected(option: RadioOptionComponent) {
        commandInvoker?.let {
            it.executeCommands(
                CommandsContextWrapper(tag, listOf(DismissCommand(option.events?.click, null)))
            )
        }
    }

    companion object {
        fun newInstance(
            component: ModalRadioComponent,
            commandInvoker: ComponentCommandInvoker
        ) = RadioBottomSheet().apply {
            this.component = component
            this.commandInvoker = commandInvoker
        }
    }
}
