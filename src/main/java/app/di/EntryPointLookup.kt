package app.di

import android.content.Context
import app.component.ComponentManager
import app.component2.ComponentUnwrapper

/**
 * Resolves an entry point from the component that belongs to the application context.
 */
object EntryPointLookup {

  @JvmStatic
  fun getEntryPoint(context: Context, entryPoint: Class<*>): Any {
    // Always resolves through the application context, so any context given yields the same
    // component.
    return ComponentUnwrapper.unwrapComponent(
      ComponentManager.getComponent(context.applicationContext),
      entryPoint
    )
  }
}
