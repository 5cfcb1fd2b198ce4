/*
 * Callback that reports a boolean result tagged with a string identifier.
 */
package callbacks;

public interface ResultCallback {
    void onResult(String returnIdentifier, boolean result);
}
