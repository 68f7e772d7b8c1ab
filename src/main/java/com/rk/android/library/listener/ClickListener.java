/*
 * Click listener type that redeclares View.OnClickListener's onClick without adding members.
 */
package com.rk.android.library.listener;

import android.view.View;

public interface ClickListener extends View.OnClickListener {
	@Override public void onClick(View v);
}
