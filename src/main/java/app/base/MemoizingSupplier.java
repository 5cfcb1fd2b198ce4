/*
 * Wraps a Supplier so that its get succeeds at most once and the result is cached; later calls
 * skip the lock once delegate has been replaced by the UNSET marker.
 */
package app.base;

import app.support.IndexedSupplier;

public final class MemoizingSupplier<T> implements Supplier<T> {
  // Marks that the delegate has already been consumed
  public static final IndexedSupplier UNSET = new IndexedSupplier(1);
  public volatile Supplier<T> delegate;

  public T value;
  public final Object lock = new Object();

  public MemoizingSupplier(Supplier<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  public T get() {
    // The unlocked check is the fast path; the second check inside the lock stops two racing
    // threads from both calling the delegate.
    if (delegate != UNSET) {
      synchronized (lock) {
        if (delegate != UNSET) {
          T t = delegate.get();
          value = t;

          // UNSET is written only after value, so this volatile write publishes value to readers
          // on the fast path; if delegate.get throws, delegate stays set and the next call
          // retries.
          delegate = (Supplier<T>) UNSET;
          return t;
        }
      }
    }

    return value;
  }

  @Override
  public String toString() {
    Object value = delegate;
    if (value == UNSET) {
      value = "<supplier that returned " + this.value + ">";
    }
    return new StringBuilder("Suppliers.memoize(").append(value).append(")").toString();
  }
}
