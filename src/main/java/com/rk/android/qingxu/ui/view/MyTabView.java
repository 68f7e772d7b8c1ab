/*
 * Tab made of a label with a left icon and an underline, switching between a selected look and a
 * normal look. Every constructor runs initAttributes. It inflates the layout, reads the icons,
 * colors, text and initial state from the MyRadioButton styleable, and applies them. setChecked
 * later swaps between the two stored icon and color resources.
 */
package com.rk.android.qingxu.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;

public class MyTabView extends LinearLayout {
    private Context context;
    private int selectedIcon;
    private int normalIcon;
    private int selectedColor;
    private int normalColor;
    private String text;
    /**
     * Holds only the initial value from XML; setChecked does not update it.
     */
    private boolean selected = false;
    private TextView label;
    private View lineView;

    public MyTabView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public MyTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MyTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflating with this as root attaches the layout's views directly to this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_mytab, this);
        label =  (TextView) view.findViewById(R.id.rbTab1);
        lineView = (View) view.findViewById(R.id.viewLine);

        // Attributes are read by index: 0 normal icon, 1 selected icon, 2 selected flag, 3 text, 4
        // normal color, 5 selected color. Missing icons default to ic_launcher and missing colors
        // to black. With null attrs every default applies and the text is null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyRadioButton);
        selected = a.getBoolean(2, false);
        selectedIcon = a.getResourceId(1, R.drawable.ic_launcher);
        normalIcon = a.getResourceId(0, R.drawable.ic_launcher);
        // Colors are read as resource ids, so the XML values must reference color resources for
        // getColor to resolve them later.
        selectedColor = a.getResourceId(5, R.color.black);
        normalColor = a.getResourceId(4, R.color.black);
        text = a.getString(3);
        a.recycle();

        if (selected) {
            applyStyle(selectedIcon, selectedColor);
            lineView.setBackgroundColor(Color.parseColor("#008ff2"));
        } else {
            applyStyle(normalIcon, normalColor);
            lineView.setBackgroundColor(Color.parseColor("#d8e6f0"));
        }
    }

    private void applyStyle(int iconId, int colorId) {
        Drawable drawable = (Drawable) context.getResources().getDrawable(iconId);

        // Compound drawables need explicit bounds; the minimum width and height draw the icon at
        // its intrinsic size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        label.setCompoundDrawables(drawable, null, null, null);
        label.setTextColor(getResources().getColor(colorId));
        label.setText(text);
    }

    public void setChecked(boolean checked) {
        if (checked) {
            Drawable drawable = (Drawable) context.getResources().getDrawable(selectedIcon);

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            label.setCompoundDrawables(drawable, null, null, null);
            label.setTextColor(getResources().getColor(selectedColor));
            lineView.setBackgroundColor(Color.parseColor("#008ff2"));

        } else {
            Drawable drawable = (Drawable) context.getResources().getDrawable(normalIcon);

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            label.setCompoundDrawables(drawable, null, null, null);
            label.setTextColor(getResources().getColor(normalColor));
            lineView.setBackgroundColor(Color.parseColor("#d8e6f0"));
        }

        // The text is set again on each call from the attribute value.
        label.setText(text);
    }
}
