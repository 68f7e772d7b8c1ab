/*
 * Turns a multi-choice pick in the operator dialog into display text and an id string on
 * DetailsActivity. The chosen indices are kept in selectedOperatorIndices. The matching
 * OperatorInfo names from the operators list are joined with commas into tvOperator, and their ids
 * into operatorId. An empty selection clears both.
 */
package com.rk.android.qingxu.ui.service.environment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rk.android.qingxu.entity.OperatorInfo;

import java.util.List;

final class OperatorMultiChoiceListener implements MaterialDialog.ListCallbackMultiChoice {

    final DetailsActivity activity;
    final List operators;

    OperatorMultiChoiceListener(DetailsActivity activity, List operators) {
        this.activity = activity;
        this.operators = operators;
    }

    @Override
    public final boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
        activity.selectedOperatorIndices = which;
        String name;
        if (activity.selectedOperatorIndices.length != 0) {
            name = "";
            // The first index starts both strings and each later index appends ",value". For
            // example, indices [0,2] over names A, B, C with ids 1, 2, 3 give "A,C" and "1,3".
            for (int i = 0; i < activity.selectedOperatorIndices.length; i++) {
                if (i == 0) {
                    name = ((OperatorInfo) operators.get(activity.selectedOperatorIndices[0])).getUserName();
                    activity.operatorId = ((OperatorInfo) operators.get(activity.selectedOperatorIndices[0])).getId();
                } else {
                    name = name + "," + ((OperatorInfo) operators.get(activity.selectedOperatorIndices[i])).getUserName();
                    activity.operatorId = activity.operatorId + "," + ((OperatorInfo) operators.get(activity.selectedOperatorIndices[i])).getId();
                }
            }
            activity.tvOperator.setText(name);
        } else {
            activity.operatorId = "";
            activity.tvOperator.setText(null);
        }
        return false;
    }
}
