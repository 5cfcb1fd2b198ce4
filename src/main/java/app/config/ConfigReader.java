/*
 * Declares read-only flags and two int values; ConfigWriter methods take a ConfigReader as their
 * target.
 */
package app.config;

public interface ConfigReader {

    boolean isJoined();

    boolean isHidden();

    boolean isLocked();

    boolean isVisible();

    boolean isDefault();

    boolean isPinned();

    int getCount();

    int getPriority();
}
