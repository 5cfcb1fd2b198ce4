package image.transition;

import target.ImageTarget;

public interface Transition {
    /**
     * Implementations here return true only when they set obj on the view themselves.
     */
    boolean transition(Object obj, ImageTarget viewAdapter);
}
