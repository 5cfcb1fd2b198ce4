/*
 * Generic one-argument transformation from F to T that also redeclares equals.
 */
package app.base;

public interface Function<F, T> {
  T apply(F input);

  @Override
  boolean equals(Object object);
}
