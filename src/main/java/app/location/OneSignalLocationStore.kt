package app.location

import locationapi.LocationStore
import preferences.PreferenceStore

/**
 * Implementation of LocationStore that uses a PreferenceStore with the "OneSignal" store and key names.
 */
internal class OneSignalLocationStore(private val _prefs: PreferenceStore) : LocationStore {
    /**
     * This returns the timestamp of the last location fetch.
     *
     *
     * If none has been recorded, it will return -10 minutes.
     *
     * @return Timestamp in milliseconds
     */
    override fun getLastLocationTime(): Long {
        // The !! throws NullPointerException if the store yields null despite the default being
        // passed.
        return _prefs.getLong(
            "OneSignal",
            "OS_LAST_LOCATION_TIME",
            -10 * 60 * 1000L
        )!! // Default is at least 10 minutes ago
    }

    /**
     * Overwrites the stored time, so later reads return it instead of the default.
     */
    override fun setLastLocationTime(time: Long) {
        _prefs.saveLong("OneSignal", "OS_LAST_LOCATION_TIME", time)
    }

}
