/*
 * Shows a task's satisfaction rating and comment once the task arrives over the event bus.
 * onMessageEvent picks out code 50003, casts its payload to TaskInfo and hands it to
 * showSatisfaction, which highlights the matching rating. The view, listener and data hooks are
 * empty, so the rating rows stay unselected and the comment blank until that message comes.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.ui.BaseFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * 任务“评价”，展示用户对此任务完成是否满意
 */

public class TaskCommentFragment extends BaseFragment{
    @BindView(R.id.ivSatisfied)
    ImageView ivSatisfied;
    @BindView(R.id.tvSatisfied)
    TextView tvSatisfied;
    @BindView(R.id.ivBasicallySatisfied)
    ImageView ivBasicallySatisfied;
    @BindView(R.id.tvBasicallySatisfied)
    TextView tvBasicallySatisfied;
    @BindView(R.id.ivDissatisfied)
    ImageView ivDissatisfied;
    @BindView(R.id.tvDissatisfied)
    TextView tvDissatisfied;
    @BindView(R.id.tvContent)
    TextView tvContent;



    public static TaskCommentFragment newInstance(){
        return new TaskCommentFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_task_comment,container,false);
    }

    @Subscribe
    @Override
    public void onMessageEvent(MessageEvent event) {
        // Other codes are ignored. For code 50003 the payload must be a TaskInfo, or the cast
        // throws.
        if(event.getMsgWhat() == 50003){
            TaskInfo info = (TaskInfo) event.getMsgObj();
            showSatisfaction(info);
        }
    }

    @Override
    protected void initViews(View inflate) {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Compares the rating text exactly against the three literals and selects both the icon and
     * the label of the match. Any other value, including null, selects nothing but still sets the
     * comment text.
     */
    private void showSatisfaction(TaskInfo info){
        if(info == null){
            return;
        }
        String satisfactionXf = info.getSatisfactionXf();
        if("满意".equals(satisfactionXf)){
            ivSatisfied.setSelected(true);
            tvSatisfied.setSelected(true);
        }else if("基本满意".equals(satisfactionXf)){
            ivBasicallySatisfied.setSelected(true);
            tvBasicallySatisfied.setSelected(true);
        }else if("不满意".equals(satisfactionXf)){
            ivDissatisfied.setSelected(true);
            tvDissatisfied.setSelected(true);
        }
        tvContent.setText(info.getSatisfactionContentXf());
    }

    @Override
    protected void initData() {

    }

}
