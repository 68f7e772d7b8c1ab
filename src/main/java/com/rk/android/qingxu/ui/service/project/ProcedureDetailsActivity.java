/*
 * Shows a read-only view of one Formalities record, which the launching intent passes under
 * "key_entity". initData sets the title, reads the record and attaches an empty PhotoAdapter to
 * the photo grid. It then calls dismissLoadingDialog, which copies the name, type, code and
 * approval date into text views and turns the record's img JSON into photos. The back button is
 * the only registered click and finishes the screen with a slide-out.
 */
package com.rk.android.qingxu.ui.service.project;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.ui.view.ScrollViewForGridView;
import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.PhotoAdapter;
import com.rk.android.qingxu.entity.Formalities;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.entity.RKPhoto;
import com.rk.android.qingxu.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 手续详情
 */

public class ProcedureDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.edtNumber)
    TextView edtNumber;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.gvPhoto)
    ScrollViewForGridView gvPhoto;
    private String currentTime;
    private PhotoAdapter photoAdapter;
    private List<PicEntity> photoList;

    /**
     * The record on screen. It stays null when the intent has no "key_entity", and then only the
     * title is set.
     */
    private Formalities entity;

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.procedure_details_activity;
    }

    @Override
    protected void initData() {
        tvTitle.setText("详情");
        // The extra must be a Serializable Formalities, as ProcedureListActivity.onItemClick
        // supplies; any other type makes this cast throw.
        entity = (Formalities) getIntent().getSerializableExtra("key_entity");
        if (entity == null) {
            return;
        }
        currentTime = DateUtils.getTodayDate();
        photoList = new ArrayList<>();
        // The adapter starts empty, with the byte argument passed as 0, and is filled by
        // dismissLoadingDialog right after it is attached to gvPhoto.
        photoAdapter = new PhotoAdapter(this, new ArrayList(), (byte) 0);
        gvPhoto.setAdapter(photoAdapter);
        dismissLoadingDialog();
    }

    @Override
    protected void initListeners() {
        rlBack.setOnClickListener(this);
    }

    /**
     * 显示手续信息和图片
     */
    private void dismissLoadingDialog() {
        // Needs entity to be non-null; initData returns early before the call when it is null.
        tvName.setText(entity.getBasicInfoName());
        tvType.setText(entity.getType());
        edtNumber.setText(entity.getCode());
        tvTime.setText(entity.getApproveDate());
        Gson gson = new Gson();
        // img is decoded as a JSON array of PicEntity. Gson returns null for a null or empty
        // string, so the loop is skipped and the grid ends up empty. An array of two entries
        // yields two RKPhoto items, each built with 1 and that entry's url.
        PicEntity[] fileArr = gson.fromJson(entity.getImg(), PicEntity[].class);
        List<RKPhoto> list = new ArrayList<>();
        if (fileArr != null) {
            for (int i = 0; i < fileArr.length; i++) {
                RKPhoto photo = new RKPhoto(1, fileArr[i].getUrl());
                list.add(photo);
            }
        }
        // Replaces everything the adapter held, even when the list is empty.
        photoAdapter.replaceItems(list);
    }

    @Override
    protected void handleMessageEvent(MessageEvent event) {

    }

    @Override
    public void onClick(View v) {
        // Only rlBack has this listener, so any other id falls through with no action.
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }
}
