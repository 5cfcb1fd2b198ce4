/*
 * Click listener that dismisses the given dialog on any click. Every kind, including unlisted
 * ones, takes the same dismiss path, so kind does not change the behavior.
 */
package app.callbacks;

import android.view.View;

import android.content.DialogInterface;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogInterface dialog;

    public DismissClickListener(DialogInterface dialog, int type) {
        this.kind = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0 -> dialog.dismiss();
            case 1 -> dialog.dismiss();
            case 2 -> dialog.dismiss();
            default -> dialog.dismiss();
        }
    }
}
