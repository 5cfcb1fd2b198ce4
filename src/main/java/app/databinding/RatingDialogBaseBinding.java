/*
 * Abstract binding for rating dialogs that keeps one ViewGroup as container. The three-argument
 * constructor stores any ViewGroup, and the seven-argument one stores its CardView argument.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class RatingDialogBaseBinding extends ViewBinding {
    public final ViewGroup container;

    public RatingDialogBaseBinding(DataBindingComponent bindingComponent, View root, ViewGroup container) {
        super(root, 0, bindingComponent);
        this.container = container;
    }

    public RatingDialogBaseBinding(DataBindingComponent bindingComponent, View root, TextView firstText, CardView container, TextView secondText, TextView thirdText, TextView fourthText) {
        super(root, 0, bindingComponent);
        this.container = container;
    }
}
