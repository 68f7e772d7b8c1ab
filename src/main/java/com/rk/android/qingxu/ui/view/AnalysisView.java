/*
 * A list of pollution sources with a sliding filter panel and a bottom bar. Each scroll callback
 * writes its offset into a ten-slot ring buffer and shows or hides the bottom bar against
 * scrollThreshold. Once every slot holds 0, the panel toggles between shown and hidden. Taps on
 * the bottom toggle also flip the panel, and taps on the three header cells open an
 * ItemSelectPopup whose listener receives this view. refreshFilteredList rebuilds filteredList
 * from allList using maxDistance, typeFilter and sortReverse, then notifies listAdapter. The
 * constructors assign none of the views, the adapter or panelListener, so these must be set before
 * scroll, click or refresh calls reach them.
 */
package com.rk.android.qingxu.ui.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.util.DeviceUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.PollutionAdapter;
import com.rk.android.qingxu.entity.ecological.Pollution;
import com.rk.android.qingxu.entity.ecological.PollutionComparator;
import com.rk.android.qingxu.entity.ecological.PollutionComparator1;
import com.rk.android.qingxu.entity.ecological.SelectItem;
import com.rk.android.qingxu.ui.view.observablescrollview.ObservableScrollView;
import com.rk.android.qingxu.ui.view.observablescrollview.ScrollChangeCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnalysisView extends LinearLayout implements View.OnClickListener, ScrollChangeCallback
{
    ObservableScrollView scrollView;
    RelativeLayout bottomBarToggle;
    LinearLayout slidePanel;
    LinearLayout contentPanel;
    private Activity activity;
    private LinearLayout bottomBar;
    PopupCallback panelListener;
    TextView tvLevel;
    TextView tvCount;
    TextView tvSort;
    PollutionAdapter listAdapter;
    private int scrollThreshold;
    /**
     * Must equal the length of scrollHistory, because the buffer index wraps at this value.
     */
    private final int SCROLL_HISTORY_SIZE = 10;
    /**
     * Output of refreshFilteredList, which refills this same list object rather than replacing it.
     */
    List<Pollution> filteredList = new ArrayList<Pollution>();
    /**
     * Unfiltered source for refreshFilteredList; it also supplies the type options the first time
     * lyHeadLx is clicked.
     */
    List<Pollution> allList = new ArrayList<Pollution>();
    /**
     * Seeded with -1 rather than 0, so the panel cannot toggle until ten zero offsets have filled
     * every slot.
     */
    private int[] scrollHistory = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    /**
     * Slot that the next scroll offset is written to; it is reset to 0 before each write once it
     * reaches 10.
     */
    private int scrollIndex = 0;
    private static int screenWidth;
    /**
     * Upper distance bound, strictly exclusive; 3.0 matches the "3" option that starts selected in
     * the distance popup.
     */
    float maxDistance = 3.0f;
    /**
     * "0" means every pollution kind; any other value must equal a kind code to keep a row.
     */
    String typeFilter = "0";
    /**
     * False sorts with PollutionComparator and true with PollutionComparator1; the sort popup's
     * first item "1" starts selected.
     */
    boolean sortReverse = false;
    /**
     * Tracks the state that was last requested, separately from slidePanel's actual visibility,
     * which the animations change later.
     */
    private boolean panelVisible = true;
    /**
     * The three option lists are built on the first click of their header and reused by every
     * later popup.
     */
    List<SelectItem> distanceItems = new ArrayList<SelectItem>();
    List<SelectItem> typeItems = new ArrayList<SelectItem>();
    List<SelectItem> sortItems = new ArrayList<SelectItem>();

    /**
     * Of the two callbacks, only onShow is called in this class, by hidePanel just before the
     * panel slides away.
     */
    public interface PopupCallback
    {
        void onShow();

        void onHide();
    }

    public AnalysisView(Context context)
    {
        super(context);
        // With a non-Activity context, activity stays null, and both hidePanel and the popups
        // dereference it.
        if (context instanceof Activity)
        {
            activity = (Activity) context;
        }
    }

    public AnalysisView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        if (context instanceof Activity)
        {
            activity = (Activity) context;
        }
    }

    /**
     * Example: ten calls with scrollY 0 overwrite every -1 or earlier value, so the panel toggles;
     * from then on, each further 0 flips it again until a non-zero offset enters the buffer.
     */
    @Override
    public final void onScrollChanged(int scrollY)
    {
        Log.d("ss", "scrolly=" + scrollY);
        // Wrapping before the write keeps the index within 0 to 9.
        if (scrollIndex >= SCROLL_HISTORY_SIZE)
        {
            scrollIndex = 0;
        }
        scrollHistory[scrollIndex] = scrollY;
        scrollIndex++;

        // scrollThreshold defaults to 0, so unless it is set, every non-negative offset shows the
        // bar.
        if (scrollY >= scrollThreshold)
        {
            bottomBar.setVisibility(View.VISIBLE);
        }
        else
        {
            bottomBar.setVisibility(View.GONE);
        }

        boolean scroll = false;
        // Any single non-zero slot among the last ten offsets blocks the toggle.
        for (int i = 0; i < SCROLL_HISTORY_SIZE; i++)
        {
            if (scrollHistory[i] != 0)
            {
                scroll = true;
            }
        }
        if (!scroll)
        {
            if (panelVisible)
            {
                hidePanel();
                panelVisible = false;
            }
            else
            {
                showPanel();
                panelVisible = true;
            }
        }
    }

    private void showPanel()
    {
        // 进栏正在显示的时候，返回
        if (slidePanel.getVisibility() == View.VISIBLE)
        {
            return;
        }

        // The toggle was made INVISIBLE by hidePanel; it is restored here, before the slide
        // starts.
        bottomBarToggle.setVisibility(VISIBLE);
        // Translating back to 0 returns the panel to its laid-out position, undoing the offset
        // that hidePanel applied.
        ObjectAnimator.ofFloat(slidePanel, "translationY", 0).setDuration(600).start();
        slidePanel.setVisibility(View.VISIBLE);
        // AnalysisHideRunnable is posted to run as the 600 ms slide finishes.
        new Handler().postDelayed(new AnalysisHideRunnable(this), 600);
    }

    private void hidePanel()
    {
        // This method only translates the panel and leaves its visibility unchanged, so this guard
        // depends on visibility being changed by other code.
        if (slidePanel.getVisibility() == View.GONE)
        {
            return;
        }
        panelListener.onShow();
        bottomBarToggle.setVisibility(INVISIBLE);

        // Slide distance in pixels is screen height minus status bar minus half the screen width
        // minus dp_size_50. Example: 1920 - 60 - 1080/2 - 150 = 1170 px downward.
        int distance =
                DeviceUtils.getScreenHeight(activity.getApplicationContext()) - DeviceUtils.getStatusBarHeight(activity.getApplicationContext())
                        - activity.getResources().getDisplayMetrics().widthPixels / 2 - getResources()
                        .getDimensionPixelSize(R.dimen.dp_size_50);
        ObjectAnimator.ofFloat(slidePanel, "translationY", distance).setDuration(600).start();
        // Posted 800 ms later, which is 200 ms after the 600 ms slide ends.
        new Handler().postDelayed(new AnalysisSwitchRunnable(this), 800);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // When panelVisible is false, the panel is shown only if it is not already VISIBLE,
            // and panelVisible changes only when that branch runs.
            case R.id.lyBottom: // 是否隐藏筛选框
                if (panelVisible)
                {
                    hidePanel();
                    panelVisible = false;
                }
                else if (slidePanel.getVisibility() != View.VISIBLE)
                {
                    showPanel();
                    panelVisible = true;
                }
                break;
            case R.id.lyHeadJl:
                // Built only once; the "3" item starts selected to match the maxDistance default
                // of 3.0.
                if (distanceItems.size() <= 0)
                {
                    distanceItems.add(new SelectItem("3千米", true, "3"));
                    distanceItems.add(new SelectItem("5千米", false, "5"));
                    distanceItems.add(new SelectItem("10千米", false, "10"));
                }
                // SelectListener receives this view, so a selection can change the filter fields
                // on it.
                ItemSelectPopup distancePopup = new ItemSelectPopup(activity, distanceItems, new SelectListener(this));
                distancePopup.setFocusable(true);
                distancePopup.setOutsideTouchable(true);
                // 显示在按钮的下方
                distancePopup.showAsDropDown(view);
                break;
            case R.id.lyHeadLx:
                // The type list is built only on the first click, so it reflects allList at that
                // moment. If allList is empty then, only the "全部" item is added and the list is
                // never rebuilt.
                if (typeItems.size() <= 0)
                {
                    List<SelectItem> itemsTmp = new ArrayList<SelectItem>();
                    // Code "0" is the same value that refreshFilteredList treats as no type
                    // filter.
                    itemsTmp.add(new SelectItem("全部", true, "0"));
                    for (int j = 0; j < allList.size(); j++)
                    {
                        itemsTmp.add(new SelectItem(allList.get(j).getDicPollutionKind().getName(), false, allList.get(j)
                                .getDicPollutionKind().getCode()));
                    }

                    for (SelectItem info : itemsTmp)
                    {
                        // Duplicate kinds are dropped only as far as SelectItem.equals judges two
                        // items equal.
                        if (!typeItems.contains(info))
                        {
                            typeItems.add(info);
                        }
                    }
                }

                ItemSelectPopup typePopup = new ItemSelectPopup(activity, typeItems, new AnalysisItemSelectListener(this));
                typePopup.setFocusable(true);
                typePopup.setOutsideTouchable(true);
                // 显示在按钮的下方
                typePopup.showAsDropDown(view);
                break;
            case R.id.lyHeadPx:
                if (sortItems.size() <= 0)
                {
                    // Value "1" is the normal order and "2" the reversed one, and
                    // AnalysisModeSelectListener is handed this view to apply the choice.
                    sortItems.add(new SelectItem("正排", true, "1"));
                    sortItems.add(new SelectItem("倒排", false, "2"));
                }

                ItemSelectPopup sortPopup = new ItemSelectPopup(activity, sortItems, new AnalysisModeSelectListener(this));
                sortPopup.setFocusable(true);
                sortPopup.setOutsideTouchable(true);
                // 显示在按钮的下方
                sortPopup.showAsDropDown(view);
                break;
            default:
                break;
        }
    }

    // 按距离和类型筛选，再排序
    static void refreshFilteredList(AnalysisView view)
    {
        // The list is cleared and refilled in place, so anything holding this list object sees the
        // new rows.
        view.filteredList.clear();
        for (int i = 0; i < view.allList.size(); i++)
        {
            Pollution pollution = view.allList.get(i);
            // Example with maxDistance 3.0: a distance of "2.5" is kept and "3" is dropped. A
            // non-numeric or null distance makes parseFloat throw and stops the rebuild partway.
            if (Float.parseFloat(pollution.getDistance()) < view.maxDistance)
            {
                // When the filter is "0", the kind is never read, so rows with no kind pass as
                // long as their distance fits.
                if ("0".equals(view.typeFilter))
                {
                    view.filteredList.add(pollution);
                }
                else if (view.typeFilter.equals(pollution.getDicPollutionKind().getCode()))
                {
                    view.filteredList.add(pollution);
                }
            }
        }
        // Sorting happens after filtering, so only the kept rows are ordered.
        if (view.sortReverse)
        {
            Collections.sort(view.filteredList, new PollutionComparator1());
        }
        else
        {
            Collections.sort(view.filteredList, new PollutionComparator());
        }
        // The adapter is notified even when the result is empty.
        view.listAdapter.notifyDataSetChanged();
    }
}
