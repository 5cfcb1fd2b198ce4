/*
 * Declares two calls: create builds an object from a Context, and dependencies returns an untyped
 * List.
 */
package app.startup;

import android.content.Context;

import java.util.List;

public interface ComponentInitializer {
    Object create(Context context);

    List dependencies();
}
