/*
 * Shows the logged-in user's profile from UserPrefs: avatar, name, the getSfCard value and email,
 * with the other five rows set to empty text. Views are injected by UserInfoActivity_ViewBinding.
 * initViews sets the title and initListeners wires the back button to a slide-out finish.
 */
package com.rk.android.qingxu.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rk.android.library.BaseApplication;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.util.UserPrefs;
import com.rk.android.qingxu.entity.User;
import com.rk.android.qingxu.ui.BaseActivity;

/***
 * 用户信息
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSfCard)
    TextView tvSfCard;
    @BindView(R.id.tvNation)
    TextView tvNation;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvQQ)
    TextView tvQQ;
    @BindView(R.id.tvWeiXin)
    TextView tvWeiXin;
    @BindView(R.id.tvNativePlace)
    TextView tvNativePlace;
    @BindView(R.id.tvPlace)
    TextView tvPlace;

    @Override
    protected final int getLayoutId() {
        return R.layout.userinfo_activity;
    }

    @Override
    protected final void initViews() {
        tvTitle.setText("个人信息");
    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }

    @Override
    protected final void initData() {
        // Assumes a stored user. MyFragment opens this screen only when LoginUtil reports a login.
        User user = UserPrefs.getUser();
        // The avatar loads through the shared image options, the same way as in MyFragment.
        ImageLoader.getInstance().displayImage(user.getTxPath(), ivHead, BaseApplication.instance.getImageOptions());
        tvName.setText(user.getUserName());
        tvSfCard.setText(user.getSfCard());
        tvNation.setText("");
        tvEmail.setText(user.getEmail());
        tvQQ.setText("");
        tvWeiXin.setText("");
        tvNativePlace.setText("");
        tvPlace.setText("");
    }

    /**
     * Message events are ignored on this screen.
     */
    @Override
    protected final void handleMessageEvent(MessageEvent event) {}
}
