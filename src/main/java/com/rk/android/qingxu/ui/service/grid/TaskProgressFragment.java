/*
 * Loads the progress records of one task and shows them, sorted, in a ListView. initListener
 * creates the Handler first and reads a TaskInfo and an instance id from the arguments. It then
 * builds ProgressAdapter and fires ProgressRequest, which reports back through the handler: code
 * 6001 carries the list in msg.obj and code 6002 carries no data. EventBus messages with code 1015
 * open the file whose path is in the message object.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ecological.request.ProgressRequest;
import com.rk.android.qingxu.entity.ecological.ProgressDetails;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.entity.ecological.TaskProCommonComparator;
import com.rk.android.qingxu.util.AppConfig;
import com.rk.android.qingxu.util.DocumentOpener;
import com.rk.android.qingxu.ui.BaseFragment;
import com.rk.android.qingxu.ui.service.grid.adapter.ProgressAdapter;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TaskProgressFragment extends BaseFragment {

    private TaskInfo taskInfo;

    private Handler handler;
    private ProgressAdapter adapter;
    private String instanceId;

    @Override
    protected void initData() {
    }

    private void setupListeners() {
        // With an empty instance id no request is sent and the list stays empty. The id comes from
        // taskInfo here, while the adapter gets the separate "key_entity_1" argument.
        if (TextUtils.isEmpty(taskInfo.getInstanceId())) {
            return;
        }
        new ProgressRequest(activity, true, handler, taskInfo.getInstanceId()).request();
    }

    private void loadData() {
        // The no-argument Handler delivers on the looper of the thread that calls loadData, so
        // handleMessage runs there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 6001:
                        // Unchecked cast: the request must put a List of ProgressDetails in
                        // msg.obj for code 6001, and a null list is ignored in showProgress.
                        showProgress((List<ProgressDetails>) msg.obj);
                        resetState();
                        break;
                    case 6002:
                        resetState();
                        break;
                }
            }
        };
    }

    @Override
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgWhat()) {
            case 1015:
                // The message object's toString() is taken as a file path and opened through
                // DocumentOpener.
                DocumentOpener.openFile(activity, new File(messageEvent.getMsgObj().toString()));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {
        // loadData must come before setupListeners, because ProgressRequest is given the handler
        // and would otherwise receive null.
        loadData();
        taskInfo = (TaskInfo) getArguments().getSerializable("key_entity");
        instanceId = getArguments().getString("key_entity_1");
        adapter = new ProgressAdapter(activity, activity, instanceId);
        listview.setAdapter(adapter);
        setupListeners();
    }

    public static TaskProgressFragment newInstance(TaskInfo taskInfo, String instanceId) {
        TaskProgressFragment fragment = new TaskProgressFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_entity", taskInfo);
        args.putString("key_entity_1", instanceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_grid_progress, container, false);
    }

    @Override
    protected void initViews(View view) {
    }

    private void showProgress(List<ProgressDetails> details) {
        if (details == null) {
            return;
        }
        // Sorts the received list in place with TaskProCommonComparator before passing that same
        // list to the adapter.
        Collections.sort(details, new TaskProCommonComparator());
        adapter.setProgressDetails(details);
    }

    private void resetState() {

    }

    /**
     * Assigned by TaskProgressFragment_ViewBinding; initListener needs binding to be done before
     * it calls setAdapter.
     */
    @BindView(R.id.listview)
    ListView listview;
}
