/*
 * Builds a compound button from an inflated layout holding an image, a title and a remark, filled
 * once from attributes of the CustomBtnView styleable. Every constructor funnels into initView,
 * which inflates the layout into this LinearLayout, finds the three child views, reads the
 * attributes and pushes them into the children; nothing here updates them afterwards.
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

/**
 * 带图片、标题和描述的自定义按钮控件
 * */
public class CustomBtnView extends LinearLayout {

    /**
     * Overwritten only for attributes present in XML, because the loop visits only present
     * indices, so an absent title or remark shows as empty text.
     */
    private String title = "", remark = "";

    /**
     * Stays 0 unless the image attribute is present.
     */
    private int imageResId;

    private TextView titleView, remarkView;

    private ImageView imageView;

    public CustomBtnView(Context context) {
        super(context);
        initView(context, null);
    }

    public CustomBtnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomBtnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(R.layout.custom_linear_btn_view,this);
        imageView = (ImageView) layout.findViewById(R.id.image);
        titleView = (TextView) layout.findViewById(R.id.title);
        remarkView = (TextView) layout.findViewById(R.id.remark);
        // getIndexCount and getIndex walk only the attributes actually set, so the default given
        // to getResourceId applies only when the image attribute is present but is not a resource
        // reference.
        TypedArray ta  = context.obtainStyledAttributes(attrs, R.styleable.CustomBtnView);
        int count = ta.getIndexCount();
        for (int i = 0 ; i < count; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                //设置自定义图片
                case R.styleable.CustomBtnView_custom_button_image:
                    imageResId = ta.getResourceId(attr,R.drawable.default_img);
                    break;
                //设置自定义描述
                case R.styleable.CustomBtnView_custom_button_remark:
                    remark = ta.getString(attr);
                    break;
                //设置自定义标题
                case R.styleable.CustomBtnView_custom_button_title:
                    title = ta.getString(attr);
                    break;
            }
        }
        // Recycled after every value has been copied into fields; the array must not be read past
        // this point.
        ta.recycle();
        // Skipping id 0 keeps whatever image the layout file declares instead of clearing it.
        if(imageResId != 0){
            imageView.setImageResource(imageResId);
        }
        titleView.setText(title);
        remarkView.setText(remark);
    }


}
