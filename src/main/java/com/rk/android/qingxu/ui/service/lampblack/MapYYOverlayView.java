/*
 * Draws a map marker for one JcParam: a value label with a background image. An online state of 0
 * shows NA on map_lampblack_0. Otherwise the label shows the largest value among the JcParam's
 * params, and the background follows that param's level. Everything is set once in the
 * three-argument constructor.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.JcParam;

import java.util.List;

public class MapYYOverlayView extends LinearLayout {
	private Context context;
	private JcParam jcParam;
	private String label;
	private TextView valueView;

	public MapYYOverlayView(Context context, JcParam jcParam, String label) {
		// Chains to the one-argument constructor, which only calls super.
		this(context);
		this.context = context;
		this.jcParam =  jcParam;
		this.label = label;
		LayoutInflater inflater = LayoutInflater.from(this.context);
		View v = inflater.inflate(R.layout.map_yy_overlay, this, true);
		valueView = (TextView) v.findViewById(R.id.tvValue);
        // A null JcParam leaves the inflated layout empty.
        if(this.jcParam != null){
        	ZhanDianDetailYY detailYY = this.jcParam.getDetailYY();
        	if(detailYY.getOnLineState()==0){
        		valueView.setText("NA");
        		String type = detailYY.getEntDeviceView().getScale();
            	// Whatever the scale string, the drawable chosen here is map_lampblack_0.
            	int drawaleID = R.drawable.map_lampblack_0;
            	if("小型".equals(type))
            		drawaleID = R.drawable.map_lampblack_0;
            	else if("大型".equals(type)) 
            		drawaleID = R.drawable.map_lampblack_0;
            	else if("中型".equals(type)) 
            		drawaleID = R.drawable.map_lampblack_0;
            	valueView.setBackgroundResource(drawaleID);
            	valueView.setTextColor(getResources().getColor(R.color.common_font_color));
        	}else{           
        		List<JcParam>list = this.jcParam.getParams();
                // A linear scan for the largest value, seeded with index 0, so the list must hold
                // at least one param or get(0) throws. The strict comparison keeps the first of
                // equal values: for values 3, 7, 7 the param at index 1 wins.
                JcParam max = list.get(0);
                for(int i=0;i<list.size();i++){
                	if(max.getValue()<list.get(i).getValue()){
                		max = list.get(i);
                	}
                }
                Log.e("ww", ""+ max.getValueStr());
                valueView.setText(max.getValueStr());
            	String type = detailYY.getEntDeviceView().getScale();
            	// The background depends only on the level of the largest param, in every scale
            	// branch. Level 2 gives map_lampblack_2 and any other level gives map_lampblack_1;
            	// for example, a max at level 0 gets map_lampblack_1.
            	int drawaleID = 0;
            	if("小型".equals(type))
                	switch (max.getLevel()) {
            		case 2 : drawaleID = R.drawable.map_lampblack_2;break;
            		default: drawaleID = R.drawable.map_lampblack_1;
				}
            	else if("大型".equals(type)) 
                	switch (max.getLevel()) {
            		case 2 : drawaleID = R.drawable.map_lampblack_2;break;
            		default: drawaleID = R.drawable.map_lampblack_1;
				}
            	else if("中型".equals(type)) 
                	switch (max.getLevel()) {
            		case 2 : drawaleID = R.drawable.map_lampblack_2;break;
            		default: drawaleID = R.drawable.map_lampblack_1;
				}
            	else
                	switch (max.getLevel()) {
            		case 2 : drawaleID = R.drawable.map_lampblack_2;break;
            		default: drawaleID = R.drawable.map_lampblack_1;
				}

            	valueView.setBackgroundResource(drawaleID);
            	valueView.setTextColor(getResources().getColor(R.color.common_font_color));
        	}
        } 
	}

	public MapYYOverlayView(Context context) {
		super(context);
	}
}
