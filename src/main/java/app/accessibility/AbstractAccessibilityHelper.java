/*
 * Adds no members to CommandArguments; AccessibilityActionItem names it as an argument class.
 */
package app.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public abstract class AbstractAccessibilityHelper extends CommandArguments {
}
