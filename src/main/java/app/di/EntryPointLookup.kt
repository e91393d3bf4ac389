package app.di

import android.content.Context
import app.component2.ComponentUnwrapper

/**
 * Resolves an entry point from the component that belongs to the application context.
 */
object EntryPointLookup {

  @JvmStatic
  fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T {
    // Always resolves through the application context, so any context given yields the same
    // component.
    return entryPoint.cast(ComponentUnwrapper.get(context.applicationContext, entryPoint))
  }
}
