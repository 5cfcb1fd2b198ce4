/*
 * When clicked, this text span asks its node to perform actionId and passes the int stored in
 * provider under the key ACCESSIBILITY_CLICKABLE_SPAN_ID, so the action handler receives that
 * value; the clicked View is ignored.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickSpan extends ClickableSpan {
    public final int provider;
    public final AccessibilityNodeInfoCompat node;
    public final int actionId;

    public AccessibilityClickSpan(int i, AccessibilityNodeInfoCompat nodeInfo, int i2) {
        this.provider = i;
        this.node = nodeInfo;
        this.actionId = i2;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.provider);
        this.node.performAction(this.actionId, bundle);
    }
}
