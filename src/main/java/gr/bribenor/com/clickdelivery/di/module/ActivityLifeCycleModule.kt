/*
 * Narrows an Activity to AuthFlowListener by a type check, returning the same instance cast, or
 * throws IllegalStateException naming the activity's class when it does not implement it.
 */
package gr.bribenor.com.clickdelivery.di.module

import android.app.Activity
import di.routing.AuthFlowListener

object ActivityLifeCycleModule {

    fun provideLifeCycleOwner(activity: Activity): AuthFlowListener {
        if (activity is AuthFlowListener) {
            return activity
        } else {
            throw IllegalStateException("${activity.javaClass.simpleName} is not injectable. Consider extending InjectableContext interface.")
        }
    }

}
