/*
 * Abstract binding for a timer dialog that keeps its ad FrameLayout, several TextViews, a cancel
 * ImageView and the dialog ConstraintLayout as final fields. All are set once from constructor
 * parameters in the order given, and the base receives root, zero and the component.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class TimerDialogBaseBinding extends ViewBinding {
    public static final int STATE_DEFAULT = 0;

    public final FrameLayout adLayout;
    public final TextView chooseDuration;
    public final TextView currentTimerText;
    public final ImageView cancelTimer;
    public final ConstraintLayout timerDialog;
    public final TextView textView5;
    public final TextView timerText;
    public final TextView timerTitle;

    /**
     * The parameters map one-to-one onto the fields, so callers must pass views in this exact
     * order; swapping two TextViews still compiles but binds the wrong views.
     */
    public TimerDialogBaseBinding(DataBindingComponent bindingComponent, View root,
                                     FrameLayout adLayout, TextView chooseDuration, TextView currentTimerText,
                                     ImageView cancelTimer, ConstraintLayout timerDialog, TextView textView5,
                                     TextView timerText, TextView timerTitle) {
        super(root, 0, bindingComponent);
        this.adLayout = adLayout;
        this.chooseDuration = chooseDuration;
        this.currentTimerText = currentTimerText;
        this.cancelTimer = cancelTimer;
        this.timerDialog = timerDialog;
        this.textView5 = textView5;
        this.timerText = timerText;
        this.timerTitle = timerTitle;
    }
}
