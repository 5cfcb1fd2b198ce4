/*
 * Single method that applies an effect through a Glide ViewAdapter and returns a boolean.
 */
package image.transition;

import com.bumptech.glide.request.transition.Transition.ViewAdapter;

public interface Transition {
    boolean transition(Object obj, ViewAdapter viewAdapter);
}
