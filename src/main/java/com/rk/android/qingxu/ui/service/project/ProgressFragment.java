/*
 * Shows the first progress entry of a received list inside a fragment, and is driven only by
 * MessageEvents. initData attaches an empty PhotoAdapter to the photo grid. handleMessageEvent
 * then either fills time, content, next-month plan and start status from that entry, or blanks
 * them all and shows the empty notice. resetState turns the entry's attachment JSON into photos
 * for the adapter. Events must come after initData, since both branches use photoAdapter.
 */
package com.rk.android.qingxu.ui.service.project;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.ui.view.ScrollViewForGridView;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.PhotoAdapter;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;
import com.rk.android.qingxu.entity.PicEntity;
import com.rk.android.qingxu.entity.RKPhoto;
import com.rk.android.qingxu.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @describe 进展
 */

public class ProgressFragment extends BaseFragment {
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.etContent)
    TextView etContent;
    @BindView(R.id.edtNextWeek)
    TextView edtNextWeek;
    @BindView(R.id.gvPhoto)
    ScrollViewForGridView gvPhoto;
    /**
     * Created in initData; handleMessageEvent and resetState both assume it already exists.
     */
    private PhotoAdapter photoAdapter;
    /**
     * Rebuilt on each 6054 event as a copy of the received list; only element 0 is shown.
     */
    private List<EseyyBasicInfoData.ProgreseBean> progressList;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llNextWeek)
    LinearLayout llNextWeek;
    @BindView(R.id.tvNoneContent)
    TextView tvNoneContent;
    @BindView(R.id.tvStartStatus)
    TextView tvStartStatus;
    /**
     * Attachment entries decoded from the shown bean, replaced on each resetState call.
     */
    private List<PicEntity> picEntities;
    /**
     * The entry on screen; resetState reads its attachment.
     */
    private EseyyBasicInfoData.ProgreseBean progressBean;
    /**
     * Time taken from the event's second object and shown as is, not a value from the bean.
     */
    private String time;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.progress_fragment, container, false);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        photoAdapter = new PhotoAdapter(getActivity(), new ArrayList(), (byte) 0);
        gvPhoto.setAdapter(photoAdapter);
    }

    @Override
    protected void initListeners() {
      }

    @Override
    protected void handleMessageEvent(MessageEvent event) {
        switch (event.getMsgWhat()) {
            case 6054:
                // Code 6054 carries a List<ProgreseBean> in msgObj and a String time in
                // msgObjOther; a null list makes addAll throw NullPointerException.
                progressList = new ArrayList<>();
                progressList.addAll((List<EseyyBasicInfoData.ProgreseBean>)(event.getMsgObj()));
                time = (String) event.getMsgObjOther();
                // An empty list is handled like code 6055: every field is blanked and the empty
                // notice is shown. With three entries, only the first is displayed and the other
                // two are kept but not shown.
                if (progressList.size() <= 0) {
                    etContent.setText("");
                    edtNextWeek.setText("");
                    tvTime.setText("");
                    tvStartStatus.setText("");
                    photoAdapter.replaceItems(null);
                    if(tvNoneContent!=null){
                        tvNoneContent.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Element 0 is the entry shown, so the sender's list order decides which one
                    // appears.
                    progressBean = progressList.get(0);
                    etContent.setText(progressBean.getContent());
                    edtNextWeek.setText(progressBean.getNextMonthPlan());
                    tvTime.setText(time);
                    tvStartStatus.setText(progressBean.getStartStatusStr());
                    if (tvNoneContent != null) tvNoneContent.setVisibility(View.GONE);
                    // Photos are rebuilt after the text, so a bean with no attachment also empties
                    // the grid.
                    resetState();
                }
                break;
            // Code 6055 blanks the same views as an empty 6054 list, but leaves progressBean,
            // progressList and time as they were.
            case 6055:
                etContent.setText("");
                edtNextWeek.setText("");
                tvTime.setText("");
                tvStartStatus.setText("");
                photoAdapter.replaceItems(null);
                if(tvNoneContent!=null){
                    tvNoneContent.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Turns progressBean's attachment, a JSON array of PicEntity, into RKPhoto items built with 1
     * and each url, and hands them to photoAdapter.
     */
    private void resetState() {
        // With no attachment the adapter is emptied and the method returns.
        if(TextUtils.isEmpty(progressBean.getAttachment())){
            photoAdapter.replaceItems(null);
            return;
        }
        Gson gson = new Gson();
        // A string that is not valid JSON makes Gson throw JsonSyntaxException; the JSON literal
        // null decodes to a null array, which Arrays.asList then rejects.
        PicEntity[] picGson = gson.fromJson(progressBean.getAttachment(), PicEntity[].class);
        picEntities = new ArrayList<>();
        // Arrays.asList wraps the decoded array as a fixed-size list.
        picEntities = Arrays.asList(picGson);
        List<RKPhoto> list=new ArrayList<>();
        for(PicEntity item:picEntities){
            // Null entries and entries with an empty url are skipped, so two entries where one
            // lacks a url yield one photo.
            if(item==null||TextUtils.isEmpty(item.getUrl())){
                continue;
            }
            RKPhoto photo=new RKPhoto(1,item.getUrl());
            list.add(photo);
        }
        photoAdapter.replaceItems(list);
    }
}
