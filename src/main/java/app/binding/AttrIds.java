/*
 * Holds a fixed table of thirteen integer ids in one public static array; only the reference is
 * final, so elements stay writable.
 */
package app.binding;

public abstract class AttrIds {

    public static final int[] attrIds =
            new int[] {
                2130968829,
                2130968952,
                2130968953,
                2130968954,
                2130968955,
                2130968956,
                2130968957,
                2130968958,
                2130969860,
                2130969906,
                2130969914,
                2130970004,
                2130970005
            };
}
