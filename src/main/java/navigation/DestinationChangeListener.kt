package navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

typealias NavigationController = NavController

/** The destination a listener is told about; info is the graph's destination itself. */
class NavigationDestination(val info: NavDestination)

/**
 * A destination listener that only needs the controller and the destination, so the arguments of
 * NavController's callback are dropped here.
 */
interface DestinationChangeListener : NavController.OnDestinationChangedListener {
    fun onDestinationChange(controller: NavigationController, destination: NavigationDestination)

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) =
        onDestinationChange(controller, NavigationDestination(destination))
}
