/*
 * Builds a tag from the class's simple name, an underscore and a random UUID.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import androidx.fragment.app.Fragment
import java.util.UUID

fun Fragment.generateTag() = "${javaClass.simpleName}_${UUID.randomUUID()}"
