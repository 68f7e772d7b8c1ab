/*
 * Shows a drop-down popup that lists Cause items for a single choice. The constructor inflates the
 * layout, sets the size, focus, background and animation, and binds the list to a CauseAdapter.
 * toggleDropDown opens the popup under an anchor view or closes it. Tapping a row passes that
 * item's grid name and code to the listener and closes the popup.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.CauseAdapter;
import com.rk.android.qingxu.entity.ecological.Cause;

import java.util.ArrayList;
import java.util.List;

public class GridPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private Activity activity;
    private View contentView;
    private CauseAdapter adapter;
    private List<Cause> grids = new ArrayList<>();
    GridSelectListener listener;

    public GridPopupWindow(final Activity context, GridSelectListener listener,
                           List<Cause> grids, int width) {
        this.activity = context;
        this.listener = listener;
        // The list is kept by reference and also given to the adapter, so a clicked row's position
        // is a valid index into it.
        this.grids = grids;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 根据布局文件popupwindow_add.xml生成视图对象
        contentView = inflater.inflate(R.layout.popupwindow_add, null);
        setContentView(contentView);
        // 设置弹出窗口的宽和高
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 让popupWindow获取焦点，可以获取EditText、CheckBox和RadioButton等的对象
        setFocusable(true);
        setOutsideTouchable(true);
        // 刷新视图堆栈
        update();
        // 设置白色背景
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        // 设置弹出框进出时的动画 引用styles.xml里预先设定好的动画
        setAnimationStyle(R.style.AnimationPreview);
        // 设置PopupWindow弹出窗体点击事件，popupwindow_add.xml为弹出框中的布局文件
        ListView listView = contentView.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);

        adapter = new CauseAdapter(this.activity, this.grids);
        listView.setAdapter(adapter);
    }

    /**
     * 显示或隐藏下拉框
     */
    public void toggleDropDown(View view) {
        // Opens at the anchor's bottom-left with no offset, and a second call while it is showing
        // closes it.
        if (!isShowing()) {
            showAsDropDown(view, 0, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The name comes from getGridName, while the code comes from getCauseCode on the same
        // Cause.
        String gridName = grids.get(position).getGridName();
        String gridCode = grids.get(position).getCauseCode();
        listener.onGridSelected(gridName, gridCode);
        // The popup closes only after the listener has been called.
        this.dismiss();
    }

    /**
     * Called once for each row tap, with the chosen item's name and code.
     */
    public interface GridSelectListener {

        void onGridSelected(String gridName, String gridCode);
    }
}
