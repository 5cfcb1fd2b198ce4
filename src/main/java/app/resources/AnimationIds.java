/*
 * Holds two static, non-final integer animation ids; the private constructor blocks instantiation.
 */
package app.resources;

public final class AnimationIds {
    public static int onesignal_fade_in = 2130772038;
    public static int onesignal_fade_out = 2130772039;

    private AnimationIds() {
    }
}
