/*
 * Builds a ranked StationRank list from station details on a background task and hands it to a
 * Handler. computeResult filters stations by the district and pollutant in DataCondition, sorts
 * those with numeric values by StationRankComparator, appends the non-numeric and offline ones,
 * then numbers them so equal values share a rank. handleResult sends the list as code 20009 and
 * onCancelled sends 20010, both by calling handleMessage directly. If computeResult throws,
 * rankList stays null and 20009 is still sent, carrying null.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.task.TimedDialogTask;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.util.ValueUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class RankListTask extends TimedDialogTask {
    private DataCondition condition;
    private Handler handler;
    /**
     * Source rows for the ranking; null or empty gives an empty result list.
     */
    private List<ZhanDianDetailYY> details;
    /**
     * Written only by computeResult and read only by handleResult.
     */
    private List<StationRank> rankList;

    public RankListTask(Handler handler, DataCondition condition, List<ZhanDianDetailYY> details) {
        super(null, false);
        this.handler = handler;
        this.condition = condition;
        this.details = details;
    }

    @Override
    protected final Boolean computeResult() {
        try {
            List<StationRank> list;
            if (this.details != null && this.details.size() != 0) {
                List<StationRank> offlineList = new ArrayList<StationRank>();
                List<StationRank> invalidList = new ArrayList<StationRank>();
                list = new ArrayList<StationRank>();
                // entries collected here are left out of the ranking
                List<StationRank> offlineInvalidList = new ArrayList<StationRank>();


                for (ZhanDianDetailYY detail : this.details) {
                    // The district filter passes when getChengQu is empty or "全部", or when
                    // getChengQuCode().contains(...) holds for the station's area code.
                    if (detail != null && (TextUtils.isEmpty(this.condition.getChengQu()) || this.condition.getChengQu().equals("全部") || this.condition.getChengQuCode().contains(detail.getEntDeviceView().getAreaCode()))) {
                        // "AQI", "综合指数" and "净化率" pass this check without a signal lookup; any
                        // other name must equal the name of one of the station's signals.
                        if (this.condition.getWuRanWu().equals("AQI") || this.condition.getWuRanWu().equals("综合指数") || this.condition.getWuRanWu().equals("净化率") || this.containsWuRanWu(detail.getSignalList())) {
                            if (this.condition.getWuRanWu().equals("净化率")) {
                                // Offline station (state 0): a value that fails isValidNumber goes
                                // to the dropped offlineInvalidList, a valid one to offlineList,
                                // both stored as "NA".
                                if (detail.getOnLineState() == 0) {
                                    if (!ValueUtils.isValidNumber(detail.getPurificationRate())) {
                                        StationRank rank = new StationRank(detail.getEntDeviceView().getMn(), detail.getOnLineState(), detail.getEntDeviceView().getEntName(), detail.getEntDeviceView().getDevName(), "NA", "JHL", -10);
                                        offlineInvalidList.add(rank);
                                    } else {
                                        StationRank rank = new StationRank(detail.getEntDeviceView().getMn(), detail.getOnLineState(), detail.getEntDeviceView().getEntName(), detail.getEntDeviceView().getDevName(), "NA", "JHL", -10);
                                        offlineList.add(rank);
                                    }
                                } else {
                                    // Online station: not a valid number goes to
                                    // offlineInvalidList, valid but not numeric to invalidList as
                                    // "NA", and numeric to the ranked list with its rate.
                                    if (!ValueUtils.isValidNumber(detail.getPurificationRate())) {
                                        StationRank rank = new StationRank(detail.getEntDeviceView().getMn(), detail.getOnLineState(), detail.getEntDeviceView().getEntName(), detail.getEntDeviceView().getDevName(), "NA", "JHL", -10);
                                        offlineInvalidList.add(rank);
                                    } else if (!ValueUtils.isNumeric(detail.getPurificationRate())) {
                                        StationRank rank = new StationRank(detail.getEntDeviceView().getMn(), detail.getOnLineState(), detail.getEntDeviceView().getEntName(), detail.getEntDeviceView().getDevName(), "NA", "JHL", -10);
                                        invalidList.add(rank);
                                    } else {
                                        StationRank rank = new StationRank(detail.getEntDeviceView().getMn(), detail.getOnLineState(), detail.getEntDeviceView().getEntName(), detail.getEntDeviceView().getDevName(), detail.getPurificationRate(), "JHL", -10);
                                        list.add(rank);
                                    }
                                }
                            } else {
                                // A name that passed the filter but has no matching signal, such
                                // as "AQI" without an "AQI" signal, gives null here and the
                                // station is skipped entirely.
                                JcParam param = this.findWuRanWuParam(detail.getSignalList());
                                if (param != null) {
                                    // Offline stations go to invalidList or offlineList, both with
                                    // value "NA", an empty description and level 0.
                                    if (detail.getOnLineState() == 0) {
                                        if (!ValueUtils.isNumeric(param.getValueYs())) {
                                            StationRank rank = new StationRank(detail.getEntDeviceView().getMn(), detail.getOnLineState(), detail.getEntDeviceView().getEntName(), detail.getEntDeviceView().getDevName(), "NA", "", 0);
                                            invalidList.add(rank);
                                        } else {
                                            StationRank rank = new StationRank(detail.getEntDeviceView().getMn(), detail.getOnLineState(), detail.getEntDeviceView().getEntName(), detail.getEntDeviceView().getDevName(), "NA", "", 0);
                                            offlineList.add(rank);
                                        }
                                    } else {
                                        if (!ValueUtils.isNumeric(param.getValueYs())) {
                                            StationRank rank = new StationRank(detail.getEntDeviceView().getMn(), detail.getOnLineState(), detail.getEntDeviceView().getEntName(), detail.getEntDeviceView().getDevName(), "NA", "", 0);
                                            invalidList.add(rank);
                                        } else {
                                            // The numeric test reads getValueYs while the stored
                                            // value, description and level come from getValues,
                                            // getValueDesc and getLevel.
                                            StationRank rank = new StationRank(detail.getEntDeviceView().getMn(), detail.getOnLineState(), detail.getEntDeviceView().getEntName(), detail.getEntDeviceView().getDevName(), param.getValues(), param.getValueDesc(), param.getLevel());
                                            list.add(rank);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (list.size() > 0) {
                    // Only the numeric bucket is sorted, in the direction given by getShunXu; the
                    // buckets appended after it keep their input order.
                    Collections.sort(list, new StationRankComparator(this.condition.getShunXu()));
                }

                if (invalidList.size() > 0) {
                    // Final order is sorted numeric entries, then invalidList, then offlineList.
                    list.addAll(invalidList);
                }

                if (offlineList.size() > 0) {
                    list.addAll(offlineList);
                }

                // equal values share a rank; otherwise the rank is the position
                if (list.size() > 1) {
                    // Example: values 5, 5, 7, NA, NA give ranks 1, 1, 3, 4, 4. A tie copies the
                    // previous rank, otherwise the rank is index + 1, so numbers skip after a tie.
                    // Values compare as strings, so "5" and "5.0" do not tie, and all appended
                    // "NA" entries tie with each other.
                    for (int i = 0; i < list.size() - 1; ++i) {
                        // The loop only writes entry i + 1, so the first entry's rank is set here
                        // on the first pass.
                        if (i == 0) {
                            list.get(i).setRankNum(i + 1);
                        }

                        if (list.get(i + 1).getValue().equals(list.get(i).getValue())) {
                            list.get(i + 1).setRankNum(list.get(i).getRankNum());
                        } else {
                            list.get(i + 1).setRankNum(i + 2);
                        }
                    }
                } else if (list.size() == 1) {
                    list.get(0).setRankNum(1);
                }
            } else {
                list = new ArrayList<StationRank>();
            }

            this.rankList = list;
            // Returns true for an empty ranking too; only an exception gives false.
            return true;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
    }

    @Override
    protected final void handleResult(Boolean result) {
        super.handleResult(result);
        if (this.handler == null) {
            return;
        }
        Message message = new Message();
        message.what = 20009;
        message.obj = this.rankList;
        this.handler.handleMessage(message);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        if (this.handler == null) {
            return;
        }
        Message message = new Message();
        message.what = 20010;
        this.handler.handleMessage(message);
    }

    /**
     * Returns true when any non-null signal has a non-empty getSc name equal to the selected
     * pollutant, and false for a null or empty list.
     */
    private boolean containsWuRanWu(List<JcParam> list) {
        if (list != null && list.size() != 0) {
            boolean contains = false;
            Iterator<JcParam> iterator = list.iterator();

            while (iterator.hasNext()) {
                JcParam param = iterator.next();
                // A signal whose getSc is null throws here; computeResult catches it, returns
                // false and leaves rankList null.
                if (param != null && !TextUtils.isEmpty(param.getSc().getName()) && param.getSc().getName().equals(this.condition.getWuRanWu())) {
                    contains = true;
                    break;
                }
            }

            return contains;
        } else {
            return false;
        }
    }

    /**
     * Returns the signal whose getSc name equals the selected pollutant, or null for a null list
     * or no match; the loop does not break, so the last match wins.
     */
    private JcParam findWuRanWuParam(List<JcParam> list) {
        String wuRanWuName = this.condition.getWuRanWu();
        // E.g. "O₃" with getShuJu of 2 searches for "O₃-8h", while getShuJu of 1 keeps "O₃".
        if ("O₃".equals(wuRanWuName) && this.condition.getShuJu() != 1) {
            wuRanWuName = "O₃-8h";
        }

        JcParam found = null;
        if (list == null) {
            return null;
        }
        Iterator<JcParam> iterator = list.iterator();

        while (iterator.hasNext()) {
            JcParam param = iterator.next();
            if (param != null && param.getSc().getName().equals(wuRanWuName)) {
                found = param;
            }
        }

        return found;
    }
    /**
     * Background entry point; it only delegates to computeResult.
     */
    @Override
    protected final Boolean doInBackground(Object[] params) {
        return this.computeResult();
    }

    @Override
    protected final void onPostExecute(Boolean o) {
        super.onPostExecute(o);
    }

}
