package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 可拖拽排序的Grid控件
 * */
public class DragSortGridView extends GridView {

    /**
     * Field initializers run after the GridView constructor returns, so both listeners exist
     * before the constructor body installs them.
     */
    protected AdapterView.OnItemLongClickListener longClickListener = new DragSortLongClickListener(this);
    protected OnReorderingListener reorderListener;
    protected DragPositions positions;
    protected int dragPosition;
    protected boolean animating = false;
    private static final SparseArray<String> sNames = null;
    Animation animation;
    private View.OnDragListener dragListener = new DragSortDragListener(this);


    public DragSortGridView(Context context) {
        this(context, null);
    }

    /**
     * Every constructor goes through the three-argument one, so the listeners are always
     * installed.
     */
    public DragSortGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragSortGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnItemLongClickListener(longClickListener);
        setOnDragListener(dragListener);
    }

    public void setOnReorderingListener(OnReorderingListener listener) {
        this.reorderListener = listener;
    }

    public interface OnReorderingListener {
        void onReorderingStart();

        void onItemMoved(int from, int to);
    }

    /**
     * Maps each visual slot of the grid to the child view that currently occupies it, so that
     * shifted views keep appearing in order while items are being dragged.
     */
    final class DragPositions {
        /**
         * positions[slot] holds the item index now shown in that slot; it starts as 0..size-1.
         */
        private int[] positions;

        public DragPositions(int size) {
            positions = new int[size];
            for (int i = 0; i < size; i++) {
                positions[i] = i;
            }
        }

        public final int getPositionAt(int index) {
            return positions[index];
        }

        /**
         * Both positions must be in [0, size). The moved entry is pulled out and the ones between
         * slide one step toward its old slot. From [0,1,2,3], move(0,2) gives [1,2,0,3] and
         * move(3,1) gives [0,3,1,2].
         */
        public final void movePosition(int fromPosition, int toPosition) {
            if (fromPosition == toPosition) {
                return;
            }

            //Range from is [from, to)
            int[] positions = this.positions;
            if (fromPosition < toPosition) {
                int top = positions[fromPosition];
                for (int i = fromPosition; i < toPosition; i++) {
                    positions[i] = positions[i + 1];
                }
                positions[toPosition] = top;
            } else {
                //From is (to, from]
                int top = positions[fromPosition];
                for (int i = fromPosition; i > toPosition; i--) {
                    positions[i] = positions[i - 1];
                }
                positions[toPosition] = top;
            }
        }

        /**
         * Returns the first slot holding id, or -1 if none does.
         */
        public final int indexOf(int id) {
            int[] positions = this.positions;
            int index = -1;
            int count = positions.length;
            for (int i = 0; i < count; i++) {
                if (id == positions[i]) {
                    index = i;
                    break;
                }
            }

            return index;
        }

        @Override
        public final String toString() {
            StringBuilder result = new StringBuilder();
            result.append("[");
            for (int p : positions) {
                result.append(Integer.toString(p));
                result.append(",");
            }
            result.append("]");
            return result.toString();
        }
    }

    /**
     * This shifts the views from the old edit position to the new one. This is implemented using a translation
     * animation where views slide from their old position to the new "neighbor" position.
     */
    protected final void moveItem(int oldPosition, int newPosition) {
        if (oldPosition == newPosition) {
            return;
        }

        // Bounds of the view at newPosition are taken before any shift, so toDrop lands in the
        // slot it is moving into.
        View toDrop = getViewAt(oldPosition);
        View toShift = getViewAt(newPosition);

        Rect r = new Rect();
        if (newPosition < oldPosition) {
            getViewBounds(toShift, r);
            // Each view between the two slots slides one slot toward oldPosition to fill the gap.
            for (int i = newPosition; i < oldPosition; i++) {
                animateShift(i, i + 1);
            }

            toDrop.layout(r.left, r.top, r.right, r.bottom);
        } else {
            getViewBounds(toShift, r);
            for (int i = newPosition; i > oldPosition; i--) {
                animateShift(i, i - 1);
            }
            toDrop.layout(r.left, r.top, r.right, r.bottom);
        }
    }

    /**
     * This method takes the difference between the position of the view at shiftPos and
     * the view at neighborPos and creates a translation animation on the view at shiftPos
     * to take it to the location where it will be laid out at neighborPos after relayout.
     */
    private void animateShift(int shiftPosition, int neighborPosition) {
        View phantom = getViewAt(shiftPosition);
        View neighbor = getViewAt(neighborPosition);

        Rect old = new Rect();
        getViewBounds(phantom, old);
        Rect current = new Rect();
        getViewBounds(neighbor, current);

        // Offsets come from current layout bounds, not from any translation still pending.
        TranslateAnimation slide = new TranslateAnimation(0,
                current.left - old.left,
                0,
                current.top - old.top);
        slide.setDuration(150L);
        slide.setFillEnabled(true);
        // Fill before and after hold the view at its shifted spot until onAnimationEnd lays it out
        // there.
        slide.setFillBefore(true);
        slide.setFillAfter(true);
        slide.setAnimationListener(new ReorderAnimationListener(phantom, neighbor.getLeft(), neighbor.getTop()));
        phantom.startAnimation(slide);
    }

    private static void getViewBounds(View v, Rect outRect) {
        final int left = v.getLeft();
        final int top = v.getTop();
        final int right = v.getRight();
        final int bottom = v.getBottom();

        outRect.set(left, top, right, bottom);
    }

    private final class ReorderAnimationListener implements Animation.AnimationListener {


        private View view;
        private int targetLeft;
        private int targetTop;

        public ReorderAnimationListener(View view, int targetLeft, int targetTop) {
            this.view = view;
            this.targetLeft = targetLeft;
            this.targetTop = targetTop;
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            view.layout(targetLeft,
                    targetTop,
                    targetLeft + view.getWidth(),
                    targetTop + view.getHeight());
            // The animation is cleared after the real layout so the offset is not applied twice.
            view.clearAnimation();

            // The first shift animation to end clears the flag, even while others are still
            // running.
            animating = false;
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }

        @Override
        public final void onAnimationStart(Animation animation) {
        }
    }

    /**
     * Helper method to find the view that corresponds to the nth item in the set of child views.
     * This is not just getChildAt(), this accounts for the changed order of the views.
     */
    final View getViewAt(int position) {
        // Subtracts the first visible position because only on-screen items have child views;
        // getChildAt gives null for items off screen.
        return getChildAt(positions.getPositionAt(position) - getFirstVisiblePosition());
    }



}
