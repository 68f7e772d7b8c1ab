/*
 * Shows a themed sign-in tip dialog with an address and a count taken from a SignState. In
 * onCreate, bindViews finds the views and sets the click handlers. updateView then sets the
 * content width and fills in the texts. The detail button posts an event on the default EventBus
 * before it closes the dialog, and the close icon only closes it.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.SignState;

import org.greenrobot.eventbus.EventBus;

public class SignTipDialog extends Dialog implements View.OnClickListener {
    private SignState signState;
    private Context context;
    private LinearLayout contentLayout;
    private TextView addressView;
    private TextView countView;

    private void updateView() {
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        // Width is 80% of the screen width, e.g. 1080 gives 864 px. It is applied before the
        // null check, so it holds even without signState.
        params.width = (int) (DeviceUtils.getScreenWidth(context) * 0.8);
        contentLayout.setLayoutParams(params);
        // With no SignState, the address and count views keep whatever text the layout gives them.
        if (signState == null) {
            return;
        }
        addressView.setText(signState.getAddress());
        // The count is turned into a string with String.valueOf before it is shown.
        countView.setText(String.valueOf(signState.getCount()));

    }

    private void bindViews() {
        contentLayout = findViewById(R.id.llContent);
        addressView = findViewById(R.id.tvAddress);
        countView = findViewById(R.id.tvSignCount);
        Button detailButton = findViewById(R.id.btnDetail);
        detailButton.setOnClickListener(this);
        ImageView closeView = findViewById(R.id.ivClose);
        closeView.setOnClickListener(this);
    }

    private SignTipDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks are told apart by view id, and any other id is ignored.
        if (id == R.id.btnDetail) {
            // Posts a MessageEvent on the default EventBus for subscribers elsewhere to handle,
            // then closes the dialog.
            EventBus.getDefault().post(new MessageEvent<>(8017));
            dismiss();
        } else if (id == R.id.ivClose) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_tip);
        bindViews();
        updateView();
    }

    /**
     * The context is also needed by updateView to read the screen width.
     */
    public SignTipDialog(Context context, SignState signState) {
        this(context);
        this.context = context;
        this.signState = signState;
    }
}
