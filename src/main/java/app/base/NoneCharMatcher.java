/*
 * Char predicate that rejects every character; callers share the INSTANCE object.
 */
package app.base;

public final class NoneCharMatcher extends CharPredicate {
  public static final NoneCharMatcher INSTANCE = new NoneCharMatcher();

  @Override
  public boolean matches(char c) {
    return false;
  }

  @Override
  public String toString() {
    return "CharMatcher.none()";
  }
}
