/*
 * Shows a drop-down popup that lists causes as checkable rows and has one button that reports the
 * checked causes. The constructor inflates the layout, sets the size, focus, background and
 * animation, and connects the button and the list. toggleDropDown opens the popup under an anchor
 * view, or closes it if it is already showing. On the button press, onClick reads the isChecked
 * flag of the same Cause objects that were given to the adapter. It joins their names and codes
 * for the listener and then dismisses the popup.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.CauseCheckAdapter;
import com.rk.android.qingxu.entity.ecological.Cause;

import java.util.ArrayList;
import java.util.List;

public class CausePopupWindow extends PopupWindow implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private Activity activity;
    private View contentView;
    private CauseCheckAdapter adapter;
    private List<Cause> causes = new ArrayList<>();
    CauseSelectListener listener;

    public CausePopupWindow(final Activity context, CauseSelectListener listener,
                            List<Cause> causes, int width) {
        this.activity = context;
        this.listener = listener;
        // The caller's list is kept by reference and passed to the adapter below, so onClick reads
        // the same Cause objects that the rows display.
        this.causes = causes;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 根据布局文件popupwindow.xml生成视图对象
        contentView = inflater.inflate(R.layout.popupwindow, null);
        setContentView(contentView);
        // 设置弹出窗口的宽和高
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 让popupWindow获取焦点，可以获取EditText、CheckBox和RadioButton等的对象
        setFocusable(true);
        // With focus and outside touch enabled, and a background set below, the popup can close
        // when the user taps outside it.
        setOutsideTouchable(true);
        // 刷新视图堆栈
        update();
        // 设置白色背景
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        // 设置弹出框进出时的动画 引用styles.xml里预先设定好的动画
        setAnimationStyle(R.style.AnimationPreview);
        // 设置PopupWindow弹出窗体点击事件，popupwindow.xml为弹出框中的布局文件
        final Button createTaskAboutButton = contentView.findViewById(R.id.button);
        createTaskAboutButton.setOnClickListener(this);
        ListView listView = contentView.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);

        adapter = new CauseCheckAdapter(this.activity, this.causes);
        listView.setAdapter(adapter);
    }



    /**
     * 显示或隐藏下拉框
     */
    public void toggleDropDown(View view) {
        // The popup's top-left corner goes at the anchor's bottom-left with no offset, and a
        // second call while it is showing closes it.
        if (!isShowing()) {
            showAsDropDown(view, 0, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Each checked cause adds its name and code followed by a comma. For example, checked A
        // (code 1) and C (code 3) give "A,C," and "1,3,", and the trailing comma is kept.
        String causeNames = "";
        String causeCodes = "";
        for (int i = 0; i < causes.size(); i++) {
            if (causes.get(i).isChecked()) {
                causeNames += causes.get(i).getCauseName() + ",";
                causeCodes += causes.get(i).getCauseCode() + ",";
            }
        }
        // The listener is called even when nothing is checked, with two empty strings, and the
        // popup closes only after the listener returns.
        listener.onCauseSelected(causeNames, causeCodes);
        this.dismiss();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    /**
     * Receives the comma-terminated name and code strings that onClick builds, in list order.
     */
    public interface CauseSelectListener {

        void onCauseSelected(String causeNames, String causeCodes);
    }
}
