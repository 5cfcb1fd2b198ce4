/*
 * Builds an int table once, indexed by ProductType ordinal, mapping inapp to 1 and subs to 2.
 */
package app.binding;

import com.hypersoft.billing.dataClasses.ProductType;

// Switch table from ProductType ordinals to case labels.
public abstract class ProductTypeSwitchMapping {

    public static final int[] $SwitchMap$com$hypersoft$billing$dataClasses$ProductType;

    static {
        // Sized by values().length so every ordinal is a valid index; any constant without a case
        // keeps 0.
        int[] cases = new int[ProductType.values().length];
        try {
            // Each assignment has its own try, so a NoSuchFieldError skips only that entry.
            cases[ProductType.inapp.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cases[ProductType.subs.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$hypersoft$billing$dataClasses$ProductType = cases;
    }
}
