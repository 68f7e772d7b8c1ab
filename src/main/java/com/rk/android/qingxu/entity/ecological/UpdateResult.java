/*
 * Serializable wrapper for a single boolean outcome, given in the constructor and changeable
 * afterwards; since there is no no-argument constructor, each instance starts from an explicit
 * value.
 */
package com.rk.android.qingxu.entity.ecological;

import java.io.Serializable;

public class UpdateResult implements Serializable {

    private static final long serialVersionUID = 4337372642340875261L;

    private boolean updateResult;

    public UpdateResult(boolean updateResult) {
        super();
        this.updateResult = updateResult;
    }

    public boolean isUpdateResult() {
        return updateResult;
    }

    public void setUpdateResult(boolean updateResult) {
        this.updateResult = updateResult;
    }

}
