/*
 * Background task that drops the StateCache value and then lets CallbackTask advance the queue
 * with a null result.
 */
package app.network;

import app.memory.StateCache;

public final class ClearTask extends CallbackTask {

    @Override
    public final Object doInBackground(Object[] params) {
        this.loader.value = null;
        return null;
    }

    public ClearTask(StateCache loader) {
        super(loader);
    }
}
