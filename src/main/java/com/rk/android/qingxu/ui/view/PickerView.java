/*
 * A vertical wheel picker that draws the current item at the centre, largest and most opaque, with
 * the other items shrinking and fading as they get farther away. Scrolling never moves
 * selectedIndex. Each time a drag passes half a row, the list itself rotates by one entry so the
 * next item slides into the centre slot, which also makes the list wrap round. On release, a
 * TimerTask sends an empty message to scrollHandler every 10 ms. The static helpers
 * clearScrollTask and performSelect take the view as an argument to clear the stored task and to
 * report the centre item.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {

    List<String> items;
    int selectedIndex;

    float offset = 0;
    private float lastY;

    private float maxTextSize = 80, minTextSize = 40;

    private float maxAlpha = 255, minAlpha = 120;

    private int normalColor = 0x333333;

    private Paint textPaint;
    private boolean measured = false;
    private int viewHeight;
    private int viewWidth;

    OnSelectListener listener;

    private Timer timer;
    SmoothScrollTask scrollTask;

    private Handler scrollHandler = new PickerViewHandler(this);

    static SmoothScrollTask clearScrollTask(PickerView view) {
        view.scrollTask = null;
        return null;
    }

    public PickerView(Context context) {
        super(context);
        initPaint();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public final String getSelectedItem() {
        try {
            return items.get(selectedIndex);
        } catch (Exception e) {
            return null;
        }
    }

    public void setData(List<String> items) {
        // The caller's list is kept, not copied, and rotation reorders it in place. It must
        // therefore support remove and add, and the caller sees its order change.
        this.items = items;
        // The centre index is the middle of the list, for example 2 for five items. An empty list
        // gives 0, where getSelectedItem returns null through its catch.
        selectedIndex = items.size() / 2;
        invalidate();
    }

    public void setSelected(int selected) {
        selectedIndex = selected;
        // Rotation brings the chosen item to the middle index. Example with items a to e and
        // selected 4: p is 2 - 4 = -2, two rotateUp calls give c, d, e, a, b, and selectedIndex
        // drops back to 2, which now holds e.
        int p = items.size() / 2 - selectedIndex;
        if ( p < 0 ){
            for ( int i = 0; i < -p; i++ ){
                rotateUp();
                selectedIndex--;
            }
        } else if ( p > 0 ){
            for ( int i = 0; i < p; i++ ){
                rotateDown();
                selectedIndex++;
            }
        }
        invalidate();
    }

    public void setSelected(String selected){
        for ( int i = 0; i < items.size(); i++ ){
            if ( items.get(i).equals(selected) ){
                setSelected(i);
                break;
            }
        }
    }

    private void rotateUp() {
        String first = items.get(0);
        items.remove(0);
        items.add(first);
    }

    private void rotateDown() {
        String last = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, last);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Text sizes follow the measured height. For example, a height of 400 gives 100 for the
        // centre, 50 for the smallest, and a row spacing of 2.8 * 50 = 140.
        maxTextSize = viewHeight / 4f;
        minTextSize = maxTextSize / 2f;

        measured = true;
        invalidate();
    }

    private void initPaint() {
        timer = new Timer();
        items = new ArrayList<String>();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(normalColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!measured || items.isEmpty()) return;

        // A quarter of the height is the fade distance. With height 400 and offset 50, the scale
        // is 1 - 0.5^2 = 0.75, giving text size 87.5 and alpha 221.
        float scale = calculateScale(viewHeight / 4f, offset);
        float textSize = (maxTextSize - minTextSize) * scale + minTextSize;
        textPaint.setTextSize( textSize );
        textPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + offset);
        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        // Subtracting half of the font's top plus bottom centres the text vertically on y, rather
        // than placing its baseline there.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex), x, baseline, textPaint);
        for ( int i = 1; selectedIndex - i >= 0; i++) {
            drawItem(canvas,  i, -1);
        }
        for ( int i = 1; selectedIndex + i < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    private void drawItem(Canvas canvas, int step, int index) {
        // d is the item's distance from the centre and moves with offset; index is -1 above the
        // centre and 1 below. At rest with height 400, the nearest rows sit at 140, beyond the
        // fade distance of 100, so they get the minimum size and alpha.
        float d = 2.8f * minTextSize * step + index * offset;
        float sc = calculateScale(viewHeight / 4f, d);
        float ts = (maxTextSize - minTextSize) * sc + minTextSize;
        textPaint.setTextSize( ts );
        textPaint.setAlpha((int) ((maxAlpha - minAlpha) * sc + minAlpha));
        float y1 = (float) (viewHeight / 2.0 +  index * d);
        Paint.FontMetricsInt fmi1 = textPaint.getFontMetricsInt();
        float baseline1 = (float) (y1 - (fmi1.bottom / 2.0 + fmi1.top / 2.0));
        canvas.drawText(items.get(selectedIndex + index*step),(float) (viewWidth / 2.0),  baseline1, textPaint);
    }

    private static float calculateScale(float rowHeight, float pastCenter){
        float scale = (float) (1 - Math.pow(pastCenter / rowHeight, 2));
        if (scale < 0) {
            scale = 0;
        }
        return scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if ( scrollTask != null ){
                    scrollTask.cancel();
                    scrollTask = null;
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                // Past half a row spacing (70 for height 400), the list rotates and offset is
                // pulled back by a full row, so 80 becomes -60 and the picture stays continuous.
                // Dragging down brings the previous item to the centre.
                if (offset > minTextSize * 2.8f / 2.0f) {
                    rotateDown();
                    offset -= minTextSize * 2.8f;
                } else if (offset < -2.8f * minTextSize / 2.0f) {
                    rotateUp();
                    offset += minTextSize * 2.8f;
                }

                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(offset) < 0.0001) {
                    offset = 0;
                    break;
                }
                if ( scrollTask != null){
                    scrollTask.cancel();
                    scrollTask = null;
                }
                scrollTask = new SmoothScrollTask(scrollHandler);
                if (timer == null) {
                    timer = new Timer();
                }
                // The task runs at once and then every 10 ms until cancelled. It only sends a
                // message, so any view work happens on the handler's looper thread, not on the
                // timer thread.
                timer.schedule(scrollTask, 0, 10);
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so it is dropped here, and onTouchEvent
            // creates a new one on the next release.
            timer.cancel();
            timer = null;
        }
    }

    // Notifies the listener of the currently selected item.
    static void performSelect(PickerView view) {
        // items is read directly here, so an empty list throws instead of giving null as
        // getSelectedItem does.
        if (view.listener != null) {
            view.listener.onSelect(view.items.get(view.selectedIndex));
        }
    }

    final class SmoothScrollTask extends TimerTask {

        private Handler handler;

        public SmoothScrollTask(Handler handler){
            this.handler = handler;
        }

        @Override
        public final void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    public interface OnSelectListener {
        public void onSelect(String text);
    }
}
