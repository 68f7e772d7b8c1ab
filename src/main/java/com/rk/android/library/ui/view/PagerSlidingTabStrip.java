/*
 * Builds one tab per adapter page in a horizontal LinearLayout, turns tab clicks into pager page
 * changes, and draws an underline below the selected tab. setViewPager must come before
 * notifyDataSetChanged or select, because both read pager. The strip adds its own page listener to
 * the pager; that listener updates the selection and then passes each event on to the listener
 * given through setOnPageChangeListener. select writes currentPosition and onDraw reads it to
 * place the underline.
 */
package com.rk.android.library.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, with the page titles; tapping a tab shows its page
 * and the current tab is underlined.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * An adapter that gives its own tab view; a() and b() hear a tab being selected or left.
     */
    public interface a_2 {
        /**
         * Returns the view for one tab and is called once per page on every rebuild. The caller
         * adds the returned view to the row itself.
         */
        View a(ViewGroup tabs);

        void a();

        void b();
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    /**
     * Outside listener that receives the pager's events after the strip has handled them; may be
     * null.
     */
    private ViewPager.OnPageChangeListener delegateListener;
    private int currentPosition;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the row to the strip's width, so the weighted tabs share that
        // width evenly.
        setFillViewport(true);
        // Ensures onDraw runs, so the underline gets painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegateListener = listener;
    }

    /**
     * Each call adds another page listener to the pager.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (delegateListener != null) {
                    delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
                if (delegateListener != null) {
                    delegateListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegateListener != null) {
                    delegateListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Builds the tabs at once for the adapter the pager holds now.
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // The row is rebuilt from scratch, so repeated calls do not duplicate tabs.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives zero tabs; select then only records the current item.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Adapters implementing a_2 supply each tab's view; all others get a plain TextView.
            View tab = adapter instanceof a_2 ? ((a_2) adapter).a(tabsContainer) : new TextView(getContext());
            // The first TextView found depth first receives the title. A custom tab without one
            // shows no title.
            TextView title = findTitle(tab);
            if (title != null) {
                title.setText(adapter.getPageTitle(i));
                title.setGravity(Gravity.CENTER);
            }
            // Copied into a final local so that each click listener keeps its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Marks the tab for the pager's current page after the rebuild.
        select(pager.getCurrentItem());
    }

    /**
     * Returns the view itself if it is a TextView, otherwise the first TextView among its
     * descendants in child order, otherwise null.
     */
    private static TextView findTitle(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findTitle(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void select(int position) {
        PagerAdapter adapter = pager.getAdapter();
        // When the position changes, an a_2 adapter gets b() and then a(). A call with the same
        // position skips both: at start currentPosition is 0, so a first rebuild on page 0 fires
        // neither.
        if (adapter instanceof a_2 && position != currentPosition) {
            ((a_2) adapter).b();
            ((a_2) adapter).a();
        }
        currentPosition = position;
        // Only the tab at position gets the selected state; every other tab is cleared.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
        // Redraws so the underline moves to the new tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for an index out of range, for example when there are no tabs,
        // and then nothing is drawn.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            int height = getHeight();
            // The underline is 6 pixels (not dp) high along the bottom edge and spans the selected
            // tab from left to right.
            canvas.drawRect(tab.getLeft(), height - 6, tab.getRight(), height, indicatorPaint);
        }
    }
}
