/*
 * Matches exactly one char and describes itself by writing that char as a four-digit hex escape.
 */
package app.base;

public final class SingleCharMatcher extends CharPredicate {
  public final char match;

  public SingleCharMatcher(char match) {
    this.match = match;
  }

  @Override
  public boolean matches(char c) {
    return (c == match);
  }

  @Override
  public String toString() {
    StringBuilder description = new StringBuilder("CharMatcher.is('");
    // Render the character as a \\uXXXX escape
    char[] escape = {'\\', 'u', '\0', '\0', '\0', '\0'};
    char remaining = match;
    // Digits fill from the right, lowest nibble first: for 'A' (0x41), index 5 gets '1', index 4
    // gets '4', and indexes 3 and 2 get '0', giving the digits 0041.
    for (int i = 0; i < 4; i++) {
      escape[5 - i] = "0123456789ABCDEF".charAt(remaining & 0xF);
      remaining >>= 4;
    }
    description.append(String.copyValueOf(escape)).append("')");
    return description.toString();
  }
}
