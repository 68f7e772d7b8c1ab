/*
 * Handler for the rank fragment that passes the list in msg.obj to showRanks for message 10078 or
 * 10040. Both codes take the same path, and any other code is ignored.
 */
package com.rk.android.qingxu.ui.view;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class XunjianRankHandler extends Handler {
	final XunjianRankFragment fragment;

	XunjianRankHandler(XunjianRankFragment fragment) {
		this.fragment = fragment;
	}

/**
 * handleMessage - Handler
 * 
 * @param msg
 */
@Override
public final void handleMessage(Message msg)
{
  super.handleMessage(msg);
  
  if (msg.what == 10078) {	//若是考评排名
	  
	  XunjianRankFragment.showRanks(this.fragment, (List)(msg.obj));	//显示排行榜
    
  } else if (msg.what == 10040) {	//若是考核排名
	  
	  XunjianRankFragment.showRanks(this.fragment, (List)(msg.obj));	//显示排行榜
  }
}
}
