/*
 * Hands node creation, focus lookup and actions to the NodeInfoProvider given at construction. A
 * null from the provider comes back as null, because there is no compat node to unwrap.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.List;

/**
 * Connects the platform node provider to a NodeInfoProvider, unwrapping each node to its
 * platform node.
 */
public class AccessibilityNodeProviderAdapter extends AccessibilityNodeProvider {
    public final NodeInfoProvider provider;

    public AccessibilityNodeProviderAdapter(NodeInfoProvider nodeInfoProvider) {
        this.provider = nodeInfoProvider;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        AccessibilityNodeInfoCompat nodeInfo = this.provider.createNodeInfo(i);
        if (nodeInfo == null) {
            return null;
        }
        return nodeInfo.unwrap();
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        // Text search is not passed to the provider. The provider is only dereferenced, which
        // throws NullPointerException if it is null, and every query returns null.
        this.provider.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int i) {
        AccessibilityNodeInfoCompat nodeInfo = this.provider.findFocus(i);
        if (nodeInfo == null) {
            return null;
        }
        return nodeInfo.unwrap();
    }

    @Override
    public final boolean performAction(int i, int i2, Bundle bundle) {
        return this.provider.performAction(i, i2, bundle);
    }
}
