/*
 * Models a detail response as a wrapper with a String status code, loosely typed msg, count, data
 * and debug-error slots, and one nested SingleDataBean. That bean describes a single item by
 * belong, name, code and coordinates, and carries three lists. The nested static classes define
 * the list elements: per-signal readings, per-signal counts, and name/value pairs. None of these
 * classes implements Serializable, and all are built with the implicit no-argument constructor and
 * then filled through setters.
 */
package com.rk.android.qingxu.entity.ecological;

import java.util.List;

public class WaterDetailResponseBean {

    /**
     * msg, count, data and debuggerErrorMsg are typed Object, so this class fixes no shape for
     * them; callers must check the runtime type before casting.
     */
    private Object msg;
    private Object count;
    /**
     * code is the wrapper's only String status field, and the class never checks it, so deciding
     * success is left to callers.
     */
    private String code;
    private Object data;
    private Object debuggerErrorMsg;
    /**
     * Stays null until set, so check getSingleData() for null before reading nested fields.
     */
    private SingleDataBean singleData;

    public String getCode() {
        return code;
    }

    public Object getCount() {
        return count;
    }

    public Object getData() {
        return data;
    }

    public Object getDebuggerErrorMsg() {
        return debuggerErrorMsg;
    }

    public Object getMsg() {
        return msg;
    }

    public SingleDataBean getSingleData() {
        return singleData;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setDebuggerErrorMsg(Object debuggerErrorMsg) {
        this.debuggerErrorMsg = debuggerErrorMsg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setSingleData(SingleDataBean singleData) {
        this.singleData = singleData;
    }

    /**
     * Groups the item's identity fields, its coordinates and three lists. The lists are
     * independent, and nothing checks that they refer to the same signals.
     */
    public static class SingleDataBean {

        private String belong;
        private String name;
        private String code;
        /**
         * Latitude and longitude are primitive doubles, so an item never given coordinates reads
         * as 0.0 rather than null and cannot be told apart from a real zero.
         */
        private double latitude;
        private double longitude;
        /**
         * The three lists are stored by reference with no defensive copy, and each is null until
         * its setter runs.
         */
        private List<DatasBean> datas;
        private List<BaseLevelBean> baseLevel;
        private List<BaseSignalDaysBean> baseSignalDays;

        public List<BaseLevelBean> getBaseLevel() {
            return baseLevel;
        }

        public List<BaseSignalDaysBean> getBaseSignalDays() {
            return baseSignalDays;
        }

        public String getBelong() {
            return belong;
        }

        public String getCode() {
            return code;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public void setBaseLevel(List<BaseLevelBean> baseLevel) {
            this.baseLevel = baseLevel;
        }

        public void setBaseSignalDays(List<BaseSignalDaysBean> baseSignalDays) {
            this.baseSignalDays = baseSignalDays;
        }

        public void setBelong(String belong) {
            this.belong = belong;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Field and accessor names keep their underscores, as in getSignal_code and
         * getUpload_time. signal_value and upload_time are Strings, so numeric or time comparisons
         * need parsing first.
         */
        public static class DatasBean {

            private String signal_code;
            private String signal_name;
            private String signal_level;
            private String signal_unit;
            private String signal_value;
            private String station_code;
            private String upload_time;

            public String getSignal_code() {
                return signal_code;
            }

            public String getSignal_name() {
                return signal_name;
            }

            public String getSignal_level() {
                return signal_level;
            }

            public String getSignal_unit() {
                return signal_unit;
            }

            public String getSignal_value() {
                return signal_value;
            }

            public String getStation_code() {
                return station_code;
            }

            public String getUpload_time() {
                return upload_time;
            }

            public void setSignal_code(String signal_code) {
                this.signal_code = signal_code;
            }

            public void setSignal_name(String signal_name) {
                this.signal_name = signal_name;
            }

            public void setSignal_level(String signal_level) {
                this.signal_level = signal_level;
            }

            public void setSignal_unit(String signal_unit) {
                this.signal_unit = signal_unit;
            }

            public void setSignal_value(String signal_value) {
                this.signal_value = signal_value;
            }

            public void setStation_code(String station_code) {
                this.station_code = station_code;
            }

            public void setUpload_time(String upload_time) {
                this.upload_time = upload_time;
            }
        }

        /**
         * One count per signal; num is a primitive int, so a count never set reads 0.
         */
        public static class BaseLevelBean {

            private String signal_name;
            private String signal_code;
            private int num;

            public int getNum() {
                return num;
            }

            public String getSignal_code() {
                return signal_code;
            }

            public String getSignal_name() {
                return signal_name;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setSignal_code(String signal_code) {
                this.signal_code = signal_code;
            }

            public void setSignal_name(String signal_name) {
                this.signal_name = signal_name;
            }
        }

        /**
         * A name paired with an integer value; value reads 0 when never set.
         */
        public static class BaseSignalDaysBean {

            private String name;
            private int value;

            public String getName() {
                return name;
            }

            public int getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }
}
