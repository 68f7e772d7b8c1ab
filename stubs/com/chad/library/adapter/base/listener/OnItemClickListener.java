// Stand-in for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemClickListener (JitPack only): a
// RecyclerView touch listener that turns a tap on a row into onItemClick(...)/onSimpleItemClick(...)
// and a tap on a child registered with BaseViewHolder.addOnClickListener(id) into
// onItemChildClick(...).
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;
    private RecyclerView recyclerView;

    /** Tap on a registered child view. */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /** Tap on a row. */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    /**
     * This stub gives an empty default. In the library onSimpleItemClick is abstract, so every
     * subclass there must implement it.
     */
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        if (detector == null || recyclerView != rv) {
            recyclerView = rv;
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent tap) {
                    return onTap(tap);
                }
            });
        }
        detector.onTouchEvent(event);
        return false;
    }

    boolean onTap(MotionEvent tap) {
        View row = recyclerView.findChildViewUnder(tap.getX(), tap.getY());
        if (row == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return false;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(row);
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (position < 0 || !(holder instanceof BaseViewHolder)) {
            return false;
        }
        Rect bounds = new Rect();
        for (Integer id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View child = row.findViewById(id);
            if (child != null && child.isShown()) {
                child.getDrawingRect(bounds);
                recyclerView.offsetDescendantRectToMyCoords(child, bounds);
                if (bounds.contains((int) tap.getX(), (int) tap.getY())) {
                    onItemChildClick(adapter, child, position);
                    return true;
                }
            }
        }
        onItemClick(adapter, row, position);
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
