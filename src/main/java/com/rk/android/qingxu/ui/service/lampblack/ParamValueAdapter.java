/*
 * Feeds a list of JcParam readings into list rows inflated from param_value_item, reusing each
 * row's child views through a ViewHolder kept in the view tag. setData copies entries into the
 * adapter's own list, and getView picks the row style from the code of item.getSc(). blower and
 * purifier rows show an on/off icon with a text state, and every other code shows the value, a
 * level description with a level background, and a unit. When the station from getDetailYY()
 * reports getOnLineState() of 0, the row shows "NA" instead of live data.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.util.AirQualityResources;
import com.rk.android.qingxu.util.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class ParamValueAdapter extends BaseAdapter {
    private Activity activity;
    private List<JcParam> jcParams;

    public ParamValueAdapter(Activity activity,List<JcParam> jcParams){
        this.activity = activity;
        setData(jcParams);
    }

    /**
     * Replaces the contents rather than the list object, so the adapter keeps its own ArrayList
     * and later changes to entityList don't show until setData runs again; a null entityList makes
     * addAll throw.
     */
    public void setData(List<JcParam> entityList){
        if(jcParams==null){
            jcParams = new ArrayList<>();
        }
        jcParams.clear();
        jcParams.addAll(entityList);
    }

    @Override
    public int getCount() {
        if(jcParams == null) return 0;
        return jcParams.size();
    }

    @Override
    public Object getItem(int i) {
        if(jcParams == null) return null;
        return jcParams.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means no row is available for reuse, so one is inflated and its child views
        // are looked up once and cached in the tag; a reused row takes the cached holder instead.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.param_value_item,null);
            viewHolder.icon = (ImageView) view.findViewById(R.id.ivType);
            viewHolder.paramName = (TextView) view.findViewById(R.id.tvParamName);
            viewHolder.valueDesc = (TextView) view.findViewById(R.id.tvValueDes);
            viewHolder.value = (TextView) view.findViewById(R.id.tvValue);
            viewHolder.valueIcon = (ImageView) view.findViewById(R.id.ivValue);
            viewHolder.unit = (TextView) view.findViewById(R.id.tvDanwei);
            viewHolder.address = (TextView) view.findViewById(R.id.tvAddress);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        JcParam item = jcParams.get(i);
        ZhanDianDetailYY zhandian = item.getDetailYY();
        // Rows with codes 净化率, a01001 or a01002 hide the level description, and a01001 and a01002
        // get °C and %RH units.
        if("净化率".equals(item.getSc().getCode()) ||"a01001".equals(item.getSc().getCode())||"a01002".equals(item.getSc().getCode())){
            viewHolder.valueDesc.setVisibility(View.GONE);
        }else{
            viewHolder.valueDesc.setVisibility(View.VISIBLE);
        }

        if("a01001".equals(item.getSc().getCode())){
            viewHolder.unit.setText("°C");
        }
        if("a01002".equals(item.getSc().getCode())){
            viewHolder.unit.setText("%RH");
        }

        viewHolder.paramName.setText(item.getSc().getName());
        viewHolder.address.setText(zhandian.getEntDeviceView().getDevName());
        viewHolder.icon.setImageResource( ValueFormatter.getIconRes(item.getSc().getCode()));

        // A switch row is first reset to its off icon and "关" so a reused row never keeps an
        // earlier "开" state. "NA" takes over when the station is offline, and only a value string
        // exactly equal to "开" switches to the on icon. purifier rows follow the same steps with
        // the rate icons.
        if("blower".equals(item.getSc().getCode()) ){
            viewHolder.valueIcon.setVisibility(View.VISIBLE);
            viewHolder.value.setVisibility(View.GONE);
            viewHolder.valueDesc.setVisibility(View.GONE);
            viewHolder.valueIcon.setImageResource(R.drawable.icon_fan_off);
            viewHolder.unit.setText("关");
            if(zhandian.getOnLineState()==0){
                viewHolder.unit.setText("NA");
            }else if("开".equals(item.getValueStr())){
                viewHolder.unit.setText("开");
                viewHolder.valueIcon.setImageResource(R.drawable.icon_fan_on);
            }
        }
        else if("purifier".equals(item.getSc().getCode())){
            viewHolder.valueIcon.setVisibility(View.VISIBLE);
            viewHolder.value.setVisibility(View.GONE);
            viewHolder.valueDesc.setVisibility(View.GONE);
            viewHolder.valueIcon.setImageResource(R.drawable.icon_rate_off);
            viewHolder.unit.setText("关");
            if(zhandian.getOnLineState()==0){
                viewHolder.unit.setText("NA");
            }else if("开".equals(item.getValueStr())){
                viewHolder.unit.setText("开");
                viewHolder.valueIcon.setImageResource(R.drawable.icon_rate_on);
            }
        }else{
            // Reading rows hide the switch icon and show the value again, because a reused row may
            // come from a blower or purifier row that hid them.
            viewHolder.valueIcon.setVisibility(View.GONE);
            viewHolder.value.setVisibility(View.VISIBLE);
            viewHolder.valueDesc.setVisibility(("净化率".equals(item.getSc().getCode()) ||"a01001".equals(item.getSc().getCode())||"a01002".equals(item.getSc().getCode())) ? View.GONE : View.VISIBLE);
            // Codes other than a01001 and a01002 take the unit from the parameter's own getUnit().
            viewHolder.unit.setText("a01001".equals(item.getSc().getCode()) ? "°C" : "a01002".equals(item.getSc().getCode()) ? "%RH" : item.getSc().getUnit());
            // Offline rows also get the map_des_offline background, which replaces any level
            // background left on a reused row.
            if(zhandian.getOnLineState()==0){
                viewHolder.value.setText("NA");
                viewHolder.valueDesc.setText("NA");
                viewHolder.valueDesc.setBackgroundResource(R.drawable.map_des_offline);
            }else{
                viewHolder.value.setText(item.getValueStr());
                viewHolder.valueDesc.setText(item.getYYLevelDesc());
                // The level is appended to "" so getMapLevelDrawable receives it as a String, e.g.
                // level 3 becomes "3".
                viewHolder.valueDesc.setBackgroundResource(AirQualityResources.getMapLevelDrawable(item.getLevel()+""));
            }
        }
        return view;
    }

    /**
     * Caches a row's child views so each inflated row looks them up once rather than on every
     * bind.
     */
    private static class ViewHolder {
        private TextView address;
        private TextView value;
        private TextView valueDesc;
        private TextView unit;
        private ImageView icon;
        private TextView paramName;
        private ImageView valueIcon;
    }
}
