/*
 * Extends the shared error-code set with numeric request result codes. Each constant's value is
 * the number in its name, and the two _B names repeat values that are already declared. The rows
 * in each blank-line group mix several numeric series, so each series reads down the groups, not
 * across them.
 */
package com.rk.android.qingxu.util;

import com.rk.android.library.util.ErrorCodes;

/**
 * 请求结果错误码
 */

public class ResultCodes extends ErrorCodes {
    /**
     * Every field is a compile-time constant, so javac copies its value into each class that reads
     * it, and a changed value reaches those classes only when they are recompiled. Down the groups
     * each column runs on by one: 1022 here, 1023 in the next group, and so on up to 1026.
     */
    public static final int CODE_1022 = 1022;
    public static final int CODE_6005 = 6005;
    public static final int CODE_7002 = 7002;
    public static final int CODE_10005 = 10005;
    public static final int CODE_10064 = 10064;
    public static final int CODE_40003 = 40003;

    public static final int CODE_1023 = 1023;
    public static final int CODE_6006 = 6006;
    public static final int CODE_7003 = 7003;
    public static final int CODE_10006 = 10006;
    public static final int CODE_10065 = 10065;
    public static final int CODE_40004 = 40004;

    public static final int CODE_1024 = 1024;
    public static final int CODE_6007 = 6007;
    public static final int CODE_7004 = 7004;
    public static final int CODE_10007 = 10007;
    public static final int CODE_10066 = 10066;
    public static final int CODE_40005 = 40005;

    public static final int CODE_1025 = 1025;
    public static final int CODE_6008 = 6008;
    public static final int CODE_7005 = 7005;
    public static final int CODE_10008 = 10008;
    public static final int CODE_10067 = 10067;
    public static final int CODE_40006 = 40006;

    public static final int CODE_1026 = 1026;
    public static final int CODE_6009 = 6009;
    public static final int CODE_7006 = 7006;
    public static final int CODE_10009 = 10009;
    public static final int CODE_10068 = 10068;
    public static final int CODE_40007 = 40007;

    /**
     * Here the first column moves from the 1022–1026 run to 2000, and 40008 closes the 40003–40008
     * run.
     */
    public static final int CODE_2000 = 2000;
    public static final int CODE_6010 = 6010;
    public static final int CODE_7007 = 7007;
    public static final int CODE_10010 = 10010;
    public static final int CODE_10069 = 10069;
    public static final int CODE_40008 = 40008;

    /**
     * This group has no 40000-range member; 20000 takes its place, and that run resumes with 20001
     * further down.
     */
    public static final int CODE_20000 = 20000;
    public static final int CODE_6011 = 6011;
    public static final int CODE_7008 = 7008;
    public static final int CODE_10011 = 10011;
    public static final int CODE_10070 = 10070;

    /**
     * CODE_10074 is declared here, while 10071–10073, which come before it by value, sit in the
     * next three groups; 50000 opens the 50000–50003 run.
     */
    public static final int CODE_50000 = 50000;
    public static final int CODE_2001 = 2001;
    public static final int CODE_6012 = 6012;
    public static final int CODE_7009 = 7009;
    public static final int CODE_10012 = 10012;
    public static final int CODE_10074 = 10074;


    /**
     * 2003 is declared before 2002, which comes in the next group, so the layout is not sorted by
     * value.
     */
    public static final int CODE_50001 = 50001;
    public static final int CODE_2003 = 2003;
    public static final int CODE_6013 = 6013;
    public static final int CODE_7010 = 7010;
    public static final int CODE_10013 = 10013;
    public static final int CODE_10071 = 10071;

    public static final int CODE_50002 = 50002;
    public static final int CODE_2002 = 2002;
    public static final int CODE_6014 = 6014;
    public static final int CODE_7011 = 7011;
    public static final int CODE_10014 = 10014;
    public static final int CODE_10072 = 10072;

    /**
     * CODE_20002 holds 20002, and CODE_600001 starts the 600001–600003 run.
     */
    public static final int CODE_50003 = 50003;
    public static final int CODE_20002 = 20002;
    public static final int CODE_6015 = 6015;
    public static final int CODE_7012 = 7012;
    public static final int CODE_10015 = 10015;
    public static final int CODE_10073 = 10073;
    public static final int CODE_600001 = 600001;

    public static final int CODE_2004 = 2004;
    public static final int CODE_6016 = 6016;
    public static final int CODE_7013 = 7013;
    public static final int CODE_10016 = 10016;
    /**
     * CODE_10074_B holds 10074, the same value as CODE_10074, so the two compare equal and cannot
     * both be case labels in one switch; javac rejects that as a duplicate label.
     */
    public static final int CODE_10074_B = 10074;
    public static final int CODE_600002 = 600002;

    public static final int CODE_2005 = 2005;
    public static final int CODE_6017 = 6017;
    public static final int CODE_7014 = 7014;
    public static final int CODE_10017 = 10017;
    public static final int CODE_10075 = 10075;
    public static final int CODE_600003 = 600003;

    public static final int CODE_2006 = 2006;
    public static final int CODE_6018 = 6018;
    public static final int CODE_7015 = 7015;
    public static final int CODE_10018 = 10018;
    public static final int CODE_10076 = 10076;

    /**
     * CODE_7026 sits here between 7015 and 7016; the run goes on from 7016 to 7025 and then 7027,
     * so this group is the only place 7026 appears.
     */
    public static final int CODE_2007 = 2007;
    public static final int CODE_6019 = 6019;
    public static final int CODE_7026 = 7026;
    public static final int CODE_10019 = 10019;
    public static final int CODE_10077 = 10077;

    public static final int CODE_2008 = 2008;
    public static final int CODE_6020 = 6020;
    public static final int CODE_7016 = 7016;
    public static final int CODE_10020 = 10020;
    public static final int CODE_10078 = 10078;

    public static final int CODE_2009 = 2009;
    public static final int CODE_6021 = 6021;
    public static final int CODE_7017 = 7017;
    public static final int CODE_10021 = 10021;
    public static final int CODE_10079 = 10079;

    /**
     * No constant for 10022 is declared in this class; the 10000 run steps from 10021 to 10023.
     */
    public static final int CODE_2010 = 2010;
    public static final int CODE_6022 = 6022;
    public static final int CODE_7018 = 7018;
    public static final int CODE_10023 = 10023;
    public static final int CODE_10080 = 10080;

    public static final int CODE_2011 = 2011;
    public static final int CODE_6023 = 6023;
    public static final int CODE_7019 = 7019;
    public static final int CODE_10024 = 10024;
    public static final int CODE_10081 = 10081;

    /**
     * 6050 follows 6023 in this column, so 6024 through 6049 are not declared in this class.
     */
    public static final int CODE_2012 = 2012;
    public static final int CODE_6050 = 6050;
    public static final int CODE_7020 = 7020;
    public static final int CODE_10025 = 10025;

    /**
     * CODE_10082 stands alone and ends the 10063–10082 run.
     */
    public static final int CODE_10082 = 10082;

    public static final int CODE_2013 = 2013;
    public static final int CODE_6051 = 6051;
    public static final int CODE_7021 = 7021;
    public static final int CODE_10026 = 10026;
    /**
     * CODE_20001 continues the run that CODE_20000 opened earlier.
     */
    public static final int CODE_20001 = 20001;

    public static final int CODE_2014 = 2014;
    public static final int CODE_6052 = 6052;
    public static final int CODE_7022 = 7022;
    public static final int CODE_10027 = 10027;
    /**
     * Repeats the value of CODE_20002, so as with the 10074 pair, a switch can hold only one of
     * the two names.
     */
    public static final int CODE_20002_B = 20002;

    public static final int CODE_2015 = 2015;
    public static final int CODE_6053 = 6053;
    public static final int CODE_7023 = 7023;
    public static final int CODE_10028 = 10028;
    public static final int CODE_20003 = 20003;

    /**
     * The first column moves from 2015 to 3000, and 3000–3009 runs through the following groups.
     */
    public static final int CODE_3000 = 3000;
    public static final int CODE_6054 = 6054;
    public static final int CODE_7024 = 7024;
    public static final int CODE_10029 = 10029;
    public static final int CODE_20004 = 20004;

    public static final int CODE_3001 = 3001;
    public static final int CODE_6055 = 6055;
    public static final int CODE_7025 = 7025;
    public static final int CODE_10030 = 10030;
    public static final int CODE_20005 = 20005;

    public static final int CODE_3002 = 3002;
    public static final int CODE_6056 = 6056;
    public static final int CODE_7027 = 7027;
    public static final int CODE_10031 = 10031;
    public static final int CODE_20006 = 20006;

    public static final int CODE_3003 = 3003;
    public static final int CODE_6057 = 6057;
    public static final int CODE_7028 = 7028;
    public static final int CODE_10032 = 10032;
    public static final int CODE_20007 = 20007;

    public static final int CODE_3004 = 3004;
    public static final int CODE_6058 = 6058;
    /**
     * The 7000 run jumps from 7028 to 7039, so 7029 through 7038 are not declared in this class.
     */
    public static final int CODE_7039 = 7039;
    public static final int CODE_10033 = 10033;
    public static final int CODE_20008 = 20008;

    public static final int CODE_3005 = 3005;
    public static final int CODE_6059 = 6059;
    public static final int CODE_7040 = 7040;
    public static final int CODE_10034 = 10034;
    public static final int CODE_20009 = 20009;

    public static final int CODE_3006 = 3006;
    public static final int CODE_6060 = 6060;
    /**
     * After 7040 the third column moves to the 8001–8021 run.
     */
    public static final int CODE_8001 = 8001;
    public static final int CODE_10035 = 10035;
    public static final int CODE_20010 = 20010;

    public static final int CODE_3007 = 3007;
    public static final int CODE_6061 = 6061;
    public static final int CODE_8002 = 8002;
    public static final int CODE_10036 = 10036;
    public static final int CODE_20011 = 20011;

    /**
     * A new first column starts with 1001, the start of the 1001–1026 run whose tail, 1022–1026,
     * opens the class.
     */
    public static final int CODE_1001 = 1001;
    public static final int CODE_3008 = 3008;
    public static final int CODE_6062 = 6062;
    public static final int CODE_8003 = 8003;
    public static final int CODE_10037 = 10037;
    public static final int CODE_20012 = 20012;

    public static final int CODE_1002 = 1002;
    public static final int CODE_3009 = 3009;
    public static final int CODE_6063 = 6063;
    public static final int CODE_8004 = 8004;
    public static final int CODE_10038 = 10038;
    public static final int CODE_20013 = 20013;

    public static final int CODE_1003 = 1003;
    /**
     * 4001–4008 fill the second column through this and the next seven groups.
     */
    public static final int CODE_4001 = 4001;
    public static final int CODE_6064 = 6064;
    public static final int CODE_8005 = 8005;
    public static final int CODE_10039 = 10039;
    public static final int CODE_20014 = 20014;

    public static final int CODE_1004 = 1004;
    public static final int CODE_4002 = 4002;
    public static final int CODE_6065 = 6065;
    public static final int CODE_8006 = 8006;
    public static final int CODE_10040 = 10040;
    public static final int CODE_20015 = 20015;

    public static final int CODE_1005 = 1005;
    public static final int CODE_4003 = 4003;
    public static final int CODE_6066 = 6066;
    public static final int CODE_8007 = 8007;
    public static final int CODE_10041 = 10041;
    public static final int CODE_20016 = 20016;

    public static final int CODE_1006 = 1006;
    public static final int CODE_4004 = 4004;
    public static final int CODE_6067 = 6067;
    public static final int CODE_8008 = 8008;
    /**
     * No constant holds 10042; the run steps from 10041 to 10043.
     */
    public static final int CODE_10043 = 10043;
    public static final int CODE_20017 = 20017;

    public static final int CODE_1007 = 1007;
    public static final int CODE_4005 = 4005;
    public static final int CODE_6068 = 6068;
    public static final int CODE_8009 = 8009;
    public static final int CODE_10044 = 10044;
    public static final int CODE_20018 = 20018;

    public static final int CODE_1008 = 1008;
    public static final int CODE_4006 = 4006;
    public static final int CODE_6069 = 6069;
    public static final int CODE_8010 = 8010;
    public static final int CODE_10045 = 10045;
    public static final int CODE_20019 = 20019;

    public static final int CODE_1009 = 1009;
    public static final int CODE_4007 = 4007;
    public static final int CODE_6070 = 6070;
    public static final int CODE_8011 = 8011;
    public static final int CODE_10046 = 10046;
    public static final int CODE_20020 = 20020;

    public static final int CODE_1010 = 1010;
    public static final int CODE_4008 = 4008;
    public static final int CODE_6071 = 6071;
    public static final int CODE_8012 = 8012;
    public static final int CODE_10047 = 10047;
    public static final int CODE_20021 = 20021;

    public static final int CODE_1011 = 1011;
    /**
     * 5001–5007 take over the second column after 4008.
     */
    public static final int CODE_5001 = 5001;
    public static final int CODE_6072 = 6072;
    public static final int CODE_8013 = 8013;
    public static final int CODE_10048 = 10048;
    public static final int CODE_20022 = 20022;

    public static final int CODE_1012 = 1012;
    public static final int CODE_5002 = 5002;
    public static final int CODE_6073 = 6073;
    public static final int CODE_8014 = 8014;
    /**
     * The fifth column now holds six-digit values, 100049 through 100054 over six groups, and the
     * last column holds 200001 and 200002 for two groups; names and values still match digit for
     * digit.
     */
    public static final int CODE_100049 = 100049;
    public static final int CODE_200001 = 200001;

    public static final int CODE_1013 = 1013;
    public static final int CODE_5003 = 5003;
    public static final int CODE_6074 = 6074;
    public static final int CODE_8015 = 8015;
    public static final int CODE_100050 = 100050;
    public static final int CODE_200002 = 200002;

    public static final int CODE_1014 = 1014;
    public static final int CODE_5004 = 5004;
    public static final int CODE_6075 = 6075;
    public static final int CODE_8016 = 8016;
    public static final int CODE_100051 = 100051;
    /**
     * The last column switches to the 30078–30083 run.
     */
    public static final int CODE_30078 = 30078;

    public static final int CODE_1015 = 1015;
    public static final int CODE_5005 = 5005;
    public static final int CODE_6076 = 6076;
    public static final int CODE_8017 = 8017;
    public static final int CODE_100052 = 100052;
    public static final int CODE_30079 = 30079;

    public static final int CODE_1016 = 1016;
    public static final int CODE_5006 = 5006;
    public static final int CODE_6077 = 6077;
    public static final int CODE_8018 = 8018;
    public static final int CODE_100053 = 100053;
    public static final int CODE_30080 = 30080;

    public static final int CODE_1017 = 1017;
    public static final int CODE_5007 = 5007;
    public static final int CODE_6078 = 6078;
    public static final int CODE_8019 = 8019;
    public static final int CODE_100054 = 100054;
    public static final int CODE_30081 = 30081;

    public static final int CODE_1018 = 1018;
    /**
     * 6001–6004 run down the second column and lead into 6005 at the top of the class, so the
     * whole 6000 run reads 6001–6023 and then 6050–6081.
     */
    public static final int CODE_6001 = 6001;
    public static final int CODE_6079 = 6079;
    public static final int CODE_8020 = 8020;
    /**
     * 10056–10058 follow 100054 in this column; no constant holds 10055.
     */
    public static final int CODE_10056 = 10056;
    public static final int CODE_30082 = 30082;

    public static final int CODE_1019 = 1019;
    public static final int CODE_6002 = 6002;
    public static final int CODE_6080 = 6080;
    public static final int CODE_8021 = 8021;
    public static final int CODE_10057 = 10057;
    public static final int CODE_30083 = 30083;

    public static final int CODE_1020 = 1020;
    public static final int CODE_6003 = 6003;
    public static final int CODE_6081 = 6081;
    /**
     * These last two groups hold the starts of runs that continue at the top: 10001 and 10004 lead
     * to 10005, 7001 to 7002, and 40001 and 40002 to 40003.
     */
    public static final int CODE_10001 = 10001;
    public static final int CODE_10058 = 10058;
    public static final int CODE_40001 = 40001;

    public static final int CODE_1021 = 1021;
    public static final int CODE_6004 = 6004;
    public static final int CODE_7001 = 7001;
    public static final int CODE_10004 = 10004;
    /**
     * 10063 starts the 10063–10082 run; 10059 to 10062 are not declared in this class.
     */
    public static final int CODE_10063 = 10063;
    public static final int CODE_40002 = 40002;
}
