/*
 * Handles clicks in a sleep timer dialog, one behavior per kind: kind 0 confirms and kind 1
 * dismisses. Kinds 2, 3 and 4 pick presets of 1, 10 and 15 minutes, and any other kind picks 30.
 * Each preset stores its minutes in the dialog's selectedMinutes, unchecks the custom-time radio
 * button, empties the custom minutes input and highlights the chosen option's frame.
 */
package app.callbacks;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;

public final class SleepTimerClickListener implements View.OnClickListener {
    public final int kind;
    public final SleepTimerDialog dialog;

    public SleepTimerClickListener(SleepTimerDialog dialog, int type) {
        this.kind = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Confirmation and dismissal are handed to static helpers on the dialog, which receive
            // the dialog as their argument.
            case 0 -> SleepTimerDialog.onConfirm(this.dialog);
            case 1 -> SleepTimerDialog.dismissFromParent(this.dialog);
            case 2 -> {
                SleepTimerDialog dialog = this.dialog;
                // Unchecking the custom radio and clearing its text keep a leftover custom value
                // from showing alongside the chosen preset.
                dialog.selectedMinutes = 1;
                ((RadioButton) dialog.getBinding().customTimeRadio).setChecked(false);
                // Clear edittext when selecting predefined option
                Editable editable = ((EditText) dialog.getBinding().customMinutesInput).getText();
                // getText can return null, so the clear is guarded.
                if (editable != null) editable.clear();
                dialog.highlightOption((FrameLayout) dialog.getBinding().oneMinuteOption);
            }
            case 3 -> {
                SleepTimerDialog dialog = this.dialog;
                dialog.selectedMinutes = 10;
                ((RadioButton) dialog.getBinding().customTimeRadio).setChecked(false);
                // Clear edittext when selecting predefined option
                Editable editable = ((EditText) dialog.getBinding().customMinutesInput).getText();
                if (editable != null) editable.clear();
                dialog.highlightOption((FrameLayout) dialog.getBinding().tenMinutesOption);
            }
            case 4 -> {
                SleepTimerDialog dialog = this.dialog;
                dialog.selectedMinutes = 15;
                ((RadioButton) dialog.getBinding().customTimeRadio).setChecked(false);
                // Clear edittext when selecting predefined option
                Editable editable = ((EditText) dialog.getBinding().customMinutesInput).getText();
                if (editable != null) editable.clear();
                dialog.highlightOption((FrameLayout) dialog.getBinding().fifteenMinutesOption);
            }
            // Any kind not matched above, including negative values, lands here and selects 30
            // minutes.
            default -> {
                final SleepTimerDialog dialog = this.dialog;
                dialog.selectedMinutes = 30;
                ((RadioButton) dialog.getBinding().customTimeRadio).setChecked(false);
                // Clear edittext when selecting predefined option
                Editable editable = ((EditText) dialog.getBinding().customMinutesInput).getText();
                if (editable != null) editable.clear();
                dialog.highlightOption((FrameLayout) dialog.getBinding().thirtyMinutesOption);
            }
        }
    }
}
