/*
 * Holds a card's layout, title and text views as final fields that the constructor sets once,
 * after passing 0 up as the local field count. No binding logic is declared here; subclasses
 * supply it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class CardBaseBinding extends ViewBinding {
    public final ConstraintLayout cardLayout;
    public final TextView cardTitle;
    public final TextView cardText;

    public CardBaseBinding(
            DataBindingComponent bindingComponent,
            View rootView,
            ConstraintLayout cardLayout,
            TextView cardTitle,
            TextView cardText
    ) {
        super(rootView, /* localFieldCount = */ 0, bindingComponent);

        this.cardLayout = cardLayout;
        this.cardTitle  = cardTitle;
        this.cardText   = cardText;
    }
}
