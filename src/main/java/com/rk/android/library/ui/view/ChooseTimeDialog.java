/*
 * Shows an hour and minute picker dialog and returns the choice as "HH:mm" style text. The
 * constructor only stores the starting time, and the pickers are looked up and filled in onCreate.
 */
package com.rk.android.library.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.rk.android.library.R;
import com.rk.android.qingxu.ui.view.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择时间
 *
 */
public class ChooseTimeDialog extends Dialog {

    private PickerView hourPicker;
    private PickerView minutePicker;

    private String initialTime;

    public ChooseTimeDialog(Context context, String initialTime) {
        super(context, R.style.MyDialogStyle);
        this.initialTime = initialTime;
    }

    private void initData() {
        List<String> hourList = new ArrayList<String>();
        List<String> minuteList = new ArrayList<String>();
        for (int i = 0; i <= 23; i++) {
            // Entries are zero-padded, "00" to "23" for hours and "00" to "59" for minutes, so
            // they match pieces such as "08" and "30".
            hourList.add((i < 10 ? "0" : "") + i);
        }
        for (int i = 0; i <= 59; i++) {
            minuteList.add((i < 10 ? "0" : "") + i);
        }

        hourPicker.setData(hourList);
        minutePicker.setData(minuteList);

        // Without a usable starting time, the pickers keep whatever selection setData leaves.
        // "08:30" splits into two pieces and selects both, while "0830" or "08:30:00" is ignored.
        if (TextUtils.isEmpty(initialTime)) {
            return;
        }

        String[] timePieces = initialTime.split(":");
        if (timePieces.length != 2) {
            return;
        }

        hourPicker.setSelected(timePieces[0]);
        minutePicker.setSelected(timePieces[1]);
    }

    private void initViews() {
        hourPicker = (PickerView) findViewById(R.id.hourPicker);
        minutePicker = (PickerView) findViewById(R.id.minutePicker);
    }

    /**
     * Uses the same ":" separator that initData splits on, so the result can be reused as the
     * initial time.
     */
    public String getSelectedTime() {
        StringBuilder timeBuilder = new StringBuilder();
        timeBuilder.append(hourPicker.getSelectedItem()).append(":")
                .append(minutePicker.getSelectedItem());
        return timeBuilder.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_time);
        initViews();
        initData();
    }

}
