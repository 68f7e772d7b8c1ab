/*
 * A selectable tile: an icon, a title and a check mark over a colored content area, with a normal
 * and a selected look whose icons, check images, text colors and background colors all come from
 * XML attributes. initViews, reached from every constructor, reads both states' values into fields
 * and then always draws the normal state, whatever the select attribute says. setSelect is the
 * only place that switches the visuals, swapping each of the four between its stored normal and
 * selected value.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;

/**
 * 可切换选中状态的自定义按钮控件
 * */
public class CustomEseyyBtnView extends RelativeLayout {

    private String title = "";
    private int normalIconRes;
    private int selectedIconRes;
    private int checkNormalRes;
    private int checkSelectedRes;
    private int normalBgColor;
    private int selectedBgColor;
    /**
     * Read from the select attribute and updated by setSelect, but initViews draws the normal
     * state regardless of this value.
     */
    private boolean selected = false;
    private int normalTextColor;
    private int selectedTextColor;
    private TextView titleView;
    private ImageView iconView;
    private ImageView checkView;
    private RelativeLayout contentView;

    public CustomEseyyBtnView(Context context) {
        super(context);
        initViews(context, null);
    }

    public CustomEseyyBtnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public CustomEseyyBtnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(R.layout.custom_eseyy_btn_view,this);
        iconView = layout.findViewById(R.id.ivIcon);
        titleView = layout.findViewById(R.id.title);
        checkView = layout.findViewById(R.id.ivCheck);
        contentView = layout.findViewById(R.id.rlContent);
        TypedArray ta  = context.obtainStyledAttributes(attrs, R.styleable.CustomEseyyBtnView);

        // A missing icon attribute gives resource id 0, which the icon view then receives as its
        // image.
        normalIconRes = ta.getResourceId(R.styleable.CustomEseyyBtnView_icon_normal_tag,0);
        selectedIconRes = ta.getResourceId(R.styleable.CustomEseyyBtnView_icon_selected_tag,0);
        // getString returns null when the title attribute is absent; the title view then shows
        // empty text.
        title = ta.getString(R.styleable.CustomEseyyBtnView_title_tag);
        // Check images fall back to default_img, while text and background colors fall back to the
        // fixed hex values below.
        checkNormalRes = ta.getResourceId(R.styleable.CustomEseyyBtnView_check_normal_tag,R.drawable.default_img);
        checkSelectedRes = ta.getResourceId(R.styleable.CustomEseyyBtnView_check_selected_tag,R.drawable.default_img);
        normalTextColor = ta.getColor(R.styleable.CustomEseyyBtnView_normal_ttext_tag,Color.parseColor("#8d8c8c"));
        selectedTextColor = ta.getColor(R.styleable.CustomEseyyBtnView_selected_ttext_tag,Color.parseColor("#ffffff"));
        normalBgColor = ta.getColor(R.styleable.CustomEseyyBtnView_normal_bg_tag,Color.parseColor("#E6E6E6"));
        selectedBgColor = ta.getColor(R.styleable.CustomEseyyBtnView_selected_bg_tag,Color.parseColor("#1e89f6"));
        selected = ta.getBoolean(R.styleable.CustomEseyyBtnView_select_tag, false);
        ta.recycle();

        iconView.setImageResource(normalIconRes);
        checkView.setImageResource(checkNormalRes);
        titleView.setText(title);
        titleView.setTextColor(normalTextColor);
        contentView.setBackgroundColor(normalBgColor);
    }

    /**
     * select must not be null: assigning it to the primitive field unboxes it.
     */
    public void setSelect(Boolean select) {
        selected = select;
        if (selected) {
            // Both views are made visible again because the unselected branch hides the check
            // mark.
            iconView.setVisibility(VISIBLE);
            checkView.setVisibility(VISIBLE);
            iconView.setImageResource(selectedIconRes);
            titleView.setTextColor(selectedTextColor);
            checkView.setImageResource(checkSelectedRes);
            contentView.setBackgroundColor(selectedBgColor);
        } else {
            // INVISIBLE keeps the check mark's space in the layout, so the tile does not shift;
            // its selected image stays set and is replaced again on the next selection.
            checkView.setVisibility(INVISIBLE);
            iconView.setImageResource(normalIconRes);
            titleView.setTextColor(normalTextColor);
            contentView.setBackgroundColor(normalBgColor);
        }
    }

}
