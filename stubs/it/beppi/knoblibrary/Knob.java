// Stand-in for the Knob library (com.github.BeppiMenozzi:Knob, JitPack, not served here): a rotary
// knob with a number of states (positions spread over a 300-degree sweep), a current state, a
// change listener, a knob drawable and a marker colour for the selected state. Dragging around
// the centre or tapping turns it; when disabled it ignores touches. Drawn plainly: the drawable
// (or a grey disc) and a marker dot at the current position.
package it.beppi.knoblibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class Knob extends View {
    private static final float SWEEP_DEGREES = 300f;
    private static final float START_DEGREES = 120f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 51 states by default: the equalizer maps effect strengths 0..1000 onto states 0..50. */
    private int numberOfStates = 51;
    private int state;
    private OnStateChanged onStateChanged;
    private Drawable knobDrawable;
    private int selectedStateMarkerColor = Color.WHITE;

    public Knob(Context context) {
        super(context);
    }

    public Knob(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getNumberOfStates() {
        return numberOfStates;
    }

    /** At least two states; the current state is kept within the new range. */
    public void setNumberOfStates(int numberOfStates) {
        this.numberOfStates = Math.max(2, numberOfStates);
        if (state >= this.numberOfStates) {
            setState(this.numberOfStates - 1);
        }
        invalidate();
    }

    public int getState() {
        return state;
    }

    /** Moves to the given state (clamped to the range) and tells the listener when it changed. */
    public void setState(int newState) {
        int clamped = Math.max(0, Math.min(newState, numberOfStates - 1));
        if (clamped == state) {
            return;
        }
        state = clamped;
        invalidate();
        if (onStateChanged != null) {
            onStateChanged.onValueChanged(state);
        }
    }

    public void setOnStateChanged(OnStateChanged listener) {
        onStateChanged = listener;
    }

    public void setKnobDrawable(Drawable drawable) {
        knobDrawable = drawable;
        invalidate();
    }

    public void setSelectedStateMarkerColor(int color) {
        selectedStateMarkerColor = color;
        invalidate();
    }

    /** A wrap_content knob is 64dp square; an exact or bounded size is taken as given. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(64 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (knobDrawable != null) {
            knobDrawable.setBounds(0, 0, getWidth(), getHeight());
            knobDrawable.draw(canvas);
        } else {
            paint.setColor(Color.GRAY);
            canvas.drawCircle(cx, cy, radius, paint);
        }
        double angle = Math.toRadians(START_DEGREES + SWEEP_DEGREES * state / (numberOfStates - 1));
        float markerDistance = radius * 0.7f;
        paint.setColor(selectedStateMarkerColor);
        canvas.drawCircle(cx + (float) (markerDistance * Math.cos(angle)),
                cy + (float) (markerDistance * Math.sin(angle)), radius * 0.1f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            double degrees = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
            double fromStart = ((degrees - START_DEGREES) % 360 + 360) % 360;
            if (fromStart <= SWEEP_DEGREES) {
                setState((int) Math.round(fromStart / SWEEP_DEGREES * (numberOfStates - 1)));
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Told of every change of state, with the new state. */
    public interface OnStateChanged {
        void onValueChanged(int state);
    }
}
