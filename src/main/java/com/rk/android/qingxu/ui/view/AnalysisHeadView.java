/*
 * A LinearLayout subclass with no behaviour of its own; its two constructors pass straight to the
 * parent, so it can be created in code or inflated from XML.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AnalysisHeadView extends LinearLayout
{
    public AnalysisHeadView(Context context)
    {
        super(context);
    }

    public AnalysisHeadView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }
}
