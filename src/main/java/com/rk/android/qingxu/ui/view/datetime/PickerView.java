/*
 * Vertical wheel picker that draws a string list with the selected item centred, largest and most
 * opaque, while its neighbours shrink and fade with distance. Dragging does not move
 * selectedIndex; it rotates the list itself whenever the drag offset passes half a row spacing, so
 * the centre index stays fixed. On release, a Timer task fires every 10 ms and posts to a Handler,
 * which eases scrollOffset toward zero by 2 px per tick, redraws, and calls the listener once the
 * offset settles. unitType, read from an XML attribute, appends a unit suffix to every drawn item.
 */
package com.rk.android.qingxu.ui.view.datetime;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rk.android.qingxu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {
  /**
   * Row spacing is minTextSize * 2.8, so a 400 px tall view gives min 50, max 100 and spacing 140.
   */
  public static final float SPACING_FACTOR = 2.8f;
  /**
   * Used both as a divisor of 2 and as the 2 px snapping step and stop threshold.
   */
  public static final float HALF_FACTOR = 2.0f;
  public interface OnSelectListener {
    void onSelect(String text);
  }

  private OnSelectListener selectListener;

  private Timer timer;
  private RefreshTask scrollTask;

  private List<String> items; // 待选列表
  /**
   * Index of the centred item, which stays fixed while drags rotate the list around it.
   */
  private int selectedIndex; // 中间选择框数字
  private int viewHeight; // view宽高
  private int viewWidth;
  private Paint paint;

  private float touchY; // 手指触摸时的y坐标

  private float maxTextSize = 80;
  private int textColor = 0x333333;
  private float minTextSize = 40; // 字体大小
  private float maxAlpha = 255;
  private float minAlpha = 120; // 最小透明度
  /**
   * A positive value shifts the drawing downward.
   */
  private float scrollOffset = 0;// 控件中心与中间选中框中心的偏移
  private boolean measured = false; // 是否测量完成
  /**
   * With the one-argument constructor this stays -1, which matches no case and so gives an empty
   * unit label.
   */
  private int unitType = -1;

  @SuppressWarnings("unused")
  public PickerView(Context context) {
    super(context);
    init();
  }

  public PickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.picker_type);
    // If the attribute is missing this defaults to 0, which selects the first label.
    this.unitType = typedArray.getInt(0, 0);
    typedArray.recycle();
    init();
  }

  /**
   * 初始化参数
   */
  private void init() {
    timer = new Timer();

    items = new ArrayList<>();

    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setColor(textColor);

  }

  /**
   * 将第一项移到末尾
   */
  private void moveFirstToEnd() {
    // Requires a non-empty list, since get(0) throws on an empty one.
    String string = items.get(0);
    items.remove(0);
    items.add(string);
  }

  /**
   * 将最后一项移到开头
   */
  private void moveLastToStart() {
    String string = items.get(items.size() - 1);
    items.remove(items.size() - 1);
    items.add(0, string);
  }

  /**
   * 选择选中的item
   */
  private void notifySelected() {
    if (this.selectListener != null) this.selectListener.onSelect(items.get(selectedIndex));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (measured) drawSelectedItem(canvas);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    viewHeight = getMeasuredHeight();
    viewWidth = getMeasuredWidth();
    // The text sizes scale with the height; for example, a height of 400 gives max 100 and min 50.
    maxTextSize = viewHeight / 4.0f;
    minTextSize = maxTextSize / HALF_FACTOR;
    measured = true;
    invalidate();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int action = event.getActionMasked();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        handleTouchDown(event);
        break;
      case MotionEvent.ACTION_MOVE:
        handleTouchMove(event);
        break;
      case MotionEvent.ACTION_UP:
        handleTouchUp(event);
        break;
    }
    // Returning true for every event keeps the MOVE and UP events coming to this view.
    return true;
  }

  /**
   * 设置数据
   */
  public void setData(List<String> items) {
    // The caller's list is kept by reference, so later rotations reorder that same list.
    this.items = items;
    selectedIndex = items.size() / 2;
    invalidate();
  }

  /**
   * 设置选择监听
   */
  public void setOnSelectListener(OnSelectListener listener) {
    this.selectListener = listener;
  }

  /**
   * 选中第几个，从0开始
   */
  public void setSelected(int index) {
    selectedIndex = index;
    // Rotates the list until the chosen item sits at the middle index; for example, [a,b,c,d,e]
    // with index 4 gives position -2, two moveFirstToEnd calls give [c,d,e,a,b], and selectedIndex
    // becomes 2, which holds e.
    int position = items.size() / 2 - selectedIndex;
    if (position < 0) {
      for (int i = 0; i < -position; i++) {
        moveFirstToEnd();
        selectedIndex--;
      }
    } else if (position > 0) {
      for (int i = 0; i < position; i++) {
        moveLastToStart();
        selectedIndex++;
      }
    }
    invalidate();
  }

  private String getUnitLabel() {
    String label = "";
    switch (unitType) {
      case 0:
        label = "年";
        break;
      case 1:
        label = "月";
        break;
      case 2:
        label = "日";
        break;
      case 3:
        label = "时";
        break;
      case 4:
        label = "分";
        break;
      case 5:
        label = "秒";
        break;
      case 6:
        label = "周";
        break;
      case 7:
        label = "季度";
        break;
    }
    return label;
  }

  public String getSelectedItem() {
    try {
      // Returns null when the index is out of range, for example after an empty list was set.
      return items.get(selectedIndex);
    } catch (Exception error) {
      return null;
    }
  }

  /**
   * 拖动
   */
  private void handleTouchMove(MotionEvent event) {
    // With spacing 140 the threshold is 70; an offset of 75 rotates the last item to the front and
    // leaves -65, so dragging down brings the previous item into the centre.
    scrollOffset += (event.getY() - touchY);
    if (scrollOffset > (minTextSize * SPACING_FACTOR) / HALF_FACTOR) {
      moveLastToStart();
      scrollOffset -= (minTextSize * SPACING_FACTOR);
    } else if (scrollOffset < (minTextSize * (-SPACING_FACTOR)) / HALF_FACTOR) {
      moveFirstToEnd();
      scrollOffset += (minTextSize * SPACING_FACTOR);
    }
    touchY = event.getY();
    invalidate();
  }

  /**
   * 抬起
   */
  private void handleTouchUp(MotionEvent event) {
    // A tiny offset snaps to 0 at once; otherwise any running snap task is cancelled first, so
    // only one task ever drives the handler.
    if (Math.abs(scrollOffset) < 0.0001)  scrollOffset = 0;
    else {
      if (scrollTask != null) {
        scrollTask.cancel();
        scrollTask = null;
      }
      scrollTask = new RefreshTask(handler);
      if (timer == null) timer = new Timer();
      timer.schedule(scrollTask, 0, 10);
    }
  }

  /**
   * Handler() binds to the looper of the thread that creates the view, so the timer's ticks are
   * handled there.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // Each tick moves the offset 2 toward 0, for example 7, 5, 3, 1 and then 0. The listener
      // fires only while scrollTask is set, so messages still queued after a cancel only redraw.
      if (Math.abs(scrollOffset) < PickerView.HALF_FACTOR) {
        scrollOffset = 0;
        if (scrollTask != null) {
          scrollTask.cancel();
          scrollTask = null;
          notifySelected();
        }
      } else {
        scrollOffset = scrollOffset - scrollOffset / Math.abs(scrollOffset) * PickerView.HALF_FACTOR;
      }
      invalidate();
    }

  };

  public int getSelectedIndex() {
    return selectedIndex;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the timer thread, and handleTouchUp creates a new timer if the view is used again.
    if (scrollTask != null) {
      scrollTask.cancel();
      scrollTask = null;
    }
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  private void drawSelectedItem(Canvas canvas) {
    // viewHeight / 4 equals maxTextSize, so the fade reaches its floor one max text height from
    // the centre.
    float scale = computeScale(viewHeight / 4.0f, scrollOffset);
    paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
    paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
    float x = (float) (viewWidth / HALF_FACTOR);
    float y = (float) (viewHeight / HALF_FACTOR + scrollOffset);
    Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
    // Font top is negative and bottom positive, so subtracting their average centres the glyphs on
    // y.
    float baseline = (float) (y - (fmi.bottom / HALF_FACTOR + fmi.top / HALF_FACTOR));
    canvas.drawText(items.get(selectedIndex) + getUnitLabel(), x, baseline, paint);
    // Every item is drawn, including off-screen ones, which take the minimum size and alpha.
    for (int i = 1; (selectedIndex - i) >= 0; i++) {
      drawNeighborItem(canvas, i, -1);
    }
    for (int i = 1; (selectedIndex + i) < items.size(); i++) {
      drawNeighborItem(canvas, i, 1);
    }
  }

  /**
   * Selects the first item equal to the given string, and leaves the selection unchanged when
   * nothing matches.
   */
  public void setSelected(String item) {
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).equals(item)) {
        setSelected(i);
        break;
      }
    }
  }

  private class RefreshTask extends TimerTask {
    private Handler handler;

    public RefreshTask(Handler handler){
      this.handler = handler;
    }

    @Override
    public void run() {
      // This runs on the timer thread and only hands off a message; the offset changes and redraws
      // happen in the handler.
      handler.sendMessage(handler.obtainMessage());
    }
  }

  private void drawNeighborItem(Canvas canvas, int delta, int direction) {
    float spacing = minTextSize * SPACING_FACTOR * delta;
    // Distance from the centre. For example, with spacing 140, delta 1, direction -1 and
    // scrollOffset 20, offset is 120 and y is the centre minus 120.
    float offset = spacing + direction * scrollOffset;
    float scale = computeScale(viewHeight / 4.0f, offset);
    paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
    paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
    float y = (float) (viewHeight / HALF_FACTOR + direction * offset);
    Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
    float baseline = (float) (y - (fmi.bottom / HALF_FACTOR + fmi.top / HALF_FACTOR));
    canvas.drawText(items.get(selectedIndex + direction * delta) + getUnitLabel(), (float) (viewWidth / HALF_FACTOR), baseline, paint);
  }

  private float computeScale(float viewSize, float offset) {
    // Quadratic falloff clamped at 0; for example, offset 50 over viewSize 100 gives 0.75, so the
    // text size is 50 + 50 * 0.75 = 87.5.
    float scale = (float) (1 - Math.pow(offset / viewSize, 2));
    return scale < 0 ? 0 : scale;
  }

  /**
   * 按下
   */
  private void handleTouchDown(MotionEvent event) {
    // Cancelling the snap lets the finger take over from the current offset without any jump.
    if (scrollTask != null) {
      scrollTask.cancel();
      scrollTask = null;
    }
    touchY = event.getY();
  }
}
