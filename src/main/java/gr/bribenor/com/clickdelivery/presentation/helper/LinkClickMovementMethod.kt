/*
 * Turns a finger lift on a URL span in a TextView into a call to onLinkClick with that span's URL,
 * and passes every other touch action to LinkMovementMethod's default handling. Subclasses decide
 * what a click does.
 */
package gr.bribenor.com.clickdelivery.presentation.helper

import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

abstract class LinkClickMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action

        if (action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event)
        }

        // The touch point is moved from view coordinates into layout coordinates by taking off the
        // padding and adding the scroll, so that the text offset lookup matches.
        var x = event.x.toInt()
        var y = event.y.toInt()

        x -= widget.totalPaddingLeft
        y -= widget.totalPaddingTop

        x += widget.scrollX
        y += widget.scrollY

        val layout: Layout? = widget.layout
        val line: Int = layout?.getLineForVertical(y) ?: 0

        val off: Int = layout?.getOffsetForHorizontal(line, x.toFloat()) ?: 0

        val link = buffer.getSpans(off, off, URLSpan::class.java)

        if (link.isNotEmpty()) {
            val linkClicked = link[0]

            val url = linkClicked?.url

            onLinkClick(url)
        }

        return true
    }

    abstract fun onLinkClick(url: String?)
}
