package com.rk.android.qingxu.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.rk.android.qingxu.R;

/**
 * TouchListener - ToolsPopup
 */
final class ToolsPopupTouchListener implements View.OnTouchListener {
	final ToolsPopup popup;

	ToolsPopupTouchListener(ToolsPopup popup) {
		this.popup = popup;
	}

/**
 * onTouch - OnTouchListener
 * 
 * @param v
 * @param event
 */
@Override
public final boolean onTouch(View v, MotionEvent event)
{
    int height = popup.contentView.findViewById(R.id.pop_layout).getTop();	//获取弹出框内容View的上边位置
    int y = (int) event.getY();	//获取y坐标
    
    // The popup closes on release above pop_layout's top edge. Returning true consumes every
    // touch.
    if (event.getAction() == MotionEvent.ACTION_UP)	//若是抬起事件
    {
	    if (y < height)	//若是点击在内容View上方
	    {
	    	popup.dismiss();	//销毁弹出框
	    }
    }
    
    return true;
}
}
