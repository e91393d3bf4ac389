/*
 * Sets only the top padding and keeps the view's other three paddings.
 */
package gr.bribenor.com.clickdelivery.utils

import android.view.View

fun View.setPaddingTop(top: Int) = setPadding(paddingLeft, top, paddingRight, paddingBottom)
