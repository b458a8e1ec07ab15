/*
 * Wraps a Provider so that get calls the delegate only while nothing is cached, then returns the
 * cached result to every later caller. of returns a ScopedProvider unchanged instead of wrapping
 * it a second time.
 */
package com.jp.adblock.obfuscated;

public final class ScopedProvider implements Supplier {
   /**
    * A private sentinel that no delegate can return, so a null result is cached like any other
    * value.
    */
   public static final Object UNINITIALIZED = new Object();
   public volatile Provider delegate;
   public volatile Object instance;

   public static Supplier of(Provider delegate) {
      if ((Object) delegate instanceof ScopedProvider) {
         return delegate;
      }
      ScopedProvider provider = new ScopedProvider();
      provider.instance = UNINITIALIZED;
      provider.delegate = delegate;
      return provider;
   }

   @Override
   public final Object get() {
      Object current = this.instance;
      Object uninitialized = UNINITIALIZED;
      if (current == uninitialized) {
         Object result;
         // Double-checked lazy initialization; the delegate is released after the first call.
         synchronized (this) {
            result = this.instance;
            if (result == uninitialized) {
               result = this.delegate.get();
               Object reentrant = this.instance;
               // Recursion is caught here: a nested get may already have stored a value. The same
               // value is accepted, but a different one throws.
               if (reentrant != uninitialized && reentrant != result) {
                  StringBuilder message = new StringBuilder("Scoped provider was invoked recursively returning different results: ");
                  message.append(reentrant);
                  message.append(" & ");
                  message.append(result);
                  message.append(". This is likely due to a circular dependency.");
                  throw new IllegalStateException(message.toString());
               }

               this.instance = result;
               // After this, get never reads the delegate again, so the reference is dropped.
               this.delegate = null;
            }
         }
         return result;
      }
      return current;
   }
}
