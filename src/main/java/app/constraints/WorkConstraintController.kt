/*
 * Checks one work constraint, picked by mode, against both a work spec and a tracker's value. c
 * asks whether the spec requires the constraint, e asks whether a tracked value leaves it unmet,
 * and d returns limit. Modes 2 and 3 read a NetworkState, and all other modes read a Boolean.
 */
package app.constraints

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.a_2
import app.data.WorkSpecRecord
import app.network.NetworkState
import app.trackers.BatteryNotLowTracker
import app.trackers.ConstraintTracker

class WorkConstraintController : a_2 {
    /**
     * Selects which constraint of a work spec this controller checks
     * and how a tracked value is read.
     */
    val mode: Int
    /**
     * Fixed together with mode: 5 from the battery tracker constructor, otherwise 7 for modes 2
     * and 3, 9 for mode 4 and 6 for any other mode.
     */
    val limit: Int

    constructor(tracker: BatteryNotLowTracker) : super(tracker) {
        mode = 1
        limit = 5
    }

    constructor(tracker: ConstraintTracker, mode: Int) : super(tracker) {
        this.mode = mode
        limit = when (mode) {
            2 -> 7
            3 -> 7
            4 -> 9
            else -> 6
        }
    }

    override fun c(workSpec: WorkSpecRecord): Boolean = when (mode) {
        0 -> workSpec.constraints.requiresBatteryNotLow
        1 -> workSpec.constraints.requiresBatteryNotLow
        2 -> workSpec.constraints.networkType == NetworkType.CONNECTED
        3 -> workSpec.constraints.run {
            // A temporarily unmetered network satisfies this only on API 30 and later.
            networkType == NetworkType.UNMETERED ||
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && networkType == NetworkType.TEMPORARILY_UNMETERED)
        }
        else -> workSpec.constraints.requiresStorageNotLow
    }

    override fun d(): Int = limit

    override fun e(value: Any?): Boolean {
        return when (mode) {
            2 -> {
                val state = (value as NetworkState)
                // From API 26 on, a network that is connected but not validated also counts as
                // unmet.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    !state.isConnected || !state.isValidated
                else
                    !state.isConnected
            }
            3 -> (value as NetworkState).run { !isConnected || isMetered }
            else -> !(value as Boolean)
        }
    }
}
