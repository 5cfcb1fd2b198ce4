/*
 * Holds three static, non-final integer string ids named for a permission-unavailable message; the
 * private constructor blocks instantiation.
 */
package app.resources;

public final class PermissionStringIds {
    public static int permission_not_available_message = 2132017771;
    public static int permission_not_available_open_settings_option = 2132017772;
    public static int permission_not_available_title = 2132017773;

    private PermissionStringIds() {
    }
}
