package com.rk.android.qingxu.ui.service.environment.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.library.util.DeviceUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.lampblack.ParamInfoValueYY;

import java.util.List;

/**
 * 风向与风速的显示行ui
 */
public class WindLineView extends LinearLayout{

    private Activity activity;
    //数据
    private List<ParamInfoValueYY> values;
    //当前显示位置
    private int index;
    //是否显示分割线
    private boolean showDivider;
    //是否显示星期
    private boolean useWeekTime;

    //自定义画布
    private WindValueLineView lineView;
    private TextView windText,speedText,hourText;
    private View dividerView;
    public WindLineView(Context context) {
        super(context);
    }

    /**
     * Builds one row for values.get(index), and index must be in range. An empty list, a null
     * entry, or a flag other than "N" returns early, leaving the row with its layout defaults.
     */
    public WindLineView(Activity activity,List<ParamInfoValueYY> values,int index,boolean showDivider) {
        this(activity.getApplicationContext());
        this.activity = activity;
        this.values = values;
        this.index = index;
        this.showDivider = showDivider;
        // useWeekTime is always false here, so the hour text always comes from getDisplayTime.
        this.useWeekTime = false;

        View v = LayoutInflater.from(activity).inflate(R.layout.wind_line_env,this,true);

        dividerView = v.findViewById(R.id.dividerView);
        windText = (TextView)v.findViewById(R.id.tvWind);
        speedText = (TextView)v.findViewById(R.id.tvSpeed);
        hourText = (TextView)v.findViewById(R.id.tvHour);
        lineView = (WindValueLineView)v.findViewById(R.id.lineView);

        if(values==null||values.size()==0){
            return;
        }
        if(values.get(index)==null||!"N".equals(values.get(index).getFlag())){
            return;
        }
        // The curve height is a tenth of the screen height, and the view is 38 px taller: the 30
        // px WindValueLineView adds to each y (room for the wind icon above the point) and the 8 px
        // dot radius. For example, a 1920 px screen gives a 192 px curve in a 230 px view.
        int height = DeviceUtils.getScreenHeight(activity)/10;
        ViewGroup.LayoutParams params = lineView.getLayoutParams();
        params.height = height+38;
        lineView.setLayoutParams(params);
        lineView.setData(values,index,height,params.width);

        if(showDivider)dividerView.setVisibility(View.VISIBLE);
        else dividerView.setVisibility(View.INVISIBLE);
        windText.setText(values.get(index).getWindDirectStr());
        speedText.setText(values.get(index).getDisplayValueStr("","2"));
        hourText.setText(useWeekTime?values.get(index).getWeekDisplayTime():values.get(index).getDisplayTime());
    }


}
