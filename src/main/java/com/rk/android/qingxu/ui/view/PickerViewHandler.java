/*
 * Handler that eases the picker's offset toward zero by 2 on each message. Once the offset is
 * within 2 of zero it snaps to zero, and if a scroll task exists it cancels it, clears it and
 * reports the selection.
 */
package com.rk.android.qingxu.ui.view;

import android.os.Handler;
import android.os.Message;

/**
 * 选择器-Handler
 */
final class PickerViewHandler extends Handler {
	final PickerView pickerView;

	PickerViewHandler(PickerView view) {
		this.pickerView = view;
	}

/**
 * handleMessage - Handler
 * 
 * @param paramMessage
 */
@Override
public final void handleMessage(Message paramMessage)
{
  if (Math.abs(this.pickerView.offset) < 2.0F)	//若是偏移距离很小
  {
    this.pickerView.offset = 0.0F;	//距离设为0
    
    if (this.pickerView.scrollTask != null)	//若是滚动任务不为空
    {
			this.pickerView.scrollTask.cancel();	//取消滚动任务
			PickerView.clearScrollTask(pickerView);	//结束滚动
			PickerView.performSelect(pickerView);	//发送选择的项目通知
    }
  }
  else	//若是不是0的数
  {
    // offset / |offset| is the sign, so 7.0 becomes 5.0 and -3.0 becomes -1.0; the next message
    // then snaps -1.0 to 0.
    this.pickerView.offset = (this.pickerView.offset - this.pickerView.offset / Math.abs(this.pickerView.offset) * 2.0F);	//偏移距离向0靠近2
  }
  
  this.pickerView.invalidate();	//重绘View
}
}
