/*
 * Creates its c_2 instance lazily on the first getOs call and returns that same instance
 * afterward. Double-checked locking on lock, with osDatabase marked volatile, lets concurrent
 * first callers build it only once.
 */
package onesignal

import com.onesignal.session.internal.outcomes.impl.l_2
import ee.e_2
import he.d_2

class OsDatabaseProvider(private val _application: e_2) :
    d_2 {
    private val lock = Any()
    @Volatile
    private var osDatabase: c_2? =
        null

    override fun getOs(): he.c_2 {
        if (this.osDatabase == null) {
            synchronized(this.lock) {
                if (this.osDatabase == null) {
                    this.osDatabase = c_2(
                        l_2(), _application.getAppContext()
                    )
                }
            }
        }

        return this.osDatabase!!
    }
}
