/*
 * Abstract binding base for a rating dialog. After passing the root and component to its own base
 * constructor, it stores a title text view, the root constraint layout and the rating bar as final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class RatingDialogBaseBinding2 extends base.ViewBinding {
  public final TextView titleView;

  public final ConstraintLayout rootLayout;

  public final RatingBar ratingBar;

  public RatingDialogBaseBinding2(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root, final TextView titleView, final ConstraintLayout rootLayout,
      final RatingBar ratingBar) {
    super(root, 0, bindingComponent);
    this.titleView = titleView;
    this.rootLayout = rootLayout;
    this.ratingBar = ratingBar;
  }
}
