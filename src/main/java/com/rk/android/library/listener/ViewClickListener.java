package com.rk.android.library.listener;

import android.view.View;

/**
 * 视图单击事件.
 */
public interface ViewClickListener extends View.OnClickListener {}
