/*
 * Pairs an action id with a platform AccessibilityNodeInfo.AccessibilityAction, an optional
 * ActionCommand and an optional argument class, and builds one entry per action id when the class
 * loads. Items compare and hash by the wrapped platform action alone, so items with different
 * commands or argument classes but equal platform actions are equal. toString names an item
 * through NodeInfo.actionSymbolicName and falls back to the action label for ids reported as
 * unknown. The static fields expose the entries that other code refers to directly.
 */
package app.accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import platform.Api34Actions;

public final class AccessibilityActionItem {
    public static final AccessibilityActionItem CLICK;
    public static final AccessibilityActionItem SCROLL_FORWARD;
    public static final AccessibilityActionItem SCROLL_BACKWARD;
    public static final AccessibilityActionItem EXPAND;
    public static final AccessibilityActionItem COLLAPSE;
    public static final AccessibilityActionItem ACTION_1048576;
    public static final AccessibilityActionItem SCROLL_UP;
    public static final AccessibilityActionItem SCROLL_DOWN;
    public static final AccessibilityActionItem SET_PROGRESS;
    /**
     * Id given to the constructor. toString names the item by this id, while getId2 reads the id
     * stored in the platform action.
     */
    public final int actionId;

    /**
     * Argument class the action expects, such as MovementGranularityArguments for ids 256 and 512,
     * or null when the action takes no arguments.
     */
    public final Class requiredViewClass;

    /**
     * The two short constructors leave this null, and so does every entry built in the static
     * block.
     */
    public final ActionCommand command;

    /**
     * Declared as Object, but getId2 and toString cast it to
     * AccessibilityNodeInfo.AccessibilityAction without checking, so any caller that supplies its
     * own platformAction must pass one of those.
     */
    public final Object platformAction;

    /**
     * Sets no label and no command; only the argument class is set.
     */
    public AccessibilityActionItem(int i, Class cls) {
        this(null, i, null, null, cls);
    }

    /**
     * Label-only form. The static block passes a cast null to choose this overload over the Class
     * one, so those entries get no label.
     */
    public AccessibilityActionItem(int i, String str) {
        this(null, i, str, null, null);
    }

    public AccessibilityActionItem(Object platformAction, int i, CharSequence charSequence, ActionCommand actionCommand, Class cls) {
        this.actionId = i;
        this.command = actionCommand;
        // A null platform action means the caller has none, as the static block does for actions
        // newer than the running API level. A new action is then built from i and the label, so
        // its id comes from i.
        if (platformAction == null) {
            this.platformAction = new AccessibilityNodeInfo.AccessibilityAction(i, charSequence);
        } else {
            this.platformAction = platformAction;
        }
        this.requiredViewClass = cls;
    }

    /**
     * Reads the id from the platform action rather than from actionId. The two match whenever the
     * constructor built the platform action itself.
     */
    public final int getId2() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.platformAction).getId();
    }

    /**
     * Ignores actionId, command and requiredViewClass and compares only the platform actions. Two
     * null platform actions count as equal.
     */
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof AccessibilityActionItem)) {
            return false;
        }

        AccessibilityActionItem other = (AccessibilityActionItem) obj;
        Object obj2 = this.platformAction;
        if (obj2 == null) {
            if (other.platformAction != null) {
                return false;
            }
        } else if (!obj2.equals(other.platformAction)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same field that equals compares, which keeps the two consistent; a null platform
     * action hashes to 0.
     */
    public final int hashCode() {
        int hashCode;
        Object obj = this.platformAction;
        if (obj != null) {
            hashCode = obj.hashCode();
        } else {
            hashCode = 0;
        }
        return hashCode;
    }

    public final String toString() {
        String charSequence;
        StringBuilder stringBuilder = new StringBuilder("AccessibilityActionCompat: ");
        String str = NodeInfo.actionSymbolicName(this.actionId);
        // The platform label is used only when the symbolic name is ACTION_UNKNOWN and the label
        // is non-null. For example, an item whose id maps to ACTION_UNKNOWN and whose label is
        // "Play" prints as AccessibilityActionCompat: Play; with no label it prints
        // AccessibilityActionCompat: ACTION_UNKNOWN.
        if (str.equals("ACTION_UNKNOWN")) {
            Object obj = this.platformAction;

            AccessibilityNodeInfo.AccessibilityAction accessibilityAction = (AccessibilityNodeInfo.AccessibilityAction) obj;

            if (accessibilityAction.getLabel() != null) {
                charSequence = ((AccessibilityNodeInfo.AccessibilityAction) obj).getLabel().toString();
            } else {
                charSequence = str;
            }
        } else {
            charSequence = str;
        }
        return stringBuilder.append(charSequence).toString();
    }

    // Builds an entry for every known action id; only some are kept in fields
    static {
        // Each entry that is not stored in a field still runs the constructor, which builds its
        // platform action from the id.
        new AccessibilityActionItem(1, (String) null);
        new AccessibilityActionItem(2, (String) null);
        new AccessibilityActionItem(4, (String) null);
        new AccessibilityActionItem(8, (String) null);
        CLICK = new AccessibilityActionItem(16, (String) null);
        new AccessibilityActionItem(32, (String) null);
        new AccessibilityActionItem(64, (String) null);
        new AccessibilityActionItem(128, (String) null);
        new AccessibilityActionItem(256, MovementGranularityArguments.class);
        new AccessibilityActionItem(512, MovementGranularityArguments.class);
        new AccessibilityActionItem(1024, AbstractAccessibilityHelper.class);
        new AccessibilityActionItem(2048, AbstractAccessibilityHelper.class);
        SCROLL_FORWARD = new AccessibilityActionItem(4096, (String) null);
        SCROLL_BACKWARD = new AccessibilityActionItem(8192, (String) null);
        new AccessibilityActionItem(16384, (String) null);
        new AccessibilityActionItem(32768, (String) null);
        new AccessibilityActionItem(65536, (String) null);
        new AccessibilityActionItem(131072, SelectionArguments.class);
        EXPAND = new AccessibilityActionItem(262144, (String) null);
        COLLAPSE = new AccessibilityActionItem(524288, (String) null);
        ACTION_1048576 = new AccessibilityActionItem(1048576, (String) null);
        new AccessibilityActionItem(2097152, TextArguments.class);
        // The SDK level is read once here. Each entry below whose platform constant needs a newer
        // level passes null on older devices, so the constructor builds a fresh platform action
        // from the android.R.id value passed as i.
        int i2 = Build.VERSION.SDK_INT;
        // From here on, i is an android.R.id resource value, and the platform constant is passed
        // directly wherever no level check guards it.
        new AccessibilityActionItem(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionItem(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, null, ScrollToPositionArguments.class);
        SCROLL_UP = new AccessibilityActionItem(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionItem(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null, null);
        SCROLL_DOWN = new AccessibilityActionItem(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionItem(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null, null);
        new AccessibilityActionItem(i2 >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionItem(i2 >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionItem(i2 >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionItem(i2 >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionItem(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null, null);
        SET_PROGRESS = new AccessibilityActionItem(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS, android.R.id.accessibilityActionSetProgress, null, null, ProgressArguments.class);
        new AccessibilityActionItem(i2 >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowArguments.class);
        new AccessibilityActionItem(i2 >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionItem(i2 >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionItem(i2 >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionItem(i2 >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionItem(i2 >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionItem(i2 >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionItem(i2 >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionItem(i2 >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // On API 34 and up the platform action comes from Api34Actions.scrollInDirection(); below
        // that it is rebuilt from the resource id like the entries above.
        new AccessibilityActionItem(i2 >= 34 ? Api34Actions.scrollInDirection() : null, android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }
}
