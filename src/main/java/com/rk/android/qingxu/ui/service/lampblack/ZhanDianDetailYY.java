package com.rk.android.qingxu.ui.service.lampblack;

import android.text.TextUtils;

import com.rk.android.qingxu.entity.ecological.JcParam;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * 站点详情
 *
 */
public class ZhanDianDetailYY implements Serializable {

    /**
     * Same value as in ZhanDianNewDetailYY. It must stay fixed for this class to read data it
     * serialized earlier.
     */
    private static final long serialVersionUID = 2668242505721078785L;

    private ZhanDianViewYY entDeviceView;
    /**
     * Defaults to 1, but the only constructor always overwrites it.
     */
    private int onLineState = 1;//在线状态

    private String dataTime;// 数据时间
    private List<JcParam> signalList;// 污染物数据
    private List<JcParam> realSignalList;// 污染物实时数据
    private List<JcParam> hourSignalList;// 污染物小时数据
    private List<JcParam> daySignalList;// 污染物日数据
    private int isAttention;//是否已关注
    private String purificationRate;//净化率

    public ZhanDianDetailYY(ZhanDianViewYY entDeviceView, int onLineState) {
        this.entDeviceView = entDeviceView;
        this.onLineState = onLineState;
    }

    /**
     * @return the entDeviceView
     */
    public ZhanDianViewYY getEntDeviceView() {
        return entDeviceView;
    }

    /**
     * @param entDeviceView the entDeviceView to set
     */
    public void setEntDeviceView(ZhanDianViewYY entDeviceView) {
        this.entDeviceView = entDeviceView;
    }

    /**
     * @return the onLineState
     */
    public int getOnLineState() {
        return onLineState;
    }

    /**
     * @param onLineState the onLineState to set
     */
    public void setOnLineState(int onLineState) {
        this.onLineState = onLineState;
    }

    /**
     * @return the dataTime
     */
    public String getDataTime() {
        return dataTime;
    }

    /**
     * @param dataTime the dataTime to set
     */
    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    /**
     * @return the isAttention
     */
    public int getIsAttention() {
        return isAttention;
    }

    /**
     * @param isAttention the isAttention to set
     */
    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    /**
     * @return the purificationRate
     */
    public String getPurificationRate() {
        // Empty text, null or the literal "null" is written back as "0", so this getter changes
        // the field.
        if (TextUtils.isEmpty(purificationRate) || "null".equals(purificationRate)) {
            purificationRate = "0";
        }
        try {
            Float value = Float.parseFloat(purificationRate);
            // Rounds to two decimals before scaling, e.g. "0.856" becomes "0.86" and then "86".
            // The result is a whole-number percentage string.
            String temp = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
            Float num = Float.parseFloat(temp);
            // The cast drops any fraction left after scaling.
            int i = (int) (num * 100);
            return i + "";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * @param purificationRate the purificationRate to set
     */
    public void setPurificationRate(String purificationRate) {
        this.purificationRate = purificationRate;
    }

    /**
     * @return the signalList
     */
    public List<JcParam> getSignalList() {
        return signalList;
    }

    /**
     * @param signalList the signalList to set
     */
    public void setSignalList(List<JcParam> signalList) {
        this.signalList = signalList;
    }

    /**
     * @return the realSignalList
     */
    public List<JcParam> getRealSignalList() {
        return realSignalList;
    }

    /**
     * @param realSignalList the realSignalList to set
     */
    public void setRealSignalList(List<JcParam> realSignalList) {
        this.realSignalList = realSignalList;
    }

    /**
     * @return the hourSignalList
     */
    public List<JcParam> getHourSignalList() {
        return hourSignalList;
    }

    /**
     * @param hourSignalList the hourSignalList to set
     */
    public void setHourSignalList(List<JcParam> hourSignalList) {
        this.hourSignalList = hourSignalList;
    }

    /**
     * @return the daySignalList
     */
    public List<JcParam> getDaySignalList() {
        return daySignalList;
    }

    /**
     * @param daySignalList the daySignalList to set
     */
    public void setDaySignalList(List<JcParam> daySignalList) {
        this.daySignalList = daySignalList;
    }

}
