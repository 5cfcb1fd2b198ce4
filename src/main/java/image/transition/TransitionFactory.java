/*
 * Builds a Transition from the Glide data source and whether this is the first resource.
 */
package image.transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory {
    Transition createTransition(DataSource dataSource, boolean isFirstResource);
}
