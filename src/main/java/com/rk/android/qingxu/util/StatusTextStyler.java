/*
 * Maps an integer node state onto a TextView as a label plus a colour, in three presentations.
 * applyStatusText colours only the text. applyStatusBadge puts the same labels on a filled rounded
 * background. applyShortStatusBadge uses shorter labels and has branches only for states 0 to 7.
 * The three methods share one colour per state, so changing a state's colour means editing it in
 * each method. Nothing is cached: each call parses the colour strings, and the badge methods build
 * a new drawable every time.
 */
package com.rk.android.qingxu.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class StatusTextStyler {
    /**
     * Only the text and the text colour change; the background is left as it was, so a view
     * earlier styled by a badge method keeps that badge background.
     */
    public static void applyStatusText(TextView v, int currentNodeState) {
        // Color.parseColor reads "#RRGGBB" as fully opaque; for example, "#FF4200" becomes
        // 0xFFFF4200.
        if (currentNodeState == 0) {
            v.setTextColor(Color.parseColor("#FF4200"));
            v.setText("待上报");
        } else if (currentNodeState == 1) {
            v.setTextColor(Color.parseColor("#E69700"));
            v.setText("待派遣");
        } else if (currentNodeState == 2) {
            v.setTextColor(Color.parseColor("#89C610"));
            v.setText("待处理");
        } else if (currentNodeState == 3) {
            v.setTextColor(Color.parseColor("#ee4e5b"));
            v.setText("待核查");
        } else if (currentNodeState == 4) {
            v.setTextColor(Color.parseColor("#0095E5"));
            v.setText("待结案");
        } else if (currentNodeState == 5) {
            v.setTextColor(Color.parseColor("#004383"));
            v.setText("待确认");
        } else if (currentNodeState == 6) {
            v.setTextColor(Color.parseColor("#B415BC"));
            v.setText("待认领");
        } else if (currentNodeState == 7) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            v.setTextColor(Color.parseColor("#ee4e5b"));
            v.setText("已结案");
        } else if (currentNodeState == 8) {
            v.setTextColor(Color.parseColor("#ee4e5b"));
            v.setText("待审核");
        } else if (currentNodeState == 9) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            v.setTextColor(Color.parseColor("#ee4e5b"));
            v.setText("待审核");
        } else if (currentNodeState == 10) {
            v.setTextColor(Color.parseColor("#ee4e5b"));
            v.setText("待分发");
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            v.setTextColor(Color.parseColor("#00a8f3"));
            v.setText("--");

        }
    }

    /**
     * Badge form: the text colour is never set here, so the text keeps whatever colour the view
     * already had on top of the filled background.
     */
    public static void applyStatusBadge(TextView v, int currentNodeState) {
        if (currentNodeState == 0) {
            // A new drawable per call means no two views share a background instance, so later
            // changes to one badge's drawable don't reach another.
            GradientDrawable gradientDrawable = new GradientDrawable();
            // Corner radius 20 and stroke width 1 are in pixels, so the rounding looks smaller on
            // denser screens.
            gradientDrawable.setCornerRadius(20);
            // Stroke and fill use the same colour, so the 1 px border merges into the fill and the
            // badge reads as one solid rounded block.
            gradientDrawable.setStroke(1, Color.parseColor("#FF4200"));
            gradientDrawable.setColor(Color.parseColor("#FF4200"));
            // setBackgroundDrawable replaces the whole background; it is the older form of
            // setBackground and exists at every API level.
            v.setBackgroundDrawable(gradientDrawable);
            v.setText("待上报");
        } else if (currentNodeState == 1) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(1, Color.parseColor("#E69700"));
            gradientDrawable.setColor(Color.parseColor("#E69700"));
            v.setBackgroundDrawable(gradientDrawable);
            v.setText("待派遣");
        } else if (currentNodeState == 2) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(1, Color.parseColor("#89C610"));
            gradientDrawable.setColor(Color.parseColor("#89C610"));
            v.setBackgroundDrawable(gradientDrawable);
            v.setText("待处理");
        } else if (currentNodeState == 3) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(1, Color.parseColor("#ee4e5b"));
            gradientDrawable.setColor(Color.parseColor("#ee4e5b"));
            v.setBackgroundDrawable(gradientDrawable);
            v.setText("待核查");
        } else if (currentNodeState == 4) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(1, Color.parseColor("#0095E5"));
            gradientDrawable.setColor(Color.parseColor("#0095E5"));
            v.setBackgroundDrawable(gradientDrawable);
            v.setText("待结案");
        } else if (currentNodeState == 5) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(1, Color.parseColor("#004383"));
            gradientDrawable.setColor(Color.parseColor("#004383"));
            v.setBackgroundDrawable(gradientDrawable);
            v.setText("待确认");
        } else if (currentNodeState == 6) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(1, Color.parseColor("#B415BC"));
            gradientDrawable.setColor(Color.parseColor("#B415BC"));
            v.setBackgroundDrawable(gradientDrawable);
            v.setText("待认领");
        } else if (currentNodeState == 7) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(1, Color.parseColor("#ee4e5b"));
            gradientDrawable.setColor(Color.parseColor("#ee4e5b"));
            v.setBackgroundDrawable(gradientDrawable);
            v.setText("已结案");
        } else if (currentNodeState == 8) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(1, Color.parseColor("#ee4e5b"));
            gradientDrawable.setColor(Color.parseColor("#ee4e5b"));
            v.setBackgroundDrawable(gradientDrawable);
            v.setText("待审核");
        } else if (currentNodeState == 9) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(1, Color.parseColor("#ee4e5b"));
            gradientDrawable.setColor(Color.parseColor("#ee4e5b"));
            v.setBackgroundDrawable(gradientDrawable);
            v.setText("待审核");
        } else if (currentNodeState == 10) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(1, Color.parseColor("#ee4e5b"));
            gradientDrawable.setColor(Color.parseColor("#ee4e5b"));
            v.setBackgroundDrawable(gradientDrawable);
            v.setText("待分发");
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(1, Color.parseColor("#00a8f3"));
            gradientDrawable.setColor(Color.parseColor("#00a8f3"));
            v.setBackgroundDrawable(gradientDrawable);
            v.setText("--");

        }
    }


    /**
     * Same colours and badge shape as applyStatusBadge, but states 8, 9 and 10 fall through to the
     * "--" badge here, even though the other two methods label them.
     */
    public static void applyShortStatusBadge(TextView v, int currentNodeState) {
        // Most labels here are the long labels without the leading 待; for example, 待上报 becomes 上报.
        if (currentNodeState == 0) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(1, Color.parseColor("#FF4200"));
            gradientDrawable.setColor(Color.parseColor("#FF4200"));
            v.setBackgroundDrawable(gradientDrawable);
            v.setText("上报");
        } else if (currentNodeState == 1) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(1, Color.parseColor("#E69700"));
            gradientDrawable.setColor(Color.parseColor("#E69700"));
            v.setBackgroundDrawable(gradientDrawable);
            v.setText("派遣");
        } else if (currentNodeState == 2) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(1, Color.parseColor("#89C610"));
            gradientDrawable.setColor(Color.parseColor("#89C610"));
            v.setBackgroundDrawable(gradientDrawable);
            v.setText("处理");
        } else if (currentNodeState == 3) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(1, Color.parseColor("#ee4e5b"));
            gradientDrawable.setColor(Color.parseColor("#ee4e5b"));
            v.setBackgroundDrawable(gradientDrawable);
            v.setText("核查");
        } else if (currentNodeState == 4) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(1, Color.parseColor("#0095E5"));
            gradientDrawable.setColor(Color.parseColor("#0095E5"));
            v.setBackgroundDrawable(gradientDrawable);
            // State 4 keeps the full long label 待结案 rather than a shortened one.
            v.setText("待结案");
        } else if (currentNodeState == 5) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(1, Color.parseColor("#004383"));
            gradientDrawable.setColor(Color.parseColor("#004383"));
            v.setBackgroundDrawable(gradientDrawable);
            v.setText("确认");
        } else if (currentNodeState == 6) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(1, Color.parseColor("#B415BC"));
            gradientDrawable.setColor(Color.parseColor("#B415BC"));
            v.setBackgroundDrawable(gradientDrawable);
            v.setText("认领");
        } else if (currentNodeState == 7) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(1, Color.parseColor("#ee4e5b"));
            gradientDrawable.setColor(Color.parseColor("#ee4e5b"));
            v.setBackgroundDrawable(gradientDrawable);
            v.setText("关闭");
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(1, Color.parseColor("#00a8f3"));
            gradientDrawable.setColor(Color.parseColor("#00a8f3"));
            v.setBackgroundDrawable(gradientDrawable);
            v.setText("--");

        }
    }

}
