/*
 * Collects a task search filter made of a title plus a start date and an end date, posts it on the
 * default EventBus as event 7006, and then closes. Three PickerViews for year, month and day write
 * the chosen date into whichever time field startSelected marks as active. Tapping a field makes
 * it the active one and moves the highlight to it. The clear icon posts 7006 with an empty
 * TaskSearchEntity instead.
 */
package com.rk.android.qingxu.ui.task;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.util.DateUtil;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.TaskSearchEntity;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.PickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchTaskActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rlCancel)
    RelativeLayout rlCancel;
    @BindView(R.id.rlComplete)
    RelativeLayout rlComplete;
    @BindView(R.id.startLinear)
    LinearLayout startLinear;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.endLinear)
    LinearLayout endLinear;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.edtTitle)
    EditText edtTitle;
    @BindView(R.id.yearPicker)
    PickerView yearPicker;
    @BindView(R.id.monthPicker)
    PickerView monthPicker;
    @BindView(R.id.dayPicker)
    PickerView dayPicker;
    @BindView(R.id.sView)
    View sView;
    @BindView(R.id.eView)
    View eView;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    /**
     * Zero-padded day last chosen, kept across year and month changes; null means refreshDayList
     * uses today's day the next time it runs.
     */
    String selectedDay;
    /**
     * True while the start field receives picker dates; false sends them to the end field.
     */
    boolean startSelected = true;
    /**
     * Replaced in initData by the entity from the launching intent; the complete button builds a
     * new entity and does not use this one.
     */
    private TaskSearchEntity searchEntity = new TaskSearchEntity();


    private static String currentYear() {
        // Four-digit year from the device clock, formatted with the default locale and time zone.
        return new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.search_task_activity;
    }

    @Override
    protected final void initViews() {
        highlightTimeField(true);
    }

    @Override
    protected final void initData() {
        List<String> yearChoices = new ArrayList<>();
        List<String> monthChoices = new ArrayList<>();
        // Years run from 1900 to the current year inclusive, so no future year can be picked.
        for (int i = 1900; i <= Integer.parseInt(currentYear()); i++)
            yearChoices.add(String.valueOf(i));

        // Months are padded to two digits, "01" to "12", so they match the "MM" text used below to
        // select the current month.
        for (int i = 1; i <= 12; i++)
            monthChoices.add(i < 10 ? "0" + i : String.valueOf(i));

        yearPicker.setData(yearChoices);
        monthPicker.setData(monthChoices);

        yearPicker.setSelected(currentYear());
        monthPicker.setSelected(new SimpleDateFormat("MM").format(new Date(System.currentTimeMillis())));
        // Clearing selectedDay makes refreshDayList choose today's day.
        selectedDay = null;
        refreshDayList();

        // The listeners are registered after the first refreshDayList, so selection changes made
        // during setup reach no listener.
        yearPicker.setOnSelectListener(new SearchTaskConfirmListener(this));
        monthPicker.setOnSelectListener(new SearchTaskDismissListener(this));
        dayPicker.setOnSelectListener(new SearchTaskDatePickListener(this));


        // The intent must carry a TaskSearchEntity under "key", because getTitle is called on it
        // without a check; empty fields become empty text.
        searchEntity = (TaskSearchEntity) getIntent().getSerializableExtra("key");
        edtTitle.setText(TextUtils.isEmpty(searchEntity.getTitle()) ? "" : searchEntity.getTitle());
        // This runs after refreshDayList has written the picker date into the start field, so the
        // passed-in start time, or an empty string, replaces that date.
        tvStartTime.setText(TextUtils.isEmpty(searchEntity.getStarTtime()) ? "" : searchEntity.getStarTtime());
        tvEndTime.setText(TextUtils.isEmpty(searchEntity.getEndTime()) ? "" : searchEntity.getEndTime());

    }

    @Override
    protected final void initListeners() {
        rlCancel.setOnClickListener(this);
        rlComplete.setOnClickListener(this);
        startLinear.setOnClickListener(this);
        endLinear.setOnClickListener(this);
        ivDel.setOnClickListener(this);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }


    /**
     * Rebuilds the day choices for the selected year and month, keeps selectedDay when it still
     * exists, and writes the full date into the active field. For example, selectedDay "31"
     * followed by month "02" gives 28 or 29 choices without "31", so the day falls back to "01".
     */
    final void refreshDayList() {
        List<String> dayChoices = new ArrayList<>();
        // Picker items are parsed as integers, so both the year and month pickers must hold
        // numeric text before this runs.
        for (int i = 1; i <= DateUtil.daysInMonth(
                Integer.parseInt(yearPicker.getSelectedItem()),
                Integer.parseInt(monthPicker.getSelectedItem())
        ); i++)
            dayChoices.add(i < 10 ? "0" + i : String.valueOf(i));
        dayPicker.setData(dayChoices);
        if (TextUtils.isEmpty(selectedDay))
            selectedDay = new SimpleDateFormat("dd").format(new Date(System.currentTimeMillis()));
        if (!dayChoices.contains(selectedDay)) selectedDay = "01";
        dayPicker.setSelected(selectedDay);

        if (startSelected) {
            tvStartTime.setText(selectedDate());
        } else {
            tvEndTime.setText(selectedDate());
        }
    }

    public final String selectedDate() {
        // Joins the three picker texts with hyphens; because months and days are zero-padded, the
        // result has the form year-MM-dd.
        return yearPicker.getSelectedItem() + "-" + monthPicker.getSelectedItem() + "-" + dayPicker.getSelectedItem();
    }

    /**
     * Records which field is active, colours its text and underline with the primary colour, and
     * gives the other field the normal colour.
     */
    private void highlightTimeField(boolean startSelected) {
        this.startSelected = startSelected;
        if (this.startSelected) {
            tvStartTime.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            sView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));

            tvEndTime.setTextColor(ContextCompat.getColor(this, R.color.task_search_text_normal));
            eView.setBackgroundColor(ContextCompat.getColor(this, R.color.task_search_text_normal));

        } else {
            tvStartTime.setTextColor(ContextCompat.getColor(this, R.color.task_search_text_normal));
            sView.setBackgroundColor(ContextCompat.getColor(this, R.color.task_search_text_normal));

            tvEndTime.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            eView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCancel:
                finishWithSlideOut();
                break;
            case R.id.rlComplete://点击筛选
                String title = edtTitle.getText().toString().trim();
                String startTime = tvStartTime.getText().toString();
                String endTime = tvEndTime.getText().toString();
                // Title and both times are required; each failed check shows a toast and keeps the
                // screen open.
                if (TextUtils.isEmpty(title)) {
                    ToastUtils2.showToast("标题不能为空");
                    return;
                }

                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                    ToastUtils2.showToast("时间不能为空");
                    return;
                }

                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    // A result above zero means the start is after the end, and zero means they
                    // are equal; both are rejected, so the end must be strictly later.
                    int res = DateUtils.compareDates(startTime, endTime);
                    if (res > 0) {
                        ToastUtils2.showToast("结束时间不能小于开始时间!");
                        return;
                    } else if (res == 0) {
                        ToastUtils2.showToast("结束时间不能等于开始时间!");
                        return;
                    }
                }
                // A new entity is posted rather than the one from the intent, and it carries only
                // the title and the two times.
                TaskSearchEntity searchEntity = new TaskSearchEntity();
                searchEntity.setTitle(title);
                searchEntity.setStarTtime(startTime);
                searchEntity.setEndTime(endTime);
                EventBus.getDefault().post(new MessageEvent<>(7006, searchEntity));
                finishWithSlideOut();
                break;
            case R.id.startLinear://点击开始时间
                highlightTimeField(true);
                break;
            case R.id.endLinear://点击结束时间
                highlightTimeField(false);
                break;
            case R.id.ivDel://清空
                // Posts an empty entity under the same code 7006, so subscribers receive a filter
                // with no title and no times, and then closes.
                EventBus.getDefault().post(new MessageEvent<>(7006, new TaskSearchEntity()));
                finishWithSlideOut();
                break;
        }
    }
}
