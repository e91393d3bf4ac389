/*
 * Narrows a Fragment to AuthFlowListener by a type check, returning the same instance cast, or
 * throws IllegalStateException naming the fragment's class when it does not implement it.
 */
package gr.bribenor.com.clickdelivery.di.module

import androidx.fragment.app.Fragment
import di.routing.AuthFlowListener

object FragmentLifeCycleModule {

    fun provideLifeCycleOwner(fragment: Fragment): AuthFlowListener {
        if (fragment is AuthFlowListener) {
            return fragment
        } else {
            throw IllegalStateException("${fragment.javaClass.simpleName} is not injectable. Consider extending InjectableContext interface.")
        }
    }

}
