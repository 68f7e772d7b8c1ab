/*
 * Shows one contact's profile, read from the Serializable entity_key intent extra. Universal Image
 * Loader loads the avatar with the app's shared image options, then the screen fills in the name,
 * duty, phone and department names. Tapping the phone row passes the number to PhoneDialer.dial,
 * and the back container closes the screen with the slide animation. Views are found by id here
 * rather than through ButterKnife, and the screen makes no requests.
 */
package com.rk.android.qingxu.ui.addressbook;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rk.android.library.BaseApplication;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.ui.view.CircleImageView;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Contact;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.util.PhoneDialer;

public class ContactDetailActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backButton;//返回键容器
    private TextView titleView;//标题

    private CircleImageView avatarView;
    private TextView userNameView;
    private TextView dutyView;
    private TextView phoneView;
    private TextView deptNameView;
    private LinearLayout phoneLayout;

    private Contact contact;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_contact_detail;
    }

    @Override
    protected final void initViews() {
        backButton = (RelativeLayout)findViewById(R.id.rlBack);
        titleView = (TextView)findViewById(R.id.tvTitle);
        avatarView = (CircleImageView)findViewById(R.id.ivAvatar);
        userNameView = (TextView)findViewById(R.id.tvUserName);
        dutyView = (TextView)findViewById(R.id.tvDuty);
        phoneView = (TextView)findViewById(R.id.tvPhone);
        deptNameView = (TextView)findViewById(R.id.tvDeptName);
        phoneLayout = (LinearLayout)findViewById(R.id.llPhone);
    }

    @Override
    protected final void initListeners() {
        backButton.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        // The extra must be present, because every later line and the phone tap read this contact
        // without a null check.
        contact = (Contact)getIntent().getSerializableExtra("entity_key");

        // The title is a fixed literal, not taken from the contact.
        titleView.setText("个人资料");

        ImageLoader.getInstance().displayImage(contact.getAvatarUrl(), avatarView, BaseApplication.instance.getImageOptions());
        userNameView.setText(contact.getUserName());
        dutyView.setText(contact.getDuty());
        phoneView.setText(contact.getTelPhone());
        deptNameView.setText(contact.getDeptNames());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llPhone:
                // The stored number is passed on without any check here.
                PhoneDialer.dial(this, contact.getTelPhone());
                break;
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }

    @Override
    protected final void handleMessageEvent(MessageEvent msgEvent) {

    }
}
