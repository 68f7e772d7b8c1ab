package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

/**
 * A role of an inspection user.
 */
public class XunJianUser implements Serializable {
}
