/*
 * A read-only reply with the number of readings and one share for each air-quality level from 0 to
 * 6.
 */
package com.rk.android.qingxu.entity.ecological;

/**
 * Share of the readings in each air-quality level (0 = none, 1 = excellent ... 6 = severe) and
 * the number of readings.
 */
public class DjfbValue {
    /**
     * The total counts the readings. The level fields hold float shares in whatever scale the
     * server sends, and this class neither sums nor checks them.
     */
    private int total;
    private float level0Persent;
    private float level1Persent;
    private float level2Persent;
    private float level3Persent;
    private float level4Persent;
    private float level5Persent;
    private float level6Persent;

    public int getTotal() {
        return total;
    }

    public float getLevel0Persent() {
        return level0Persent;
    }

    public float getLevel1Persent() {
        return level1Persent;
    }

    public float getLevel2Persent() {
        return level2Persent;
    }

    public float getLevel3Persent() {
        return level3Persent;
    }

    public float getLevel4Persent() {
        return level4Persent;
    }

    public float getLevel5Persent() {
        return level5Persent;
    }

    public float getLevel6Persent() {
        return level6Persent;
    }
}
