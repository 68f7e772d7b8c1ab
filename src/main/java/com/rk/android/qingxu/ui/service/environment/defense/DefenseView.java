/*
 * Loads city statistics for an October-to-March window and lists them sorted by PM2.5 or by
 * accumulated days, chosen with two buttons. loadDefenseData fetches once when the view is built
 * and stores defenseList. refreshList sorts that list by sortType, pins the entry with the fixed
 * city code to the top with its rank, and passes the result to the adapter. Button clicks change
 * sortType and the column titles, then re-sort without a new request.
 */
package com.rk.android.qingxu.ui.service.environment.defense;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;
import com.rk.android.qingxu.ui.view.MyListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class DefenseView extends LinearLayout implements View.OnClickListener {

    private RadioButton pm25Button;
    private RadioButton dayButton;

    private TextView timeText;
    private TextView param1Text;
    private TextView param2Text;

    private MyListView defenseListView;
    private DefenseRankAdapter defenseAdapter;

    private List<DefenseBean> defenseList;

    /**
     * Either a34004 for the PM2.5 ordering or day for accumulated days; any other value leaves the
     * list in its current order.
     */
    private String sortType;

    private Activity activity;

    /**
     * Only the Activity constructor inflates the layout and loads data; the other constructors
     * leave every field unset.
     */
    public DefenseView(Context context) {
        super(context);
    }

    public DefenseView(Activity activity){
        super(activity.getApplicationContext());
        this.activity = activity;
        initViews();
        initAdapter();
    }


    public DefenseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DefenseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews(){
        View view = LayoutInflater.from(activity).inflate(R.layout.defense_view, this,true);
        pm25Button = view.findViewById(R.id.rbPM25);
        pm25Button.setOnClickListener(this);
        dayButton = view.findViewById(R.id.rbDay);
        dayButton.setOnClickListener(this);
        timeText = view.findViewById(R.id.tv_time);
        param1Text = view.findViewById(R.id.tvParams1);
        param2Text = view.findViewById(R.id.tvParams2);
        defenseListView = view.findViewById(R.id.listView);
    }

    private void initAdapter(){
        defenseAdapter = new DefenseRankAdapter(activity,new ArrayList<>());
        defenseListView.setAdapter(defenseAdapter);
        // The default ordering and titles match what the PM2.5 button sets in onClick.
        sortType = "a34004";

        param1Text.setText("PM2.5目标浓度");
        param2Text.setText("PM2.5累计浓度");

        loadDefenseData();
    }

    private void refreshList(){
        // The adapter's indicator is updated even when no data has loaded yet.
        defenseAdapter.setIndicatorType(sortType);

        // 数据尚未加载时不刷新
        if (defenseList == null){
            return;
        }

        if ("a34004".equals(sortType)){
            // Both orderings are ascending, parse the strings as floats on each comparison, and
            // reorder defenseList in place.
            Collections.sort(defenseList, (o1, o2) -> Float.compare(Float.parseFloat(o1.getCurrentPM25()), Float.parseFloat(o2.getCurrentPM25())));
        }else if ("day".equals(sortType)){
            Collections.sort(defenseList,(o1, o2) -> Float.compare(Float.parseFloat(o1.getCurrentAddDay()),Float.parseFloat(o2.getCurrentAddDay())));
        }

        List<DefenseBean> defenseBeans = new ArrayList<>();
        for (int i = 0; i < defenseList.size(); i++) {
            DefenseBean b = defenseList.get(i);
            // Only the first matching city is pinned. Its position is its 1-based index after
            // sorting, so index 2 becomes 3, and because the whole list is appended afterwards it
            // also appears at its ranked place.
            if (b != null && "140121".equals(b.getCityCode())) {
                b.setPosition((i + 1) + "");
                defenseBeans.add(b);
                break;
            }
        }
        defenseBeans.addAll(defenseList);

        defenseAdapter.replaceItems(defenseBeans);
    }

    private void loadDefenseData(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so this gives 1 to 12 and every month falls into one of
        // the two branches.
        int monty = calendar.get(Calendar.MONTH) + 1;
        String start = "";
        String end = "";
        // Months 1 to 9 use the window from October 1 of the previous year to March 31 of this
        // year; months 10 to 12 use October 1 of this year to March 31 of next year. For year Y,
        // month 5 gives (Y-1)-10-01 to Y-03-31.
        if (monty > 0 && monty < 10) {
            start = (year - 1) + "-10-01";
            end = year + "-03-31";
        } else if (monty >= 10) {
            start = year + "-10-01";
            end = (year + 1) + "-03-31";
        }

        // 设置时间区间
        timeText.setText(start + "至" + end);

        Call<String> querCall = RequestUtil.getInstance().requestService().create(RequestServiceAir.class).getDefense(start, end);

        new RetrofitUtil_Data<List<DefenseBean>>(activity,true){

            @Override
            public void failed(String message) {
                // Both a failure and an empty result pass null to the adapter and keep any earlier
                // defenseList.
                defenseAdapter.replaceItems(null);
                ToastUtils2.showToast(message);
            }

            @Override
            public void success(DataResult_<List<DefenseBean>> result) {
                if (result == null || result.getData() == null || result.getData().size() <= 0){
                    defenseAdapter.replaceItems(null);
                    ToastUtils2.showToast("暂无数据");
                    return;
                }

                // Stored so that later button clicks can re-sort without another request.
                defenseList = result.getData();
                refreshList();
            }
        }.sendRequest(querCall);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rbPM25) {
            sortType = "a34004";
            param1Text.setText("PM2.5目标浓度");
            param2Text.setText("PM2.5累计浓度");
            refreshList();
        } else if (id == R.id.rbDay) {
            sortType = "day";
            param1Text.setText("重污染目标天数");
            param2Text.setText("累计重污染天数");
            refreshList();
        }
    }
}
