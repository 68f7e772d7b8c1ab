/*
 * Shows a list of Cause items in a dialog where each row can be toggled, and on confirm hands the
 * checked items to a callback. onCreate inflates the layout, binds the list and the confirm
 * button, then puts a CauseCheckAdapter over the caller's list. The confirm click walks that same
 * list, joins the names and codes of checked items, calls the callback and dismisses.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.CauseCheckAdapter;
import com.rk.android.qingxu.entity.ecological.Cause;

import java.util.ArrayList;
import java.util.List;

public class CheckListDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
  private ListView listView;
  CheckCallback callback;
  private List<Cause> causes = new ArrayList<Cause>();
  private CauseCheckAdapter adapter;
  private Button sureButton;// 确定按钮
  private Context context;

  private CheckListDialog(Context context) {
    super(context, R.style.MyDialogStyle);
  }

  public CheckListDialog(Context context, CheckCallback callback, List<Cause> causes) {
    this(context);
    this.context = context;
    // The caller's list is kept by reference, so the adapter and onClick both read the very list
    // the caller passed in.
    this.causes = causes;
    this.callback = callback;
  }


  private void initList() {
    adapter = new CauseCheckAdapter(context, causes);
    listView.setAdapter(adapter);
  }


  public interface CheckCallback {
    public void onConfirm(String itemStr, String itemCode);// 回调函数
  }

  private void initViews() {
    listView = (ListView) findViewById(R.id.list);
    listView.setOnItemClickListener(this);
    sureButton = (Button) findViewById(R.id.btnSure);
    sureButton.setOnClickListener(this);

  }

  @Override
  public void onClick(View v) {
    String itemStr = "";
    String itemCode = "";
    // Each checked item adds its value plus a comma, so checked items A and C give "A,C," with a
    // trailing comma. With none checked, both strings stay empty.
    for (int i = 0; i < causes.size(); i++) {
      if (causes.get(i).isChecked()) {
        itemStr += causes.get(i).getCauseName() + ",";
        itemCode += causes.get(i).getCauseCode() + ",";
      }
    }
    // callback must be non-null here, or the click throws before dismiss runs.
    callback.onConfirm(itemStr, itemCode);
    dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.common_checks);
    // initViews must run first because initList dereferences listView.
    initViews();
    initList();
  }

  /**
   * Relies on the adapter setting a CauseCheckViewHolder as each row view's tag; the cast fails
   * otherwise.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    ((CauseCheckAdapter.CauseCheckViewHolder) view.getTag()).checkBox.toggle();
  }
}
