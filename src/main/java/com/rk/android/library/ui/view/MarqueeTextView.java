/*
 * Shows a vertically sliding ticker of one-line texts. init inflates a layout holding a
 * ViewFlipper and gives it slide-in-from-bottom and slide-out-to-top animations. It then starts
 * automatic flipping and reads the text colour and size from XML attributes.
 * setTextArraysAndClickListener fills the flipper with one bold TextView per string, styled with
 * those attributes and all sharing one click listener.
 */
package com.rk.android.library.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.rk.android.library.R;
import com.rk.android.library.listener.ViewClickListener;

public class MarqueeTextView extends LinearLayout {

    private View rootView;
    private Context context;

    private ViewFlipper flipper;
    private int textColor;
    private float textSize;
    private ViewClickListener clickListener;
    private String[] texts;

    public MarqueeTextView(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public void setTextArraysAndClickListener(String[] strArray, ViewClickListener listener) {
        texts = strArray;
        clickListener = listener;
        // strArray must be non-null; an empty array leaves the previously added views in place.
        if (strArray.length==0) {
            return;
        }
        // Clearing first lets repeated calls replace the texts instead of appending to them.
        flipper.removeAllViews();
        for (int i=0; i<strArray.length; i++) {
            TextView tv = new TextView(context);
            tv.setText(strArray[i]);
            tv.setTextColor(textColor);
            // A size of 0 means no textSize attribute was given, so 14sp is used.
            if (textSize==0) {
                tv.setTextSize(14);
            } else {
                // Converts the pixel size back to sp and rounds it. Example: 40px at scaledDensity
                // 3 gives 13.33 + 0.5, which truncates to 13sp.
                tv.setTextSize((int) (textSize / context.getResources().getDisplayMetrics().scaledDensity + 0.5f));
            }
            tv.setMaxLines(1);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.getPaint().setFakeBoldText(true);
            // All TextViews share this listener, so a click reports the clicked TextView rather
            // than an index.
            tv.setOnClickListener(listener);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            flipper.addView(tv, layoutParams);
        }
    }

    private void init(AttributeSet attrs) {
        // Inflating with a null root ignores the layout's own root parameters, so explicit
        // match-parent/wrap-content parameters are supplied when adding it.
        rootView = LayoutInflater.from(context).inflate(R.layout.marquee_textview_layout, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(rootView, layoutParams);

        flipper = (ViewFlipper) rootView.findViewById(R.id.viewFlipper);
        flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top));
        // Flipping starts before any children exist; the texts added later are cycled by it.
        flipper.startFlipping();

        // With null attrs, as from the one-argument constructor, the defaults apply: black text
        // and size 0.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView);
        textColor = arr.getColor(R.styleable.MarqueeTextView_textColor, getResources().getColor(R.color.black));
        // getDimension returns pixels, which setTextArraysAndClickListener converts back to sp.
        textSize = arr.getDimension(R.styleable.MarqueeTextView_textSize, 0);
        arr.recycle();
    }
}
