/*
 * Search screen for ZdInfo records. A keyword from etSearch goes to ZdInfoListLoader together with
 * this activity's ZdInfoSearchMessageHandler. showSearchResult refills the zdInfos list behind
 * ZdInfoAdapter. An empty keyword or no network sends message 6002 to that handler instead of
 * loading. The static instance and the handler are both set in onCreate and nulled in onDestroy,
 * so late callers find null.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.ZdInfoAdapter;
import com.rk.android.qingxu.entity.ecological.ZdInfo;
import com.rk.android.qingxu.request2.ZdInfoListLoader;

import java.util.ArrayList;
import java.util.List;

public class ZdInfoSearchActivity extends RKBaseActivity implements View.OnClickListener {

    /**
     * Points at the live search screen only between onCreate and onDestroy; anyone reading it must
     * check for null.
     */
    public static ZdInfoSearchActivity instance;
    private EditText searchInput;
    ListView resultList;

    List<ZdInfo> zdInfos;
    ZdInfoAdapter resultAdapter;

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.search_zd);
        instance = this;
        setupGestures();
        // The handler exists before any click can call search, so search finds it null only after
        // onDestroy.
        handler = new ZdInfoSearchMessageHandler(this);
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.str_search_zd));

        searchInput = (EditText) findViewById(R.id.etSearch);
        resultList = (ListView) findViewById(R.id.listView);
        ((RelativeLayout) findViewById(R.id.rlSearch)).setOnClickListener(this);

        zdInfos = new ArrayList<>();
        resultAdapter = new ZdInfoAdapter(this, zdInfos);
        resultList.setAdapter(resultAdapter);
    }

    final void search() {
        String kw = searchInput.getText().toString();
        // An empty keyword shows the hint and sends 6002 instead of loading; the no-network exit
        // below does the same, so both early exits post the same code.
        if (TextUtils.isEmpty(kw)) {
            ToastUtils2.showToastText(getString(R.string.str_search_hint));
            if (handler != null) {
                Message msg = new Message();
                msg.what = 6002;
                handler.sendMessage(msg);
            }
            return;
        }
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
            if (handler != null) {
                Message msg = new Message();
                msg.what = 6002;
                handler.sendMessage(msg);
            }
            return;
        }
        // The keyboard is hidden only once a load has started; the early exits leave it open.
        new ZdInfoListLoader(this, handler, kw).load();
        AndroidUtil.hideKeyboard(this, searchInput);
    }

    public final Handler getHandler() {
        return handler;
    }

    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.rlSearch:
                search();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once nulled, search skips its 6002 messages and getHandler returns null to anything
        // still holding this activity.
        handler = null;
        instance = null;
    }

    /**
     * 用搜索结果刷新列表
     */
    void showSearchResult(List list) {
        if (zdInfos == null) {
            zdInfos = new ArrayList<>();
        }
        // The list is cleared first, so a null or empty result empties the list view instead of
        // keeping old hits; the fade-in and visibility change run only when there is data.
        zdInfos.clear();
        if (list != null && list.size() > 0) {
            resultList.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
            resultList.setVisibility(View.VISIBLE);
            zdInfos.addAll(list);
            // The caller's list is emptied after the copy, so the sender will find it empty
            // afterwards.
            list.clear();
        }
        // The adapter gets the same zdInfos object back and is told to redraw.
        if (resultAdapter != null) {
            resultAdapter.setInfos(zdInfos);
            resultAdapter.notifyDataSetChanged();
        }
    }
}
