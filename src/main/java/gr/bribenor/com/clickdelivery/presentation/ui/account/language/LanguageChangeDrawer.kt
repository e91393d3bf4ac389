package gr.bribenor.com.clickdelivery.presentation.ui.account.language

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.LanguageChangeDrawerBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import language.Language

/**
 * The language picker: one row per language the app offers, the current one checked. A picked
 * language is reported to the listener (a parent fragment implementing it, else the host
 * activity) and the sheet closes; closing it in any way is reported as well.
 */
class LanguageChangeDrawer : BottomSheetFragment<LanguageChangeDrawerBinding>() {

    interface LanguageChangeListener {
        fun onLanguageSelected(language: Language?)

        fun onLanguageBottomSheetDismissed() {}

        /** The default bodies, for Java implementers. */
        abstract class Defaults {
            companion object {
                @JvmStatic
                fun onLanguageBottomSheetDismissed(listener: LanguageChangeListener) {}
            }
        }
    }

    private var listener: LanguageChangeListener? = null

    override fun inflate(inflater: LayoutInflater) = LanguageChangeDrawerBinding.inflate(inflater)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = (parentFragment as? LanguageChangeListener) ?: (context as? LanguageChangeListener)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.getBoolean(ARG_FULL_SCREEN) == true) {
            forceFullScreen()
        }
        val adapter = LanguageAdapter { language ->
            listener?.onLanguageSelected(language)
            onSafeDismiss()
        }
        binding?.languageRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.set(Language.entries)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onLanguageBottomSheetDismissed()
    }

    companion object {
        private const val ARG_FULL_SCREEN = "arg_full_screen"

        fun newInstance(isFullScreen: Boolean = false) = LanguageChangeDrawer().apply {
            arguments = bundleOf(ARG_FULL_SCREEN to isFullScreen)
        }
    }
}
