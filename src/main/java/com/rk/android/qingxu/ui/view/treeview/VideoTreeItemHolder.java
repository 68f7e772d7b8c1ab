/*
 * Builds a padded, vertically centred label with a left icon for one UnifiedVideo node, choosing
 * the department or camera look by whether indexCode is empty. It keeps no state and does not
 * override toggle, so expanding leaves the label unchanged.
 */
package com.rk.android.qingxu.ui.view.treeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.UnifiedVideo;

/**
 * One node of the camera tree: a department (indexCode) with its name, or a camera with its name.
 */
public class VideoTreeItemHolder extends TreeNode.BaseNodeViewHolder<UnifiedVideo> {

    public VideoTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, UnifiedVideo value) {
        TextView textView = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setCompoundDrawablePadding(padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.parseColor("#333333"));
        // Any non-empty indexCode marks a department; null or "" means camera.
        boolean dept = !TextUtils.isEmpty(value.getIndexCode());
        textView.setCompoundDrawablesWithIntrinsicBounds(dept ? R.drawable.ic_video_dept : R.drawable.icon_sx2, 0, 0, 0);
        // Departments show name, cameras cameraName.
        textView.setText(dept ? value.getName() : value.getCameraName());
        return textView;
    }
}
