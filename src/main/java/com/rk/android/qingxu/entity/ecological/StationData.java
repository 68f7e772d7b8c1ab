package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

/**
 * The base position (station) of a task.
 */
public class StationData implements Serializable {
}
