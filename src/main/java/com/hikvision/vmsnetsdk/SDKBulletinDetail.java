package com.hikvision.vmsnetsdk;

import com.hikvision.vmsnetsdk.netLayer.msp.msg.Msg;
import com.hikvision.vmsnetsdk.netLayer.msp.msg.detail.MsgDetail;

/**
 * @Description 公告详情
 */
public class SDKBulletinDetail extends SDKBulletin {
    /**
     * 公告内容
     */
    private String content;

    /**
     * @param content the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @param msgDetail 进行变化的源数据
     * @Description 设置SDKBulletinDetail对象, 外部赋值调用
     */
    public void setSDKBulletinDetail(MsgDetail msgDetail) {
        // A null detail returns early and leaves every field unchanged.
        if (null == msgDetail) {
            return;
        }
        //基本信息
        setSDKBulletinDetailBaseInfo(msgDetail);

        //其他信息
        setContent(msgDetail.getContent());
    }

    /**
     * @param msg 原对象
     * @Description 填充SDKBulletinDetail对象的基本信息
     */
    protected void setSDKBulletinDetailBaseInfo(Msg msg) {
        // Accepts any Msg, so it fills only the shared fields; content is set only by
        // setSDKBulletinDetail.
        if (null == msg) {
            return;
        }

        //基本信息
        setTitle(msg.getTitle());
        setType(msg.getType());
        setChecked(msg.isChecked());
        setCreateTime(msg.getCreateTime());
        setTypeDescribe(msg.getTypeDescribe());
        setId(msg.getId());
    }

}
