/*
 * Restricts an EditText's input. The helpers clear its text, opt it out of autofill on API 26 and
 * above, and block copy and paste. Blocking works in two parts: long-click is turned off, and a
 * selection action-mode callback is installed that refuses to open any menu.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.os.Build
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.core.widget.TextViewCompat

fun EditText.clear() {
    this.text.clear()
}

fun EditText.disableAutoFill() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Below API 26 the call does nothing.
        this.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
    }
}

fun EditText.disableCopyPaste() {
    // Stops a long press from opening selection.
    isLongClickable = false
    // Implements both the platform and the AppCompat callback so one object serves either kind of
    // ActionMode; create and prepare return false, which cancels the mode before any cut, copy or
    // paste menu is shown.
    class DisableCopyPasteCallback : ActionMode.Callback,
        androidx.appcompat.view.ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

        override fun onDestroyActionMode(mode: ActionMode?) = Unit

        override fun onActionItemClicked(
            mode: androidx.appcompat.view.ActionMode?,
            item: MenuItem?
        ): Boolean {
            return false
        }

        override fun onCreateActionMode(
            mode: androidx.appcompat.view.ActionMode?,
            menu: Menu?
        ): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: androidx.appcompat.view.ActionMode?) {
        }

        override fun onPrepareActionMode(
            mode: androidx.appcompat.view.ActionMode?,
            menu: Menu?
        ): Boolean {
            return false
        }
    }
    TextViewCompat.setCustomSelectionActionModeCallback(this, DisableCopyPasteCallback())
}
