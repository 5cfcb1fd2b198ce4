package app.accessibility;

/**
 * Serves as the argument type for action ids 1024 and 2048.
 */
public abstract class AbstractAccessibilityHelper extends ActionArguments {
}
