package com.rk.android.qingxu.ui.service.lampblack;

/**
 * Hours of a period at each AQI level (level0 = no data, level1..level6 = 优..严重污染), as the
 * level distribution requests answer them.
 */
public class LevelChatValue {
    private int level0;
    private int level1;
    private int level2;
    private int level3;
    private int level4;
    private int level5;
    private int level6;

    public int getLevel0() {
        return level0;
    }

    public int getLevel1() {
        return level1;
    }

    public int getLevel2() {
        return level2;
    }

    public int getLevel3() {
        return level3;
    }

    public int getLevel4() {
        return level4;
    }

    public int getLevel5() {
        return level5;
    }

    public int getLevel6() {
        return level6;
    }
}
