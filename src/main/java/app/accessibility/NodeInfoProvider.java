/*
 * The node, focus and action methods here return null or false, and subclasses override them. The
 * platform provider built by the no-argument constructor calls back into this object for every
 * request.
 */
package app.accessibility;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class NodeInfoProvider {
    public final AccessibilityNodeProvider platformProvider;

    public NodeInfoProvider() {
        if (Build.VERSION.SDK_INT >= 26) {
            // Passing this lets the adapter reach subclass overrides, because the overridden
            // method is looked up on each later call, not here.
            platformProvider = new AccessibilityNodeProviderApi26Adapter(this);
        } else {
            platformProvider = new AccessibilityNodeProviderAdapter(this);
        }
    }

    public NodeInfoProvider(AccessibilityNodeProvider accessibilityNodeProvider) {
        this.platformProvider = accessibilityNodeProvider;
    }

    public AccessibilityNodeInfoCompat createNodeInfo(int i) {
        return null;
    }

    public AccessibilityNodeInfoCompat findFocus(int i) {
        return null;
    }

    public boolean performAction(int i, int i2, Bundle bundle) {
        return false;
    }
}
