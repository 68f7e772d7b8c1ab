/*
 * Binds a TaskDetailFragment to the views of an inflated layout and later releases them. The
 * constructor looks up each view by resource id under the given root, checks its type and stores
 * it in a matching field of the fragment. Six of the views also get a click listener that forwards
 * to the fragment's single onViewClicked method. The binding keeps its own reference to each of
 * those six views so that unbind can remove their listeners. The constructor runs once per root,
 * and unbind may then run once; a second unbind throws.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.NoScrollGridView;

public class TaskDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private TaskDetailFragment target;

  /**
   * Raw views holding click listeners, kept apart from the fragment's typed fields so unbind can
   * still reach them after those fields are nulled.
   */
  private View btnSubmitView;

  private View llOperatorView;

  private View llSelectCauseView;

  private View llSelectDeptView;

  private View llSelectTimeView;

  private View llSelectGridView;

  /**
   * Must run on the main thread, and source must already contain every id below. A missing id or a
   * view of the wrong class makes Butterknife's Utils throw IllegalStateException; the quoted
   * description string names the field, and the method where one applies, in that message.
   */
  @UiThread
  public TaskDetailFragment_ViewBinding(final TaskDetailFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, because those need the untyped View for the
    // listener as well as the cast field.
    View view;
    // findRequiredViewAsType does the lookup and the class check in one call and is used for every
    // view that only needs a field.
    target.svDetail = Utils.findRequiredViewAsType(source, R.id.svDetail, "field 'svDetail'", ScrollView.class);
    target.llGridDetail = Utils.findRequiredViewAsType(source, R.id.llGridDetail, "field 'llGridDetail'", LinearLayout.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tvTaskName, "field 'tvTaskName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvGridName = Utils.findRequiredViewAsType(source, R.id.tvGridName, "field 'tvGridName'", TextView.class);
    target.tvEventCode = Utils.findRequiredViewAsType(source, R.id.tvEventCode, "field 'tvEventCode'", TextView.class);
    target.tvSourceName = Utils.findRequiredViewAsType(source, R.id.tvSourceName, "field 'tvSourceName'", TextView.class);
    target.llEventType = Utils.findRequiredViewAsType(source, R.id.llEventType, "field 'llEventType'", LinearLayout.class);
    target.tvEventType = Utils.findRequiredViewAsType(source, R.id.tvEventType, "field 'tvEventType'", TextView.class);
    target.tvTaskDes = Utils.findRequiredViewAsType(source, R.id.tvTaskDes, "field 'tvTaskDes'", TextView.class);
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tvAdvice, "field 'tvAdvice'", TextView.class);
    target.linearJY = Utils.findRequiredViewAsType(source, R.id.linearJY, "field 'linearJY'", LinearLayout.class);
    target.tvEventLevel = Utils.findRequiredViewAsType(source, R.id.tvEventLevel, "field 'tvEventLevel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvWJType = Utils.findRequiredViewAsType(source, R.id.tvWJType, "field 'tvWJType'", TextView.class);
    target.tvCause = Utils.findRequiredViewAsType(source, R.id.tvCause, "field 'tvCause'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.llFinishTime = Utils.findRequiredViewAsType(source, R.id.llFinishTime, "field 'llFinishTime'", LinearLayout.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tvFinishTime, "field 'tvFinishTime'", TextView.class);
    target.llPetitionDetail = Utils.findRequiredViewAsType(source, R.id.llPetitionDetail, "field 'llPetitionDetail'", LinearLayout.class);
    target.tvReportName = Utils.findRequiredViewAsType(source, R.id.tvReportName, "field 'tvReportName'", TextView.class);
    target.tvReportSex = Utils.findRequiredViewAsType(source, R.id.tvReportSex, "field 'tvReportSex'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvReportPhone = Utils.findRequiredViewAsType(source, R.id.tvReportPhone, "field 'tvReportPhone'", TextView.class);
    target.tvReportAddress = Utils.findRequiredViewAsType(source, R.id.tvReportAddress, "field 'tvReportAddress'", TextView.class);
    target.tvPetitionTitle = Utils.findRequiredViewAsType(source, R.id.tvPetitionTitle, "field 'tvPetitionTitle'", TextView.class);
    target.tvPetitionCode = Utils.findRequiredViewAsType(source, R.id.tvPetitionCode, "field 'tvPetitionCode'", TextView.class);
    target.tvPetitionTime = Utils.findRequiredViewAsType(source, R.id.tvPetitionTime, "field 'tvPetitionTime'", TextView.class);
    target.tvPetitionAddress = Utils.findRequiredViewAsType(source, R.id.tvPetitionAddress, "field 'tvPetitionAddress'", TextView.class);
    target.tvPublic = Utils.findRequiredViewAsType(source, R.id.tvPublic, "field 'tvPublic'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tvClassify, "field 'tvClassify'", TextView.class);
    target.tvContentClassify = Utils.findRequiredViewAsType(source, R.id.tvContentClassify, "field 'tvContentClassify'", TextView.class);
    target.tvPetitionAim = Utils.findRequiredViewAsType(source, R.id.tvPetitionAim, "field 'tvPetitionAim'", TextView.class);
    target.tvPetitionDate = Utils.findRequiredViewAsType(source, R.id.tvPetitionDate, "field 'tvPetitionDate'", TextView.class);
    target.tvPetitionCause = Utils.findRequiredViewAsType(source, R.id.tvPetitionCause, "field 'tvPetitionCause'", TextView.class);
    target.tvPetitionSource = Utils.findRequiredViewAsType(source, R.id.tvPetitionSource, "field 'tvPetitionSource'", TextView.class);
    target.tvUpLevel = Utils.findRequiredViewAsType(source, R.id.tvUpLevel, "field 'tvUpLevel'", TextView.class);
    target.tvLongCase = Utils.findRequiredViewAsType(source, R.id.tvLongCase, "field 'tvLongCase'", TextView.class);
    target.tvPetitionContent = Utils.findRequiredViewAsType(source, R.id.tvPetitionContent, "field 'tvPetitionContent'", TextView.class);
    // The fragment has two NoScrollGridView fields, this one and gvPhoto below, bound from
    // different ids.
    target.noScrollGridView = Utils.findRequiredViewAsType(source, R.id.noScrollGridView, "field 'noScrollGridView'", NoScrollGridView.class);
    target.linearChuli = Utils.findRequiredViewAsType(source, R.id.linearChuli, "field 'linearChuli'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tvOperator, "field 'tvOperator'", TextView.class);
    // Clickable views are looked up first and cast second, so the same View object can be stored
    // in the fragment, kept in this binding and given a listener.
    view = Utils.findRequiredView(source, R.id.llOperator, "field 'llOperator' and method 'onViewClicked'");
    target.llOperator = Utils.castView(view, R.id.llOperator, "field 'llOperator'", LinearLayout.class);
    llOperatorView = view;
    // The listener passes the clicked view through, so onViewClicked has to tell the six sources
    // apart by the view it receives. DebouncingOnClickListener filters out clicks that arrive in
    // quick succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same lookup, cast, store and listener sequence as llOperator; only the id and the field
    // differ.
    view = Utils.findRequiredView(source, R.id.llSelectCause, "field 'llSelectCause' and method 'onViewClicked'");
    target.llSelectCause = Utils.castView(view, R.id.llSelectCause, "field 'llSelectCause'", LinearLayout.class);
    llSelectCauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text view next to each selector row is bound separately and gets no listener, so tapping
    // it only triggers the row's handler through the parent layout.
    target.tvSelectCause = Utils.findRequiredViewAsType(source, R.id.tvSelectCause, "field 'tvSelectCause'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSelectDept, "field 'llSelectDept' and method 'onViewClicked'");
    target.llSelectDept = Utils.castView(view, R.id.llSelectDept, "field 'llSelectDept'", LinearLayout.class);
    llSelectDeptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectDept = Utils.findRequiredViewAsType(source, R.id.tvSelectDept, "field 'tvSelectDept'", TextView.class);
    // Grid selector row, wired to the same onViewClicked handler as the other rows.
    view = Utils.findRequiredView(source, R.id.llSelectGrid, "field 'llSelectGrid' and method 'onViewClicked'");
    target.llSelectGrid = Utils.castView(view, R.id.llSelectGrid, "field 'llSelectGrid'", LinearLayout.class);
    llSelectGridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectGrid = Utils.findRequiredViewAsType(source, R.id.tvSelectGrid, "field 'tvSelectGrid'", TextView.class);
    // The field name differs from the layout id, gridview. Renaming either one means changing this
    // line, not just matching names.
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gvPhoto'", NoScrollGridView.class);
    // The submit button goes through the same handler as the selector rows, so onViewClicked must
    // cover btnSubmit as well.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Containers bound here are only stored, with no listener; the fragment can use them to show
    // or hide sections.
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.llSubmit, "field 'llSubmit'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.llOperate = Utils.findRequiredViewAsType(source, R.id.llOperate, "field 'llOperate'", LinearLayout.class);
    // The advice EditText is bound for reading its text; no listener is attached here.
    target.edtAdvice = Utils.findRequiredViewAsType(source, R.id.edtAdvice, "field 'edtAdvice'", EditText.class);
    // Time selector row. It is bound last, but unbind treats it like the other five clickable
    // views.
    view = Utils.findRequiredView(source, R.id.llSelectTime, "field 'llSelectTime' and method 'onViewClicked'");
    target.llSelectTime = Utils.castView(view, R.id.llSelectTime, "field 'llSelectTime'", LinearLayout.class);
    llSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last binding. If this id is missing, every earlier field is already set on the fragment when
    // the exception propagates.
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tvSelectTime, "field 'tvSelectTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local because the field is cleared before the fragment's views are nulled.
    TaskDetailFragment target = this.target;
    // Guards against a second unbind, or one after a failed clear; without it the calls below
    // would hit null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means any later unbind reaches the exception above, even if
    // something below throws.
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment no longer holds the view tree.
    // Fragment code that runs after unbind will find these fields null.
    target.svDetail = null;
    target.llGridDetail = null;
    target.tvTaskName = null;
    target.tvStartTime = null;
    target.tvGridName = null;
    target.tvEventCode = null;
    target.tvSourceName = null;
    target.llEventType = null;
    target.tvEventType = null;
    target.tvTaskDes = null;
    target.tvAdvice = null;
    target.linearJY = null;
    target.tvEventLevel = null;
    target.tvAddress = null;
    target.tvWJType = null;
    target.tvCause = null;
    target.tvPhone = null;
    target.llFinishTime = null;
    target.tvFinishTime = null;
    target.llPetitionDetail = null;
    target.tvReportName = null;
    target.tvReportSex = null;
    target.tvIdCard = null;
    target.tvReportPhone = null;
    target.tvReportAddress = null;
    target.tvPetitionTitle = null;
    target.tvPetitionCode = null;
    target.tvPetitionTime = null;
    target.tvPetitionAddress = null;
    target.tvPublic = null;
    target.tvClassify = null;
    target.tvContentClassify = null;
    target.tvPetitionAim = null;
    target.tvPetitionDate = null;
    target.tvPetitionCause = null;
    target.tvPetitionSource = null;
    target.tvUpLevel = null;
    target.tvLongCase = null;
    target.tvPetitionContent = null;
    target.noScrollGridView = null;
    target.linearChuli = null;
    target.recyclerView = null;
    target.tvOperator = null;
    // The clickable views' fragment fields are nulled here like the rest. Their listeners are
    // still attached until the stored views are handled below.
    target.llOperator = null;
    target.llSelectCause = null;
    target.tvSelectCause = null;
    target.llSelectDept = null;
    target.tvSelectDept = null;
    target.llSelectGrid = null;
    target.tvSelectGrid = null;
    target.gvPhoto = null;
    target.btnSubmit = null;
    target.llSubmit = null;
    target.mainLayout = null;
    target.llOperate = null;
    target.edtAdvice = null;
    target.llSelectTime = null;
    target.tvSelectTime = null;

    // Removing each listener drops the anonymous listener and, with it, the captured reference to
    // the fragment. The views still exist, so a tap after unbind would otherwise call
    // onViewClicked on a fragment whose fields are null.
    llOperatorView.setOnClickListener(null);
    // Nulling the stored view releases this binding's own reference to it.
    llOperatorView = null;
    llSelectCauseView.setOnClickListener(null);
    llSelectCauseView = null;
    llSelectDeptView.setOnClickListener(null);
    llSelectDeptView = null;
    llSelectGridView.setOnClickListener(null);
    llSelectGridView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    // Handled last, in the same way as the other five clickable views.
    llSelectTimeView.setOnClickListener(null);
    llSelectTimeView = null;
  }
}
