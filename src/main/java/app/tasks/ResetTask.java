/*
 * Clears the shared cache's last payload in the background, so the next comparison runs against
 * null; the task's result is null.
 */
package app.tasks;

import app.dispatch.PayloadCache;

public final class ResetTask extends CallbackTask {
    @Override
    public final Object doInBackground(Object[] params) {
        cacheHolder.lastPayload = null;
        return null;
    }

    public ResetTask(PayloadCache cacheHolder) {
        super(cacheHolder);
    }
}
