/*
 * A compound tile with an icon, a title and a remark, filled from GovernmentView XML attributes.
 * Every constructor funnels into init(), which inflates government_view into this view, reads
 * imgResId, title and remark from the typed array, and writes them to the three child views.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;

public class GovernmentView extends LinearLayout {
    
    private int iconResId;
    private String title = "";
    private String remark = "";
    
    private ImageView imageView;
    private TextView titleView;
    private TextView remarkView;
    
    public GovernmentView(Context context) {
        super(context);
        init(context, null);
    }
    
    public GovernmentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    
    public GovernmentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    
    /**
     * Looping over getIndexCount() visits only the attributes the XML actually sets, so absent
     * ones keep the field defaults: 0 for the icon and "" for both texts.
     */
    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.government_view, this);
        imageView = (ImageView) view.findViewById(R.id.ivImage);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        remarkView = (TextView) view.findViewById(R.id.tvRemark);
        
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GovernmentView);
        for (int i = 0, count = typedArray.getIndexCount(); i < count; ++i) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case R.styleable.GovernmentView_imgResId:
                    // R.drawable.default_img is used only when imgResId is present but does not
                    // resolve to a resource.
                    iconResId = typedArray.getResourceId(index, R.drawable.default_img);
                    break;
                case R.styleable.GovernmentView_remark:
                    remark = typedArray.getString(index);
                    break;
                case R.styleable.GovernmentView_title:
                    title = typedArray.getString(index);
                    break;
            }
        }
        // The typed array must be recycled once it has been read and must not be used after this.
        typedArray.recycle();
        
        // An iconResId of 0 means no icon attribute was read, so the image declared in the layout
        // is left as it is.
        if (iconResId != 0) {
            imageView.setImageResource(iconResId);
        }
        titleView.setText(title);
        remarkView.setText(remark);
    }
    
}
