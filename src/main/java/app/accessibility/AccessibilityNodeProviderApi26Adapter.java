/*
 * NodeInfoProvider picks this variant on API 26 and up. It overrides the extra-data hook only to
 * dereference the provider and adds nothing to the node.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityNodeProviderApi26Adapter extends
        AccessibilityNodeProviderAdapter {
    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i,
                                                          AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        this.provider.getClass();
    }

    public AccessibilityNodeProviderApi26Adapter(NodeInfoProvider nodeInfoProvider) {
        super(nodeInfoProvider);
    }
}
