/*
 * Injects a broadcast receiver through Hilt the first time it receives a broadcast. onReceive
 * calls inject, which looks up the receiver component from the context and hands this object over
 * for field injection. A volatile flag and a lock ensure this happens at most once, even when
 * broadcasts arrive on several threads.
 */
package gr.bribenor.com.clickdelivery.presentation.pushnotification.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseNotificationDismissReceiver extends BroadcastReceiver {
  /**
   * Volatile, so that a thread that does not take the lock still sees the flag once another thread
   * has set it.
   */
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  protected void inject(Context context) {
    // Double-checked locking so the receiver is injected only once.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          NotificationDismissReceiverComponent component =
              (NotificationDismissReceiverComponent) BroadcastReceiverComponentManager.generatedComponent(context);

          // The cast only succeeds when the runtime class is a NotificationDismissReceiver; any
          // other subclass fails here with a ClassCastException.
          NotificationDismissReceiver test = (NotificationDismissReceiver) UnsafeCasts.unsafeCast(this);
          component.injectNotificationDismissReceiver(test);
          // The flag is set only after injection returns, so if injection throws, the next
          // broadcast tries again.
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // A subclass must call super.onReceive before it uses its injected fields.
    inject(context);
  }
}
