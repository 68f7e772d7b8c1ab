/*
 * Dialog that lets the user pick one of three areas, each identified by its area string resource.
 * The constructor takes the current area. onCreate binds the three check images and the row
 * clicks, then calls updateSelection, which mirrors the area string onto the images so at most one
 * shows selected. A row click stores that row's area string and runs updateSelection again.
 * Callers read the result through getSelectedArea.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rk.android.qingxu.R;

/**
 * 片区选择Dialog
 */
public final class AreaSelectDialog extends Dialog implements View.OnClickListener 
{
	
	private Context context;	//上下文
	/**
	 * Starts as the constructor argument and is replaced by row clicks; it may be null or empty
	 * until a row is clicked.
	 */
	private String area;	//片区
	
	public String getSelectedArea() {
		return area;
	}

	private ImageView area1Image;	//片区1复选图片
	private ImageView area2Image;	//片区2复选图片
	private ImageView area3Image;	//片区3复选图片
	
	/**
	 * 片区选择Dialog构造函数
	 * 
	 * @param context
	 * @param area
	 */
	public AreaSelectDialog(Context context, String area) 
	{
		super(context, R.style.MyDialogStyle);
		this.context = context;
		this.area = area;
	}

	/**
	 * onCreate - Dialog
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_area);
		
		area1Image = (ImageView)findViewById(R.id.ivArea1);
		area2Image = (ImageView)findViewById(R.id.ivArea2);
		area3Image = (ImageView)findViewById(R.id.ivArea3);
		
		((LinearLayout)findViewById(R.id.llArea1)).setOnClickListener(this);
		((LinearLayout)findViewById(R.id.llArea2)).setOnClickListener(this);
		((LinearLayout)findViewById(R.id.llArea3)).setOnClickListener(this);
		
		updateSelection();	//刷新选中情况
	}
	
	/**
	 * 刷新选中情况
	 */
	private void updateSelection(){	
		// A null or empty area returns early, so the images keep whatever state they already have,
		// which at onCreate is their layout state.
		if (TextUtils.isEmpty(area))	//若是没有选中
		{
			return;	//退出
		}
		else if (area.equals(context.getString(R.string.str_area1)))	//若是区域1
		{
			area1Image.setSelected(true);	//设置被选中
			area2Image.setSelected(false);	//设置未选中
			area3Image.setSelected(false);	//设置未选中
		}
		else if (area.equals(context.getString(R.string.str_area2)))	//若是区域2
		{
			area1Image.setSelected(false);	//设置未选中
			area2Image.setSelected(true);	//设置被选中
			area3Image.setSelected(false);	//设置未选中
		}
		else if (area.equals(context.getString(R.string.str_area3)))	//若是区域3
		{
			area1Image.setSelected(false);	//设置未选中
			area2Image.setSelected(false);	//设置未选中
			area3Image.setSelected(true);	//设置被选中
		}
		else	//未选择
		{
			// A non-empty string that matches none of the three resources clears all three images.
			area1Image.setSelected(false);	//设置未选中
			area2Image.setSelected(false);	//设置未选中
			area3Image.setSelected(false);	//设置未选中
		}
	}

	/**
	 * onClick - View
	 * 
	 * @param v
	 */
	@Override
	public final void onClick(View v) {
		switch (v.getId())
		{
			case R.id.llArea1:	//若是点击片区1
				// Clicking the row that is already selected does nothing, so the area is not
				// reassigned.
				if (area1Image.isSelected())	//若是已选中
				{
					break;	//退出
				}
				
				area = context.getString(R.string.str_area1);	//设置选择片区
				updateSelection();	//刷新选中情况
				break;
			case R.id.llArea2:	//若是点击片区2
				if (area2Image.isSelected())	//若是已选中
				{
					break;
				}
				
				area = context.getString(R.string.str_area2);	//设置选择片区
				updateSelection();	//刷新选中情况
				break;
			case R.id.llArea3:	//若是点击片区3
				if (area3Image.isSelected())	//若是已选中
				{
					break;
				}
				
				area = context.getString(R.string.str_area3);	//设置选择片区
				updateSelection();	//刷新选中情况
				break;
		}
	}
}
