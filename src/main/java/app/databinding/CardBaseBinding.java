package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import v0.b_2;
import v0.e_2;

/**
 * Holds a card's layout and two text views, each assigned once in the constructor.
 */
public abstract class CardBaseBinding extends e_2 {
    public final ConstraintLayout cardLayout;
    public final TextView cardTitle;
    public final TextView cardText;

    public CardBaseBinding(
            b_2 bindingComponent,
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
