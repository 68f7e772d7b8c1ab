/*
 * Ranks monitoring stations off the main thread for the pollutant, district and order held in a
 * DataCondition, and hands the ranked list to a Handler. doInBackground calls buildRanks, which
 * filters the stations and sorts those with a usable reading. It then appends stations with no
 * usable value and then offline stations, and gives equal value strings the same rank.
 * onPostExecute delivers the list with what 20009, and onCancelled sends what 20010, both by
 * calling handleMessage directly. For O₃ it may look up an O₃-8h parameter instead, and if that
 * yields nothing it rebuilds once with the plain O₃ code.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.rk.android.library.task.TimedProgressTask;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.util.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StationRankTask2 extends TimedProgressTask {

    private Handler handler;

    private DataCondition condition;

    /**
     * Written in doInBackground and read in onPostExecute; it stays null if buildRanks threw, and
     * the 20009 message then carries null.
     */
    private List<StationRank> ranks;

    private List<ZhanDianDetail> stations;

    public StationRankTask2(Handler handler, DataCondition condition, List<ZhanDianDetail> stations) {
        super(null, false);
        this.handler = handler;
        this.condition = condition;
        this.stations = stations;
    }

    /**
     * Builds with isTL false so the O₃-8h conversion may apply; any exception propagates to
     * doInBackground.
     */
    private boolean startTimeout() throws Exception {
        ranks = buildRanks(false);
        return true;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            return startTimeout();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean bool) {
        super.onPostExecute(bool);
        // Without a handler the result is dropped; with one, the message is sent whether the task
        // returned true or false.
        if (handler == null) return;
        Message msg = new Message();
        msg.what = 20009;
        msg.obj = ranks;
        handler.handleMessage(msg);

    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Cancellation sends 20010 with no payload, so the handler receives no ranks.
        if (handler == null) return;
        Message msg = new Message();
        msg.what = 20010;
        handler.handleMessage(msg);

    }

    /**
     * Compares param codes with the raw pollutant code, without the O₃-8h substitution, so for
     * ozone a station passes only if it carries an O₃ param.
     */
    private boolean containsTargetParam(List<JcParam> paramList) {
        if (paramList == null || paramList.size() == 0) return false;
        for (JcParam param : paramList) {
            if (param != null && !TextUtils.isEmpty(param.getParamCode()) && param.getParamCode().equals(condition.getWuRanWu()))
                return true;
        }
        return false;
    }

    /**
     * Returns null when nothing matches, and the caller then drops the station. Null elements and
     * params with a null code are skipped.
     */
    private JcParam findTargetParam(List<JcParam> paramList, boolean isTL) {
        String code = condition.getWuRanWu();
        // With O₃ chosen and isTL false, data types other than 0 and 1 switch the lookup to O₃-8h:
        // shuJu 2 looks for O₃-8h, while shuJu 1 keeps O₃.
        if ("O\u2083".equals(code) && !isTL) {//若选择臭氧
            if (condition.getShuJu() != 1 && condition.getShuJu() != 0) {//数据类型为0或1时不做参数转换
                code = "O\u2083-8h";
            }
        }
        JcParam param = null;
        // The loop does not stop at a match, so when several params share the code the last one is
        // returned.
        for (JcParam curParam : paramList) {
            if (curParam != null && curParam.getParamCode() != null && curParam.getParamCode().equals(code)) param = curParam;
        }
        return param;
    }

    private List<StationRank> buildRanks(boolean isTL) {

        // Null or empty input returns an empty list at once, so the O₃ fallback at the end is not
        // attempted.
        if (stations == null || stations.size() == 0) return new ArrayList<>();

        // Only sList is sorted; noValueList and then zeroList are appended after it, and
        // invalidList is filled only by the AQI branch.
        List<StationRank> zeroList = new ArrayList<>();
        List<StationRank> invalidList = new ArrayList<>();
        List<StationRank> noValueList = new ArrayList<>();
        List<StationRank> sList = new ArrayList<>();

        for (ZhanDianDetail station : stations) {
            // Null stations are skipped. A station is kept when no district is set or 全部 is
            // chosen, or when the condition's district code string contains the station's parent
            // code.
            if (station == null) continue;
            //@1 按行政区分
            if ((TextUtils.isEmpty(condition.getChengQu()) || condition.getChengQu().equals("全部")) || condition.getChengQuCode().contains(station.getParentCode())) {
                //@2 按污染物种分
                if (condition.getWuRanWu().equals("AQI") || condition.getWuRanWu().equals("综合指数") || containsTargetParam(station.getSignalList())) {
                    // AQI and 综合指数 are read from station fields; any other pollutant is read from
                    // the matching param in the station's signal list.
                    if (condition.getWuRanWu().equals("AQI")) {
                        // onLineState 0 marks an offline station, listed as NA with level 0; an
                        // AQI that fails isValidReading goes to invalidList instead of zeroList.
                        if (station.getOnLineState() == 0) {
                            if (ValueFormatter.isValidReading(station.getAqi()))
                                zeroList.add(new StationRank(station.getCode(), station.getOnLineState(), station.getType(), station.getAreaType(), station.getParentNameStr(),
                                        station.getName(), "NA", "", 0, station.getPrimaryPollutant()));
                            else
                                invalidList.add(new StationRank(station.getCode(), station.getOnLineState(), station.getType(), station.getAreaType(), station.getParentNameStr(),
                                        station.getName(), "NA", "", 0, station.getPrimaryPollutant()));
                        } else {
                            // For an online station, an invalid reading goes to invalidList and a
                            // valid but non-numeric one to noValueList. Only a numeric AQI is
                            // ranked, with its display string and level.
                            if (!ValueFormatter.isValidReading(station.getAqi()))
                                invalidList.add(new StationRank(station.getCode(), station.getOnLineState(), station.getType(), station.getAreaType(), station.getParentNameStr(),
                                        station.getName(), "NA", "", 0, station.getPrimaryPollutant()));
                            else if (!ValueFormatter.isNumeric(station.getAqi()))
                                noValueList.add(new StationRank(station.getCode(), station.getOnLineState(), station.getType(), station.getAreaType(), station.getParentNameStr(),
                                        station.getName(), "NA", "", 0, station.getPrimaryPollutant()));
                            else// 正常
                                sList.add(new StationRank(station.getCode(), station.getOnLineState(), station.getType(), station.getAreaType(), station.getParentNameStr(),
                                        station.getName(), station.getAqiStr(), "", station.getAqiLevelInt(), station.getPrimaryPollutant()));
                        }
                    } else if (condition.getWuRanWu().equals("综合指数")) {
                        // Every 综合指数 entry uses level -10; offline stations with a numeric total
                        // index go to zeroList, those without one to noValueList.
                        if (station.getOnLineState() == 0) {
                            if (!ValueFormatter.isNumeric(station.getTotalIndex()))
                                noValueList.add(new StationRank(station.getCode(), station.getOnLineState(), station.getType(), station.getAreaType(), station.getParentNameStr(),
                                        station.getName(), "NA", "", -10, station.getPrimaryPollutant()));
                            else// 正常
                                zeroList.add(new StationRank(station.getCode(), station.getOnLineState(), station.getType(), station.getAreaType(), station.getParentNameStr(),
                                        station.getName(), "NA", "", -10, station.getPrimaryPollutant()));
                        } else {
                            // Online stations are ranked with the total index string itself; a
                            // non-numeric value is shown as NA.
                            if (!ValueFormatter.isNumeric(station.getTotalIndex()))
                                noValueList.add(new StationRank(station.getCode(), station.getOnLineState(), station.getType(), station.getAreaType(), station.getParentNameStr(),
                                        station.getName(), "NA", "", -10, station.getPrimaryPollutant()));
                            else// 正常
                                sList.add(new StationRank(station.getCode(), station.getOnLineState(), station.getType(), station.getAreaType(), station.getParentNameStr(),
                                        station.getName(), station.getTotalIndex(), "", -10, station.getPrimaryPollutant()));
                        }
                    } else {
                        JcParam jcParam = findTargetParam(station.getSignalList(), isTL);
                        // A station that passed containsTargetParam can still be dropped here when
                        // the lookup code became O₃-8h and the station has no such param.
                        if (jcParam == null) continue;

                        if (station.getOnLineState() == 0) {
                            if (!ValueFormatter.isNumeric(jcParam.getValueYs()))
                                noValueList.add(new StationRank(station.getCode(), station.getOnLineState(), station.getType(), station.getAreaType(), station.getParentNameStr(),
                                        station.getName(), "NA", "", 0, station.getPrimaryPollutant()));
                            else// 正常
                                zeroList.add(new StationRank(station.getCode(), station.getOnLineState(), station.getType(), station.getAreaType(), station.getParentNameStr(),
                                        station.getName(), "NA", "", 0, station.getPrimaryPollutant()));
                            // Offline stations never reach the flag and value checks below.
                            continue;
                        } else if ("a01001".equals(station.getCode())) {
                            // A param is ranked only if its flag is exactly N and valueYs is
                            // numeric. The ranked entry shows getValues with its description and
                            // level, while the check itself uses valueYs.
                            if (!"N".equals(jcParam.getFlag()))//@1 质控判断
                                noValueList.add(new StationRank(station.getCode(), station.getOnLineState(), station.getType(), station.getAreaType(), station.getParentNameStr(),
                                        station.getName(), "NA", "", 0, station.getPrimaryPollutant()));
                            else if (!ValueFormatter.isNumeric(jcParam.getValueYs()))//@2 有效数判断
                                noValueList.add(new StationRank(station.getCode(), station.getOnLineState(), station.getType(), station.getAreaType(), station.getParentNameStr(),
                                        station.getName(), "NA", "", 0, station.getPrimaryPollutant()));
                            else// 正常
                                sList.add(new StationRank(station.getCode(), station.getOnLineState(), station.getType(), station.getAreaType(), station.getParentNameStr(),
                                        station.getName(), jcParam.getValues(), jcParam.getValueDesc(), jcParam.getLevel(), station.getPrimaryPollutant()));
                        } else {
                            if (!"N".equals(jcParam.getFlag()))//@1 质控判断
                                noValueList.add(new StationRank(station.getCode(), station.getOnLineState(), station.getType(), station.getAreaType(), station.getParentNameStr(),
                                        station.getName(), "NA", "", 0, station.getPrimaryPollutant()));
                            else if (!ValueFormatter.isNumeric(jcParam.getValueYs()))//@2 有效数判断
                                noValueList.add(new StationRank(station.getCode(), station.getOnLineState(), station.getType(), station.getAreaType(), station.getParentNameStr(),
                                        station.getName(), "NA", "", 0, station.getPrimaryPollutant()));
                            else// 正常
                                sList.add(new StationRank(station.getCode(), station.getOnLineState(), station.getType(), station.getAreaType(), station.getParentNameStr(),
                                        station.getName(), jcParam.getValues(), jcParam.getValueDesc(), jcParam.getLevel(), station.getPrimaryPollutant()));
                        }
                    }
                }
            }
        }

        // Sorted by StationRankComparator using the condition's order; the appended buckets keep
        // their input order after it.
        if (sList.size() > 0) Collections.sort(sList, new StationRankComparator(condition.getShunXu()));

        //@4 封存无验收数据
        if (noValueList.size() > 0) sList.addAll(noValueList);

        //@5 封存预留数据
        if (zeroList.size() > 0) sList.addAll(zeroList);

        //@6 确定排名
        if (sList.size() > 1) {
            // Ranks by value string: the first entry gets 1, an entry equal to the one before
            // takes that rank, and otherwise it gets its position plus one. Values 50, 50, 70, NA,
            // NA give ranks 1, 1, 3, 4, 4, so adjacent NA entries share one rank.
            for (int i = 0; i < sList.size() - 1; i++) {
                if (i == 0) sList.get(i).setRankNum(i + 1);
                if (sList.get(i + 1).getValue().equals(sList.get(i).getValue())) {
                    sList.get(i + 1).setRankNum(sList.get(i).getRankNum());
                } else {
                    sList.get(i + 1).setRankNum(i + 2);
                }
            }
        } else if (sList.size() == 1) {
            sList.get(0).setRankNum(1);
        }

        // If the O₃-8h lookup left the list empty, it is rebuilt with isTL true so the plain O₃
        // code is used. That call cannot recurse again, because this check requires isTL to be
        // false.
        if ("O\u2083".equals(condition.getWuRanWu()) && !isTL && sList.size() <= 0) {
            //选择的是臭氧，并且未做特殊参数转换处理、且解析的排名数量为0，
            sList.clear();
            sList.addAll(buildRanks(true));
        }

        return sList;
    }
}
