// Stand-in for the ShowCaseView library (com.github.mreram:showcaseview, JitPack, not served
// here): a guide overlay over the whole window that dims the screen, marks the target view (ring
// or triangle, per PointerType), shows a box with the title and text below the target (above it
// when the target sits in the lower half), and goes away on the touch that DismissType names,
// telling the GuideListener. Drawn plainly: a dim layer, a white ring or triangle and a white box.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public final class GuideView extends FrameLayout {
    private final View target;
    private final Gravity gravity;
    private final DismissType dismissType;
    private final PointerType pointerType;
    private final GuideListener listener;
    private final LinearLayout messageView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();
    private final TextView titleView;
    private final TextView contentView;
    private final float density;

    private GuideView(Context context, Builder builder) {
        super(context);
        target = builder.target;
        gravity = builder.gravity;
        dismissType = builder.dismissType;
        pointerType = builder.pointerType;
        listener = builder.listener;
        density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        messageView = new LinearLayout(context);
        messageView.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * density);
        messageView.setPadding(padding, padding, padding, padding);
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.WHITE);
        box.setCornerRadius(8 * density);
        messageView.setBackground(box);
        titleView = addText(18);
        contentView = addText(14);
        setTitle(builder.title);
        setContentText(builder.contentText);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView addText(int sizeSp) {
        TextView view = new TextView(getContext());
        view.setTextSize(sizeSp);
        view.setTextColor(Color.BLACK);
        messageView.addView(view);
        return view;
    }

    /** An empty title takes no room in the message box. */
    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    /** An empty text takes no room in the message box. */
    public void setContentText(String text) {
        contentView.setText(text);
        contentView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** Showing means attached to a window, whether by show() or by the caller adding the view. */
    public boolean isShowing() {
        return getParent() != null;
    }

    /** Adds the overlay over the whole window of the target's activity. */
    public void show() {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(this);
    }

    /** Removes the overlay and tells the listener; once removed, a further call does nothing. */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        if (listener != null) {
            listener.onDismiss(target);
        }
    }

    private void locateTarget() {
        int[] own = new int[2];
        int[] at = new int[2];
        getLocationOnScreen(own);
        target.getLocationOnScreen(at);
        float left = at[0] - own[0];
        float top = at[1] - own[1];
        targetRect.set(left, top, left + target.getWidth(), top + target.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        locateTarget();
        int width = messageView.getMeasuredWidth();
        int height = messageView.getMeasuredHeight();
        float gap = 24 * density;
        int x = gravity == Gravity.center
                ? (int) (targetRect.centerX() - width / 2f)
                : (int) (targetRect.right - width);
        x = Math.max(0, Math.min(x, getWidth() - width));
        boolean below = targetRect.centerY() < getHeight() / 2f;
        int y = below ? (int) (targetRect.bottom + gap) : (int) (targetRect.top - gap - height);
        y = Math.max(0, Math.min(y, getHeight() - height));
        messageView.layout(x, y, x + width, y + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dim layer covers the target as well, because no hole is cut around it here; the
        // library clears the target's area so that it stays undimmed.
        canvas.drawColor(0x99000000);
        paint.setColor(Color.WHITE);
        float radius = Math.max(targetRect.width(), targetRect.height()) / 2f + 4 * density;
        if (pointerType == PointerType.circle) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * density);
            canvas.drawCircle(targetRect.centerX(), targetRect.centerY(), radius, paint);
        } else if (pointerType == PointerType.arrow) {
            paint.setStyle(Paint.Style.FILL);
            boolean below = targetRect.centerY() < getHeight() / 2f;
            float size = 10 * density;
            float tipY = below ? targetRect.bottom + 4 * density : targetRect.top - 4 * density;
            float baseY = below ? tipY + size : tipY - size;
            Path path = new Path();
            path.moveTo(targetRect.centerX(), tipY);
            path.lineTo(targetRect.centerX() - size, baseY);
            path.lineTo(targetRect.centerX() + size, baseY);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        boolean onMessage = x >= messageView.getLeft() && x <= messageView.getRight()
                && y >= messageView.getTop() && y <= messageView.getBottom();
        switch (dismissType) {
            case anywhere:
                dismiss();
                break;
            case outside:
                if (!onMessage) {
                    dismiss();
                }
                break;
            case targetView:
                if (targetRect.contains(x, y)) {
                    target.performClick();
                    dismiss();
                }
                break;
            case selfView:
                if (onMessage) {
                    dismiss();
                }
                break;
        }
        return true;
    }

    public static final class Builder {
        private final Context context;
        private View target;
        private String title;
        private String contentText;
        private Gravity gravity = Gravity.auto;
        private DismissType dismissType = DismissType.targetView;
        private PointerType pointerType = PointerType.circle;
        private GuideListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetView(View view) {
            target = view;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setPointerType(PointerType pointerType) {
            this.pointerType = pointerType;
            return this;
        }

        public Builder setGuideListener(GuideListener listener) {
            this.listener = listener;
            return this;
        }

        /** The target view must be set; the context must be the target's activity for show(). */
        public GuideView build() {
            if (target == null) {
                throw new IllegalStateException("GuideView needs a target view");
            }
            return new GuideView(context, this);
        }
    }
}
