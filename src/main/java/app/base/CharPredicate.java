/*
 * Lets subclasses supply only a primitive char test, while apply unboxes the Character and
 * delegates to it, so a null Character throws NullPointerException.
 */
package app.base;

public abstract class CharPredicate implements Predicate<Character> {
  public abstract boolean matches(char c);

  @Override
  public final boolean apply(Character character) {
    return matches(character);
  }
}
