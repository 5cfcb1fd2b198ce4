// Stand-in for the ShowCaseView library: told when the guide is dismissed, with its target view.
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {
    void onDismiss(View view);
}
