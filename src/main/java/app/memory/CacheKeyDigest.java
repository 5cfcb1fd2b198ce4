/*
 * Pairs a MessageDigest with its own ObjectState and exposes that state through the StateHolder
 * interface.
 */
package app.memory;

import app.state.ObjectState;
import app.state.StateHolder;

import java.security.MessageDigest;

public final class CacheKeyDigest implements StateHolder
{
    /**
     * Created once per instance and returned as-is by getState.
     */
    public final ObjectState state = new ObjectState();
    public final MessageDigest messageDigest;
    
    public CacheKeyDigest(final MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
    
    @Override
    public final ObjectState getState() {
        return this.state;
    }
}
