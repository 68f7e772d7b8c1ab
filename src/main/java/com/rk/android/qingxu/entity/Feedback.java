/*
 * Carries one user feedback item together with its reply, and turns the stored fields into display
 * values. These are strings that are never null, a status label and a color, and a picture list
 * parsed from a JSON string with Gson. The short constructor fills only the submitter's side,
 * leaving the id, times, reply fields and state unset, so state starts at 0. The getters differ:
 * content, title, times and the submitting user map null or empty to "", getReplyUser substitutes
 * a default label, and the ids, images and reply content come back exactly as stored.
 */
package com.rk.android.qingxu.entity;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.qingxu.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Feedback implements Serializable {

    private String oid;//ID
    private String feedbackUser;//反馈用户
    private String feedbackUserId;//反馈用户ID
    private String title;//反馈标题
    private String content;//反馈内容
    private String time;//反馈时间
    private String replyUser;//回复用户
    private String replyUserId;//回复用户ID
    private String replyContent;//回复内容
    private String replyTime;//回复时间
    private String images;//图片
    /**
     * The state code runs from 0 to 3. Both getStateStr and getStateColor treat any other value
     * the same as 0.
     */
    private int state;//反馈状态        0未回复 1正在处理 2超时未处理 3已完成


    /**
     * Only submitter-side fields are set here, so getStateStr reports the not-replied label and
     * getImgList depends on the images string passed in.
     */
    public Feedback(String feedbackUser, String feedbackUserId, String title, String content, String images) {
        this.feedbackUser = feedbackUser;
        this.feedbackUserId = feedbackUserId;
        this.title = title;
        this.content = content;
        this.images = images;
    }

    public Feedback(String oid, String feedbackUser, String feedbackUserId, String title, String content, String time, String replyUser, String replyUserId, String replyContent, String replyTime, String images, int state) {
        this.oid = oid;
        this.feedbackUser = feedbackUser;
        this.feedbackUserId = feedbackUserId;
        this.title = title;
        this.content = content;
        this.time = time;
        this.replyUser = replyUser;
        this.replyUserId = replyUserId;
        this.replyContent = replyContent;
        this.replyTime = replyTime;
        this.images = images;
        this.state = state;
    }

    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public String getFeedbackUser() {
        if (TextUtils.isEmpty(feedbackUser)) {
            return "";
        }
        return feedbackUser;
    }


    /**
     * Unlike getFeedbackUser, this returns null when no id was set.
     */
    public String getFeedbackUserId() {
        return feedbackUserId;
    }

    public String getImages() {
        return images;
    }

    /**
     * Parses images as a JSON array of PicEntity and copies it into a mutable ArrayList. For a
     * null or empty string, Gson returns null and Arrays.asList throws, so the catch yields an
     * empty list. Malformed JSON ends there too, after the stack trace is printed.
     */
    public List<PicEntity> getImgList() {//获取图片集合
        try {
            return new ArrayList<>(Arrays.asList(new Gson().fromJson(images, PicEntity[].class)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public String getOid() {
        return oid;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return TextUtils.isEmpty(replyTime) ? "" : replyTime;
    }

    public String getReplyUser() {
        // When no reply user is set, this falls back to a fixed label meaning the administrator's
        // reply, so the view always has a heading to show.
        return TextUtils.isEmpty(replyUser) ? "管理员的回复:" : replyUser;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public int getState() {
        return state;
    }

    /**
     * Maps state to a color resource: 0 and unknown values give red, 1 and 3 share the primary
     * color, and 2 gives the secondary text color. For example, state 5 falls to the default and
     * shows red, like an unanswered item.
     */
    public int getStateColor(Context context) {
        int color;
        switch (state) {
            case 0://未回复
                color = context.getResources().getColor(R.color.red);
                break;
            case 1://正在处理
                color = context.getResources().getColor(R.color.colorPrimary);
                break;
            case 2://超时未处理
                color = context.getResources().getColor(R.color.colorTextSecondary);
                break;
            case 3://已完成
                color = context.getResources().getColor(R.color.colorPrimary);
                break;
            default:
                color = context.getResources().getColor(R.color.red);
                break;
        }
        return color;
    }

    /**
     * Returns the Chinese status label for state. A value such as 7 takes the default branch and
     * reads the same as 0, not replied.
     */
    public String getStateStr() {
        String temp;
        switch (state) {
            case 0://未回复
                temp = "未回复";
                break;
            case 1://正在处理
                temp = "正在处理中";
                break;
            case 2://超时未处理
                temp = "超时未处理";
                break;
            case 3://已完成
                temp = "已完成";
                break;
            default:
                temp = "未回复";
                break;
        }
        return temp;
    }


    public String getTime() {
        return TextUtils.isEmpty(time) ? "" : time;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setFeedbackUser(String feedbackUser) {
        this.feedbackUser = feedbackUser;
    }

    public void setFeedbackUserId(String feedbackUserId) {
        this.feedbackUserId = feedbackUserId;
    }


    public void setImages(String images) {
        this.images = images;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setReplyUser(String replyUser) {
        this.replyUser = replyUser;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
