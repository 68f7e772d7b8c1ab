/*
 * Lets the user search event types by keyword, pick one result and one of its detail entries, then
 * posts the pair on the EventBus and closes. Pressing the keyboard's search key or the operate
 * icon sends the search, and the result list shows matches with the keyword highlighted. Tapping a
 * result stores it as the parent, clears any child and requests its detail entries, which open in
 * a bottom popup; messages with code 40007 set or clear the child. The popup's confirm button
 * needs both a parent and a child before it posts code 40008 and finishes.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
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

import org.greenrobot.eventbus.EventBus;

public class SearchEventTypeActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnClickListener {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivOperate)
    ImageView ivOperate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /** 操作的图片是否为“搜索”-true或“X”-false */
    private boolean searchMode = true;
    /**
     * Holds the search results; its keyword is set together with each new result list so the
     * highlighting matches the query that produced it.
     */
    private SearchEventTypeAdapter searchAdapter;
    private SelectEventTypeDetailAdapter detailAdapter;

    /** 选中事件类型的父节点 */
    private SelectEventType selectedParentType;
    /** 选中事件类型的子节点 */
    private SelectEventType selectedChildType;

    /**
     * The most recent detail popup; confirm dismisses it before posting, and each new popup
     * replaces this reference.
     */
    private PopupWindow detailPopup;

    @Override
    protected void handleMessageEvent(MessageEvent event) {
        switch (event.getMsgWhat()) {
            // Code 40007 carries a detail node whose checked flag decides the child: checked makes
            // it the selected child, unchecked clears it, and a null object leaves the selection
            // as it is.
            case 40007:
                SelectEventType detailNode  = (SelectEventType) event.getMsgObj();
                if (detailNode != null) {
                    if (detailNode.isChecked()) {
                        selectedChildType = detailNode;
                    } else {
                        selectedChildType = null;
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_event_type;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The operate icon starts as the search icon, matching searchMode being true.
        ivOperate.setImageResource(R.drawable.search_w);
        // Starts with an empty mutable list so the adapter has data before any search returns.
        searchAdapter = new SearchEventTypeAdapter(new ArrayList<SelectEventType>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchAdapter);
    }

    @Override
    protected void unregisterUiReceiver() {
        // Wires the back, operate, search-key and result-tap listeners; until this runs none of
        // these controls react.
        rlBack.setOnClickListener(this);
        ivOperate.setOnClickListener(this);
        etSearch.setOnEditorActionListener(this);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap replaces the parent and drops any child chosen under the previous parent,
                // so confirm cannot pair a new parent with an old child.
                selectedParentType = (SelectEventType) adapter.getItem(position);
                selectedChildType = null;
                // The detail request reads the parent's id, so it runs only when the tapped
                // position yielded an item.
                if (selectedParentType != null) dismissLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivOperate:
                // searchMode turns false when the result handler in submitReport fills the list.
                // Then this button clears the box and the list, and turns back to searching.
                if (searchMode) {
                    submitReport(etSearch.getText().toString());
                } else {
                    etSearch.setText(null);
                    searchAdapter.setNewData((List<SelectEventType>) null);
                    ivOperate.setImageResource(R.drawable.search_w);
                    searchMode = true;
                }
                break;
            // The popup's confirm button arrives here because showDetailPopup registers this
            // activity as its click listener.
            case R.id.tvSure:
                if (selectedParentType == null || selectedChildType == null) {
                    ToastUtils2.showToast("请选择立案标准");
                    return;
                }

                if (detailPopup != null) {
                    detailPopup.dismiss();
                }
                // The posted name joins the parent's main content with the child's main name, and
                // the id joins the parent's DealaType with the child's id; for parent content X
                // with type 7 and child Y with id 12 this gives X-Y and 7-12.
                StringBuffer levelName = new StringBuffer()
                        .append(selectedParentType.getMainContent()).append("-")
                        .append(selectedChildType.getMainName());
                StringBuffer levelId = new StringBuffer()
                        .append(selectedParentType.getDealaType()).append("-")
                        .append(selectedChildType.getId());

                //通过EventBus发送选中的事件类型名称和ID
                EventBus.getDefault().post(new MessageEvent<>(40008, levelName.toString(), levelId.toString()));
                finishWithAnimation();
                break;
            case R.id.rlBack:
                finishWithAnimation();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed; returning false for other actions leaves
        // their default handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitReport(etSearch.getText().toString());
            // The keyboard is hidden after the request is sent, even when an empty keyword only
            // produced a toast.
            AndroidUtil.hideKeyboard(SearchEventTypeActivity.this, etSearch);
            return true;
        }
        return false;
    }

    private void submitReport(final String keyword){
        // An empty keyword only shows a prompt and sends nothing; otherwise a non-empty reply
        // fills the list and switches the operate icon to clear mode.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils2.showToast("请输入事件类型");
        } else {
            // In this callback onSuccess only shows the server-error toast; the result list is
            // parsed from the string passed to onFailure.
            new RetrofitUtil_String(SearchEventTypeActivity.this, true).sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceGrid.class)
                    .searchEventType(keyword), new StatusCallback() {
                @Override
                public void onSuccess(String result) {
                    ToastUtils2.showToast(SearchEventTypeActivity.this.getString(R.string.str_server_error));
                }

                @Override
                public void onFailure(String errorMsg) {
                    if (TextUtils.isEmpty(errorMsg)) {
                        ToastUtils2.showToast("暂无事件类型");
                        return;
                    }
                    // The reply is parsed as a JSON array of event types; a string that is not
                    // such an array makes Gson throw here.
                    List<SelectEventType> results  = Arrays.asList(new Gson().fromJson(errorMsg, SelectEventType[].class));
                    searchMode = false;
                    ivOperate.setImageResource(R.drawable.mcam_cancel);
                    // The keyword is set before the data so the rows bound by setNewData highlight
                    // this query.
                    searchAdapter.setKeyword(keyword);
                    searchAdapter.setNewData(results);
                }
            });
        }
    }

    /** 展示事件类型弹窗 */
    public void showDetailPopup(List<SelectEventType> detailItemList) {
        // Builds a fresh popup each time, headed by the parent's main name, with confirm wired to
        // onClick and the detail list in its own adapter. selectedParentType must be non-null,
        // which holds because only the detail request started after a result tap calls this.
        View pop = getLayoutInflater().inflate(R.layout.pop_event_type_detail, null);
        ((TextView) pop.findViewById(R.id.tvParentName)).setText(selectedParentType.getMainName());
        ((TextView) pop.findViewById(R.id.tvSure)).setOnClickListener(this);
        RecyclerView rvDetail = (RecyclerView) pop.findViewById(R.id.rvDetail);
        rvDetail.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new SelectEventTypeDetailAdapter(detailItemList);
        rvDetail.setAdapter(detailAdapter);
        // The window is dimmed to half opacity while the popup shows; the dismiss listener
        // restores full opacity however the popup closes.
        setWindowAlpha(0.5f);
        detailPopup = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        detailPopup.setBackgroundDrawable(new BitmapDrawable());
        detailPopup.setFocusable(true);
        detailPopup.setOutsideTouchable(true);
        detailPopup.setContentView(pop);
        detailPopup.setAnimationStyle(R.style.AnimationPreview);
        detailPopup.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
        detailPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /** 获取事件类型的所有详细分类 */
    private void dismissLoading() {
        // Requests the detail entries for the selected parent's id; as with the search, the data
        // arrives in onFailure and onSuccess only toasts its argument.
        new RetrofitUtil_String(SearchEventTypeActivity.this, false).sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceGrid.class)
                .getEventDetail(selectedParentType.getId()), new StatusCallback() {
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
                // An empty JSON array parses to a zero-length list, which gets the same
                // empty-state toast as an empty reply.
                if (results == null || results.size() == 0) {
                    ToastUtils2.showToast("暂无事件类型");
                    return;
                }

                showDetailPopup(results);
            }
        });
    }
}
