/*
 * Observer that, when constructed, subscribes itself to a new registry built around a dispatch
 * handler for the given source, and ignores every change notification.
 */
package com.jp.adblock.obfuscated;

public final class SubscribedObserver extends StateObserver {
   public final ObserverRegistry registry;

   public SubscribedObserver(StateSource source) {
      ObserverRegistry registry = new ObserverRegistry(new DispatchHandler(17, source));
      registry.subscribe(this);
      this.registry = registry;
   }

   @Override
   public final void onChanged(boolean value) {
   }
}
