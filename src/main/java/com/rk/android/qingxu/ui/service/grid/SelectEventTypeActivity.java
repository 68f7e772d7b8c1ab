/*
 * Runs a four-level event-type picker and returns the chosen path to the caller. The whole type
 * tree is fetched and cached, then a rebuild marks the selected first and second levels and fills
 * two lists: the first-level nodes and the second level's children. Message 40005 sets levels one
 * and two and rebuilds, 40006 sets level three and requests its detail entries for a bottom popup,
 * and 40007 sets or clears level four. Confirm joins the four names and ids with dashes and
 * returns them under the same extra keys that initData reads.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.SelectEventType;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *描述: 选择事件类型页面
 */
public class SelectEventTypeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvEventType)
    RecyclerView rvEventType;
    @BindView(R.id.rvEventContent)
    RecyclerView rvEventContent;
    @BindView(R.id.ivOperate)
    ImageView ivOperate;
    @BindView(R.id.rlOperate)
    RelativeLayout rlOperate;

    /** 一级事件类型的集合 */
    private List<SelectEventType> eventTypes;
    /** 上级页面已经选过的事件类型 (用来默认选中) */
    private String selectedNames, selectedIds;
    /** 事件类型 四级分类中的第一级 */
    private SelectEventType level1Type;
    /** 事件类型 四级分类中的第二级 */
    private SelectEventType level2Type;
    /** 事件类型 四级分类中的第三级 */
    private SelectEventType level3Type;
    /** 事件类型 四级分类中的第四级 */
    private SelectEventType level4Type;

    /**
     * Receives the first-level nodes after their children's checked flags are set.
     */
    private SelectEventTypeAdapter typeAdapter;
    /**
     * Shows the children of level2Type, or an empty list when it is null.
     */
    private SelectEventTypeContentAdapter contentAdapter;
    private SelectEventTypeDetailAdapter detailAdapter;

    /**
     * The latest detail popup; confirm dismisses it before returning the result.
     */
    private PopupWindow detailPopup;

    @Override
    protected void handleMessageEvent(MessageEvent event) {
        switch (event.getMsgWhat()) {
            // Code 40005 carries the second level as its object and the first level as its other
            // object; the lists are rebuilt only after the tree has loaded, because until then
            // eventTypes is null.
            case 40005:
                level2Type = (SelectEventType) event.getMsgObj();
                level1Type = (SelectEventType) event.getMsgObjOther();
                if (eventTypes != null && eventTypes.size() != 0) dismissLoading();
                break;
            case 40006:
                //事件类型详情选中的item
                SelectEventType previousLevel3 = level3Type;
                level3Type = ((SelectEventType) event.getMsgObj());
                // A null object leaves level3Type null and requests nothing.
                if (level3Type == null) return;
                // Level four is dropped only when the third level's id changes, so reopening the
                // same third level keeps the checked fourth level for the popup to pre-check.
                if (previousLevel3 == null || !level3Type.getId().equals(previousLevel3.getId())) {
                    level4Type = null;
                }
                initDaoSession();
                break;
            // Code 40007 checks or clears the fourth level; a null object leaves it unchanged.
            case 40007:
                SelectEventType detailNode  = (SelectEventType) event.getMsgObj();
                if (detailNode != null) {
                    if (detailNode.isChecked()) {
                        level4Type = detailNode;
                    } else {
                        level4Type = null;
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_event_type;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        tvTitle.setText("事件类型");
        rlOperate.setVisibility(View.VISIBLE);
        ivOperate.setImageResource(R.drawable.search_w);
        // The extras hold an earlier result: names and ids joined with dashes in level order, as
        // onClick builds them.
        selectedNames = getIntent().getStringExtra("key_entity_1");
        selectedIds = getIntent().getStringExtra("key_entity_2");
        // A non-empty names extra must come with an ids extra, and both must split into at least
        // four parts or the indexing below throws. For names A-B-C-D and ids 1-2-3-4 the levels
        // become (1,A), (2,B), (3,C) and (4,D); these carry only an id and a name until the
        // rebuild swaps level two for its tree node.
        if (!TextUtils.isEmpty(selectedNames)) {
            String[] names = selectedNames.split("-");
            String[] ids = selectedIds.split("-");
            level1Type = new SelectEventType(ids[0], names[0]);
            level2Type = new SelectEventType(ids[1], names[1]);
            level3Type = new SelectEventType(ids[2], names[2]);
            level4Type = new SelectEventType(ids[3], names[3]);
            // Restoring a path requests the third level's details at once, so the popup opens with
            // the fourth level pre-checked.
            initDaoSession();
        }

        // Both adapters start with empty mutable lists and are filled when the tree arrives.
        typeAdapter = new SelectEventTypeAdapter(new ArrayList<SelectEventType>());
        rvEventType.setLayoutManager(new LinearLayoutManager(this));
        rvEventType.setAdapter(typeAdapter);

        contentAdapter = new SelectEventTypeContentAdapter(new ArrayList<SelectEventType>());
        rvEventContent.setLayoutManager(new LinearLayoutManager(this));
        rvEventContent.setAdapter(contentAdapter);

        // The tree request is sent after any restored levels are set, so the first rebuild already
        // uses them.
        clearState();
    }

    @Override
    protected void unregisterUiReceiver() {

    }

    @OnClick({R.id.rlBack, R.id.rlOperate})
    public void onClickView(View view) {
        switch (view.getId()){
            case R.id.rlBack:
                finishWithAnimation();
                break;
            case R.id.rlOperate:
                // The search icon replaces this page with SearchEventTypeActivity, which posts its
                // choice on the EventBus instead of returning a result here.
                launchPage(SearchEventTypeActivity.class);
                finishWithAnimation();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSure:
                // Levels two, three and four must all be chosen before a result is returned.
                if (level2Type == null || level3Type == null || level4Type == null) {
                    ToastUtils2.showToast("请选择立案标准");
                    return;
                }

                if (detailPopup != null) {
                    detailPopup.dismiss();
                }

                // For levels named A, B, C and D with ids 1, 2, 3 and 4, the result holds A-B-C-D
                // and 1-2-3-4, the format that initData splits.
                StringBuffer levelName = new StringBuffer()
                        .append(level1Type.getMainName()).append("-")
                        .append(level2Type.getMainName()).append("-")
                        .append(level3Type.getMainName()).append("-")
                        .append(level4Type.getMainName());
                StringBuffer levelId = new StringBuffer()
                        .append(level1Type.getId()).append("-")
                        .append(level2Type.getId()).append("-")
                        .append(level3Type.getId()).append("-")
                        .append(level4Type.getId());

                Intent intent = new Intent();
                intent.putExtra("key_entity_1", levelName.toString());
                intent.putExtra("key_entity_2", levelId.toString());
                // The result goes back to the caller through setResult, not through the EventBus.
                setResult(RESULT_OK, intent);

                finishWithAnimation();
                break;
        }
    }

    /** 展示事件类型弹窗 */
    public void showDetailPopup(List<SelectEventType> detailItemList) {
        // Builds a fresh popup headed by the third level's name, with confirm wired to onClick;
        // level3Type must be non-null, which holds because only the detail request made for it
        // calls this.
        View pop = getLayoutInflater().inflate(R.layout.pop_event_type_detail, null);
        ((TextView) pop.findViewById(R.id.tvParentName)).setText(level3Type.getMainName());
        ((TextView) pop.findViewById(R.id.tvSure)).setOnClickListener(this);
        RecyclerView rvDetail = (RecyclerView) pop.findViewById(R.id.rvDetail);
        rvDetail.setLayoutManager(new LinearLayoutManager(this));
        Log.e("http", "selectDetail = " + new Gson().toJson(level4Type));
        List<SelectEventType> detailList = new ArrayList<>();
        // With no fourth level, entries keep the checked flags parsed from the reply. Otherwise
        // only entries matching level4Type by both id and name are checked; for example, level
        // four (4,D) checks entry (4,D) but not (4,E).
        for (SelectEventType entity : detailItemList) {
            if (level4Type == null) {
                detailList.add(entity);
            } else if (level4Type != null) {
                if (entity.getId().equals(level4Type.getId()) && entity.getMainName().equals(level4Type.getMainName())) {
                    entity.setChecked(true);
                } else {
                    entity.setChecked(false);
                }
                detailList.add(entity);
            }
        }
        detailAdapter = new SelectEventTypeDetailAdapter(detailList);
        rvDetail.setAdapter(detailAdapter);
        // Dims the window while the popup shows; the dismiss listener restores full opacity.
        setWindowAlpha(0.5f);
        detailPopup = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        detailPopup.setBackgroundDrawable(new BitmapDrawable());
        detailPopup.setFocusable(true);
        detailPopup.setOutsideTouchable(true);
        detailPopup.setContentView(pop);
        detailPopup.setAnimationStyle(R.style.AnimationPreview);
        detailPopup.showAtLocation(rvEventContent, Gravity.BOTTOM, 0, 0);
        detailPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /** 获取事件类型树 */
    private void clearState() {
        // Fetches the whole tree with an empty argument; the reply arrives in onFailure, while
        // onSuccess only shows the server-error toast.
        new RetrofitUtil_String(SelectEventTypeActivity.this, true).sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceGrid.class)
                .getEventTree(""), new StatusCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils2.showToast(SelectEventTypeActivity.this.getString(R.string.str_server_error));
            }

            @Override
            public void onFailure(String errorMsg) {
                if (TextUtils.isEmpty(errorMsg)) {
                    ToastUtils2.showToast("暂无事件类型");
                    return;
                }
                // The parsed tree is kept in eventTypes so later 40005 messages can rebuild from
                // it without another request.
                eventTypes = Arrays.asList(new Gson().fromJson(errorMsg, SelectEventType[].class));
                if (eventTypes == null || eventTypes.size() == 0) {
                    ToastUtils2.showToast("暂无事件类型");
                    return;
                }
                dismissLoading();
            }
        });
    }

    /** 根据已选的一、二级事件类型刷新列表的选中状态 */
    private void dismissLoading() {
        // Rebuilds the checked flags over the cached tree and refills both lists; eventTypes must
        // be non-null, which the 40005 guard and the tree callback ensure.
        List<SelectEventType> parentEvents = new ArrayList<>();
        for (int i = 0; i < eventTypes.size(); i++) {
            SelectEventType parentType = eventTypes.get(i);
            List<SelectEventType> children = new ArrayList<>();
            // With no first level, the first node becomes it; otherwise only the node matching
            // level1Type by both name and id is expanded. The children of every other node are
            // unchecked.
            if (level1Type == null) {
                if (i == 0) {
                    level1Type = parentType;

                    for (int j = 0; j < parentType.getChildren().size(); j++) {
                        SelectEventType element = parentType.getChildren().get(j);
                        // The first child becomes level two when none is set, so level2Type is
                        // non-null by the time the comparison below reads it. A set level two is
                        // replaced by the tree child with the same id and name, which carries the
                        // children to list: a restored (2,B) becomes the child with id 2 and name
                        // B, checked, and its siblings are unchecked.
                        if (level2Type == null && j == 0) {
                            level2Type = element;
                            element.setChecked(true);
                        } else {
                            if (level2Type.getId().equals(element.getId()) && level2Type.getMainName().equals(element.getMainName())) {
                                level2Type = element;
                                element.setChecked(true);
                            } else {
                                element.setChecked(false);
                            }
                        }
                        children.add(element);
                    }
                    parentType.setChildren(children);
                } else {
                    for (SelectEventType element : parentType.getChildren()) {
                        element.setChecked(false);
                        children.add(element);
                    }
                }
            } else {
                if (parentType.getMainName().equals(level1Type.getMainName()) && parentType.getId().equals(level1Type.getId())) {
                    for (int j = 0; j < parentType.getChildren().size(); j++) {
                        SelectEventType element = parentType.getChildren().get(j);
                        // Same selection rule as the first-node branch, applied to the first-level
                        // node that matches level1Type.
                        if (level2Type == null && j == 0) {
                            level2Type = element;
                            element.setChecked(true);
                        } else {
                            if (level2Type.getId().equals(element.getId()) && level2Type.getMainName().equals(element.getMainName())) {
                                level2Type = element;
                                element.setChecked(true);
                            } else {
                                element.setChecked(false);
                            }
                        }
                        children.add(element);
                    }
                    parentType.setChildren(children);
                } else {
                    for (SelectEventType element : parentType.getChildren()) {
                        element.setChecked(false);
                        children.add(element);
                    }
                }
            }
            parentType.setChildren(children);
            parentEvents.add(parentType);
        }

        typeAdapter.setNewData(parentEvents);
        // An empty list is shown when level2Type is null. It stays null if the selected level-1 node
        // has no children, or if level1Type matches no node while level2Type is unset.
        contentAdapter.setNewData(level2Type == null ? new ArrayList<SelectEventType>() : level2Type.getChildren());
    }

    /** 初始化弹窗中的内容 */
    private void initDaoSession() {
        // Requests the detail entries for level3Type's id and opens the popup only when the reply
        // holds at least one entry; an empty reply shows the empty-state toast.
        new RetrofitUtil_String(SelectEventTypeActivity.this, false).sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceGrid.class)
                .getEventDetail(level3Type.getId()), new StatusCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils2.showToast(result);
            }

            @Override
            public void onFailure(String errorMsg) {
                if (TextUtils.isEmpty(errorMsg)) {
                    ToastUtils2.showToast("暂无事件类型");
                    return;
                }
                List<SelectEventType> results  = Arrays.asList(new Gson().fromJson(errorMsg, SelectEventType[].class));
                if (results == null || results.size() == 0) {
                    ToastUtils2.showToast("暂无事件类型");
                    return;
                }

                showDetailPopup(results);
            }
        });
    }
}
