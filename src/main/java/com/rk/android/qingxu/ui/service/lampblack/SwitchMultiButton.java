/*
 * Draws its own tabs. onMeasure fixes the height from the text size, onDraw paints the frame,
 * selected tab, dividers and labels from tabTexts and selectedTab, and onTouchEvent turns a
 * finished tap into a tab index. The a methods and their named twins do the same work, and the
 * setters return the view so calls chain. An OnSwitchListener is wrapped in an a listener, the
 * only kind stored.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.rk.android.qingxu.R;

/**
 * 日/月 切换按钮: a row of tabs in a rounded frame, the selected one filled. A tap on another tab
 * selects it and tells the listener its index.
 */
public class SwitchMultiButton extends View {

    /** Told the index of the tab the user switched to. */
    public interface a {
        void a(int position);
    }

    public interface OnSwitchListener {
        void onSwitch(int position);
    }

    /**
     * These are two empty labels until a(left, right) is called, so a fresh view still splits into
     * two tabs.
     */
    private String[] tabTexts = {"", ""};
    private int selectedTab;
    private a listener;
    private final int color;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = ContextCompat.getColor(context, R.color.colorPrimary);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public SwitchMultiButton a(String left, String right) {
        tabTexts = new String[]{left, right};
        requestLayout();
        invalidate();
        return this;
    }

    public SwitchMultiButton setText(String left, String right) {
        return a(left, right);
    }

    public SwitchMultiButton a(a listener) {
        this.listener = listener;
        return this;
    }

    public SwitchMultiButton a(final OnSwitchListener onSwitchListener) {
        return a(new a() {
            @Override
            public void a(int position) {
                onSwitchListener.onSwitch(position);
            }
        });
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener onSwitchListener) {
        return a(onSwitchListener);
    }

    /** Index of the selected tab. */
    public int a() {
        return selectedTab;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the text size plus 8dp above and below. For example, 14sp at density 2 and
        // font scale 1 is 28px, plus 32px gives 60px, unless the parent's spec limits it.
        int height = (int) (paint.getTextSize() + 16 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = density;
        float radius = 4 * density;
        float tabWidth = (float) getWidth() / tabTexts.length;
        // The frame is inset by half the stroke width so the whole stroke stays inside the view.
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        // The selected tab is filled over its own column. For example, tab 1 of two on a 300px
        // view spans 150 to 300.
        rect.set(selectedTab * tabWidth, 0, (selectedTab + 1) * tabWidth, getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Ascent is negative, so this baseline centres the glyph height on the middle of the view.
        float baseline = (getHeight() - paint.ascent() - paint.descent()) / 2;
        for (int i = 0; i < tabTexts.length; i++) {
            if (i > 0) {
                canvas.drawLine(i * tabWidth, 0, i * tabWidth, getHeight(), paint);
            }
            // The selected label is white on the filled tab, and the others take the frame colour,
            // which is restored for the next divider.
            paint.setColor(i == selectedTab ? Color.WHITE : color);
            canvas.drawText(tabTexts[i], (i + 0.5f) * tabWidth, baseline, paint);
            paint.setColor(color);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // The x position is scaled to a tab index and clamped. With width 300 and two tabs,
            // x=200 gives 200*2/300=1, and a release outside at x=-10 or x=320 is held to 0 or 1.
            int tab = Math.min(tabTexts.length - 1, Math.max(0, (int) (event.getX() * tabTexts.length / getWidth())));
            // performClick runs on every release, even when the tab stays the same.
            performClick();
            if (tab != selectedTab) {
                selectedTab = tab;
                invalidate();
                if (listener != null) {
                    listener.a(tab);
                }
            }
        }
        // While disabled this returns false for the down event, so the rest of the gesture, the
        // release included, never reaches this view.
        return isEnabled();
    }
}
