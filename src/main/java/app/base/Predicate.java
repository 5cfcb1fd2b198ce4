/*
 * Boolean test over a value of type T, the base that CharPredicate builds on.
 */
package app.base;

public interface Predicate<T> {
  boolean apply(T input);
}
