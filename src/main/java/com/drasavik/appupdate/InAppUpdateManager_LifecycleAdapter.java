/*
 * Relays lifecycle callbacks to one held InAppUpdateManager. callMethods is invoked for each event
 * and calls that receiver's onResume or onDestroy, ignoring every other event.
 */
package com.drasavik.appupdate;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards resume and destroy lifecycle events to the update manager.
 */
public class InAppUpdateManager_LifecycleAdapter implements GeneratedAdapter {
  public final InAppUpdateManager mReceiver;

  public InAppUpdateManager_LifecycleAdapter(InAppUpdateManager receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
      boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls flagged onAny return at once, so each receiver method runs only on its own specific
    // event.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // With a logger present, the call runs only when the logger approves it; without one it
      // always runs.
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        mReceiver.onResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        mReceiver.onDestroy();
      }
      return;
    }
  }
}
