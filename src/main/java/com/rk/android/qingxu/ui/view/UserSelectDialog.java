/*
 * Lets the user pick the next handlers from two lists. The upper list shows the first non-empty
 * group of hbList, rockList or zhzxList, and the lower list always shows wbList. A row tap toggles
 * that row's checkbox. Each adapter class holds its checked rows in a static checkedStates map
 * keyed by position, and onClick reads all four maps. onClick allows at most one name from the
 * upper groups and one from the lower list, and sends the joined names and ids to the listener.
 * The constructor stores the lists, and onCreate binds the views and builds the adapters.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.CheckableUserAdapter;
import com.rk.android.qingxu.adapter.ecological.CheckableUserGridAdapter;
import com.rk.android.qingxu.adapter.ecological.CheckableUserListAdapter;
import com.rk.android.qingxu.adapter.ecological.UserSelectAdapter;
import com.rk.android.qingxu.entity.User;
import com.rk.android.qingxu.entity.ecological.NextOperator;
import com.rk.android.qingxu.entity.ecological.UserSelectVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserSelectDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView hbListView;
    private ListView wbListView;
    private Button confirmButton;
    private UserSelectAdapter hbAdapter;
    private CheckableUserListAdapter wbAdapter;
    private CheckableUserAdapter rockAdapter;
    private CheckableUserGridAdapter zhzxAdapter;
    private List<UserSelectVO> hbList = new ArrayList<>();
    private List<User> wbList = new ArrayList<>();
    private List<User> rockList = new ArrayList<>();
    private List<User> zhzxList = new ArrayList<>();
    private Context context;
    UserSelectListener listener;

    /**
     * Only one group feeds the upper list, chosen in the order hb, rock, zhzx. For example, an
     * empty hbList with two rock users shows the rock users even if zhzxList has users too.
     */
    private void setupAdapters() {
        if (hbList.size() > 0) {
            hbAdapter = new UserSelectAdapter(context, hbList);
            hbListView.setAdapter(hbAdapter);
        } else if (rockList.size() > 0) {
            rockAdapter = new CheckableUserAdapter(context, rockList);
            hbListView.setAdapter(rockAdapter);
        } else if (zhzxList.size() > 0) {
            zhzxAdapter = new CheckableUserGridAdapter(context, zhzxList);
            hbListView.setAdapter(zhzxAdapter);
        }
        // The lower list always gets an adapter, even when wbList is empty.
        wbAdapter = new CheckableUserListAdapter(context, wbList);
        wbListView.setAdapter(wbAdapter);
    }

    private void bindViews() {
        hbListView = findViewById(R.id.list1);
        hbListView.setOnItemClickListener(this);
        wbListView = findViewById(R.id.list2);
        wbListView.setOnItemClickListener(this);
        confirmButton = findViewById(R.id.btnSure);
        confirmButton.setOnClickListener(this);
    }

    public interface UserSelectListener {
        void onSelected(String userNames, String userIds);
    }

    private UserSelectDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    public void onClick(View view) {
        // uName1 and uIds1 collect the hb, rock and zhzx choices, and uName2 and uIds2 collect the
        // wb choices.
        String uName1 = "";
        String uIds1 = "";
        // The static map's keys are row positions, so each true entry is used as an index into
        // hbList, and false entries are skipped.
        Map<Integer, Boolean> hbMap = UserSelectAdapter.checkedStates;
        for (Iterator<Map.Entry<Integer, Boolean>> it = hbMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Boolean> entry = it.next();
            if (entry.getValue()) {
                int i = entry.getKey();
                String uName = hbList.get(i).getUserName();
                // Empty names and empty ids are skipped separately, so the name string and the id
                // string can end up with different counts.
                if (!TextUtils.isEmpty(uName)) {
                    uName1 += uName + ",";
                }

                // hb entries give their id through getUserId, while the User lists below use
                // getId.
                String uId = hbList.get(i).getUserId();
                if (!TextUtils.isEmpty(uId)) {
                    uIds1 += uId + ",";
                }
            }
        }

        String uName2 = "";
        String uIds2 = "";
        // The wb map is read the same way, with its positions indexing wbList.
        Map<Integer, Boolean> wbMap = CheckableUserListAdapter.checkedStates;
        for (Iterator<Map.Entry<Integer, Boolean>> it = wbMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Boolean> entry = it.next();
            if (entry.getValue()) {
                int i = entry.getKey();
                String uName = wbList.get(i).getUserName();
                if (!TextUtils.isEmpty(uName)) {
                    uName2 += uName + ",";
                }

                String uId = wbList.get(i).getId();
                if (!TextUtils.isEmpty(uId)) {
                    uIds2 += uId + ",";
                }
            }
        }

        // Rock choices are appended to uName1 and uIds1, the same strings as the hb choices, so
        // they count toward the same one-person limit.
        Map<Integer, Boolean> hbxzMap = CheckableUserAdapter.checkedStates;
        for (Iterator<Map.Entry<Integer, Boolean>> it = hbxzMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Boolean> entry = it.next();
            if (entry.getValue()) {
                int i = entry.getKey();
                String uName = rockList.get(i).getUserName();
                if (!TextUtils.isEmpty(uName)) {
                    uName1 += uName + ",";
                }

                String uId = rockList.get(i).getId();
                if (!TextUtils.isEmpty(uId)) {
                    uIds1 += uId + ",";
                }
            }
        }

        // zhzx choices also go into uName1 and uIds1, positions indexing zhzxList.
        Map<Integer, Boolean> zhzxMap = CheckableUserGridAdapter.checkedStates;
        for (Iterator<Map.Entry<Integer, Boolean>> it = zhzxMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Boolean> entry = it.next();
            if (entry.getValue()) {
                int i = entry.getKey();
                String uName = zhzxList.get(i).getUserName();
                if (!TextUtils.isEmpty(uName)) {
                    uName1 += uName + ",";
                }

                String uId = zhzxList.get(i).getId();
                if (!TextUtils.isEmpty(uId)) {
                    uIds1 += uId + ",";
                }
            }
        }

        // The trailing comma is cut, so "Li,Wang," becomes "Li,Wang". A split that gives more than
        // one name shows a toast and returns, so the dialog stays open and the listener is not
        // called.
        if (!TextUtils.isEmpty(uName1) && !TextUtils.isEmpty(uIds1)) {
            uName1 = uName1.substring(0, uName1.lastIndexOf(","));
            uIds1 = uIds1.substring(0, uIds1.lastIndexOf(","));
            // 到下一站的人
            String[] names = uName1.split(",");
            if (names.length > 1) {
                ToastUtils2.showToast("您只能派遣给一人", false);
                return;
            }
        }

        // The lower list follows the same rule, allowing at most one selected person.
        if (!TextUtils.isEmpty(uName2) && !TextUtils.isEmpty(uIds2)) {
            uName2 = uName2.substring(0, uName2.lastIndexOf(","));
            uIds2 = uIds2.substring(0, uIds2.lastIndexOf(","));
            String[] names = uName2.split(",");
            if (names.length > 1) {
                ToastUtils2.showToast("您只能选择一位委办人员", false);
                return;
            }

        }

        String finalUserIds = "";
        // The id parts are joined with a comma only when both exist. For example, "7" and "12"
        // give "7,12", a single part is used alone, and none gives "".
        if (!TextUtils.isEmpty(uIds1) && !TextUtils.isEmpty(uIds2)) {
            finalUserIds = uIds1 + "," + uIds2;
        } else if (TextUtils.isEmpty(uIds1)) {
            if (!TextUtils.isEmpty(uIds2)) {
                finalUserIds = uIds2;
            } else {
                finalUserIds = "";
            }
        } else {
            finalUserIds = uIds1;
        }

        String finalUserNames = "";
        // Names are combined in the same order as the ids, upper part first and then lower part.
        if (!TextUtils.isEmpty(uName1) && !TextUtils.isEmpty(uName2)) {
            finalUserNames = uName1 + "," + uName2;
        } else if (!TextUtils.isEmpty(uName1)) {
            finalUserNames = uName1;
        } else if (!TextUtils.isEmpty(uName2)) {
            finalUserNames = uName2;
        }

        // The listener is called even when nothing is checked, receiving two empty strings.
        listener.onSelected(finalUserNames, finalUserIds);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list);
        bindViews();
        setupAdapters();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        int id = adapterView.getId();
        // A tap anywhere on a row toggles the checkbox of the holder stored in that row's tag.
        // list1 is the upper list, and any other list is treated as the lower one.
        if (id == R.id.list1) {
            UserSelectAdapter.UserSelectHolder holder = (UserSelectAdapter.UserSelectHolder) view.getTag();
            holder.checkBox.toggle();
        } else {
            CheckableUserListAdapter.CheckableUserListHolder holder = (CheckableUserListAdapter.CheckableUserListHolder) view.getTag();
            holder.checkBox.toggle();
        }
    }

    /**
     * The four lists are taken from the operator by reference and must not be null, because
     * setupAdapters and onClick call methods on them.
     */
    public UserSelectDialog(Context context, UserSelectListener listener, NextOperator operator) {
        this(context);
        this.context = context;
        this.listener = listener;
        this.hbList = operator.getHbList();
        this.wbList = operator.getWbList();
        this.rockList = operator.getRockList();
        this.zhzxList = operator.getZhzxList();
    }
}
