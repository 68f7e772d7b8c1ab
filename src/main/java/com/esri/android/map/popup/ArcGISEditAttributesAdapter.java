/*
 * Builds the editable rows of a popup's attribute list. For each visible, editable field, getView
 * picks a spinner for coded-value or range domains, a button that opens a date-and-time dialog for
 * dates, or a text box for anything else, and fills it from the attribute value. Each widget
 * writes edits back into the shared mAttributes map and calls the popup listener's
 * onPopupModified. Empty values of non-nullable fields are flagged through the Required interface
 * and counted in invalidCount, and the listener gets onPopupValidityChanged when that count leaves
 * zero or returns to it. Choosing a new value for the type-id field swaps the current feature type
 * and can reset other attributes from that type's template, after asking the user when values
 * would change.
 */
package com.esri.android.map.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.android.map.popup.ArcGISPopupStyle.IPopupStylable;
import com.esri.android.map.popup.ArcGISPopupStyle.STYLE_ELEMENT;
import com.esri.core.internal.util.StringUtil;
import com.esri.core.map.CodedValueDomain;
import com.esri.core.map.Domain;
import com.esri.core.map.FeatureTemplate;
import com.esri.core.map.FeatureType;
import com.esri.core.map.Field;
import com.esri.core.map.InheritedDomain;
import com.esri.core.map.RangeDomain;

import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An ArcGISEditAttributesAdapter that allows creation of {@link Popup} with
 * editing widgets. Unlike the default implementations of this class,
 * ArcGISEditAttributesAdapter will automatically handle editing domain-values
 * and enforcing data type constraints through user interface widgets. This
 * class can be extended to further customize the user interface.
 */
public class ArcGISEditAttributesAdapter extends ArcGISAttributesAdapter implements PopupValid
{
  /**
   * Implemented by the three value widgets below: a true state adds the widget to invalidCount and
   * a false state removes it, and the spinner and text box also draw a red marker while it is
   * true.
   */
  public interface Required
  {
    boolean getRequiredState();

    void setRequiredState(boolean requiredState);
  }

  public int mDateTimeViewId;

  /**
   * Number of widgets currently flagged as required but empty, shared by every widget of this
   * adapter; its moves from 0 to 1 and from 1 back to 0 are what trigger onPopupValidityChanged.
   */
  AtomicInteger invalidCount = new AtomicInteger(0);

  /**
   * Construct an ArcGISEditAttributesAdapter that can be passed into a
   * ListView's setAdapter method to create an attributes view.
   * 
   * @param context
   *          Context in which to find resources
   * @param popup
   *          the Popup to be displayed
   */
  public ArcGISEditAttributesAdapter(Context context, Popup popup)
  {
    super(context, popup);
  }

  /**
   * Gets the attributes as provided by the adapter.
   * 
   * @return the attributes as provided by this adapter.
   */
  public Map<String, Object> getAttributes()
  {
    // Returns a new map, so callers can change the result without touching the adapter's own
    // mAttributes; the values themselves are not copied.
    return new LinkedHashMap<String, Object>(mAttributes);
  }

  @Override
  protected ViewGroup createDefaultLayout(FIELD_TYPE type)
  {
    // Each row is a vertical stack of label, separator and value widget, and the widget class
    // follows the field type chosen by determineFieldType.
    LinearLayout ll = new LinearLayout(mContext);
    ll.setOrientation(LinearLayout.VERTICAL);
    ArcGISPopupStyle style = (ArcGISPopupStyle) mPopup.getLayout().getStyle();
    FieldLabelView flv = new FieldLabelView(mContext, "", style);
    // The label gets id 1 and the value widget id 2, so each can be looked up by id within this
    // row.
    flv.setId(1);
    ll.addView(flv);
    // A separator view supplied by the style takes precedence over the default SeparatorView.
    View sv = style.getCustomFieldSeparator() != null ? style.getCustomFieldSeparator() : new SeparatorView(mContext, style);
    ll.addView(sv);
    View vv = null;
    // Both domain kinds share the spinner widget; what differs between them is the adapter that
    // getView sets on it.
    switch (type)
    {
    case CODED_VALUE_DOMAIN:
    case RANGE_DOMAIN:
      vv = new RequiredSpinner(mContext);
      break;
    case DATE:
      vv = new RequiredDateButton(mContext);
      break;
    default:
      vv = new DefaultAttributeValueEditText(mContext);
    }
    vv.setId(2);
    ll.addView(vv);

    return ll;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // A new row is built on every call and convertView is ignored. Null is returned for a field
    // that is hidden or not editable, or whose type determineFieldType reports as UNSUPPORTED, so
    // callers must cope with a null row.
    AttributeInfo info = this.getAttributeInfo(position);

    // A missing Field or missing field info does not block editing; only a Field that is
    // explicitly non-editable, or field info that is hidden or non-editable, excludes the row.
    if (((info.field == null) || info.field.isEditable()) && ((info.fieldInfo == null) || (info.fieldInfo.isVisible() && info.fieldInfo.isEditable())))
    {
      // popupInfo is wrapped in an ArcGISPopupInfo when it is not one already, so getTypeIdField
      // can be used below.
      ArcGISPopupInfo popupInfo = mPopup.popupInfo instanceof ArcGISPopupInfo ? (ArcGISPopupInfo) mPopup.popupInfo : new ArcGISPopupInfo(mPopup.popupInfo);
      FIELD_TYPE fieldType = determineFieldType(info);
      if (fieldType != FIELD_TYPE.UNSUPPORTED)
      {
        LayoutResource layoutResource = getLayoutResource(fieldType);
        ViewGroup layout = layoutResource.createLayout();
        TextView textView = (TextView) layout.findViewById(layoutResource.mLabelViewId);
        String labelText = "";
        if ((info.field != null) || (info.fieldInfo != null))
        {
          if (info.fieldInfo == null)
          {
            labelText = info.field.getName();
          }
          else
          {
            // The field-info label, upper-cased in the default locale, is preferred; the raw field
            // name is used only when there is no field info.
            labelText = info.fieldInfo.getLabel().toUpperCase(Locale.getDefault());
          }
        }
        textView.setText(labelText);

        switch (fieldType)
        {
        case DATE:
        {
          long min = Long.MIN_VALUE;
          long max = Long.MAX_VALUE;
          Button b = (Button) layout.findViewById(layoutResource.mValueViewId);
          if (info.field != null)
          {
            // The tag records whether the field is non-nullable, and setRequiredState only acts on
            // views tagged TRUE, so nullable fields are never flagged.
            b.setTag(info.field.isNullable() ? Boolean.FALSE : Boolean.TRUE);
          }
          if (info.domain != null && info.domain instanceof RangeDomain)
          {
            // Range bounds are cast to long so the date picker can refuse days outside them;
            // without a range domain the bounds stay at the long extremes, which the dialog treats
            // as no bound.
            min = (long) ((RangeDomain) info.domain).getMinValue();
            max = (long) ((RangeDomain) info.domain).getMaxValue();
          }
          System.currentTimeMillis();
          if (info.value != null)
          {
            try
            {
              // Stored dates are read as epoch milliseconds; a value that does not parse as a long
              // leaves the button showing its hint instead of text.
              long date = Long.parseLong(info.value.toString());
              if (info.field != null)
              {
                // test setting it back to what the value is
                b.setText(this.mValueFormat.formatValue(mFeatureType, date, mPopup.popupInfo.getFieldInfo(info.field.getName())));
              }
            }
            catch (NumberFormatException ex)
            {

            }
          }
          else
          {
            if (info.field != null)
            {
              // An empty date on a non-nullable field starts out flagged, which makes the popup
              // invalid until a date is picked.
              setRequiredState(b, !info.field.isNullable());
            }
          }
          // The listener gets only the bounds; it reads the current value from the attributes each
          // time it is clicked.
          b.setOnClickListener(new DateButtonOnClickListener(info, min, max));
        }
          break;
        case RANGE_DOMAIN:
        {
          Spinner spinner = (Spinner) layout.findViewById(layoutResource.mValueViewId);
          if (info.field != null)
          {
            spinner.setTag(info.field.isNullable() ? Boolean.FALSE : Boolean.TRUE);
            // setupSpinner runs before the adapter is set, so the listener records its starting
            // position from a spinner that has no items yet.
            setupSpinner(spinner, info.field.getName());
          }

          // Without a domain the spinner gets the double extremes as bounds, which
          // RangeSpinnerAdapter truncates to int.
          double min = info.domain == null ? Double.MIN_VALUE : ((RangeDomain) info.domain).getMinValue();
          double max = info.domain == null ? Double.MAX_VALUE : ((RangeDomain) info.domain).getMaxValue();

          spinner.setAdapter(new RangeSpinnerAdapter(min, max));
          if (info.value != null)
          {
            // The item at position p is min + p, so the value is mapped back by subtracting min;
            // for example, min 1 and value "5" select position 4, whose item is "5".
            spinner.setSelection((int) (Double.parseDouble(info.value.toString()) - min));
          }
          else if (info.field != null)
          {
            setRequiredState(spinner, !info.field.isNullable());
          }
        }
          break;
        case CODED_VALUE_DOMAIN:
        {
          Spinner spinner = (Spinner) layout.findViewById(layoutResource.mValueViewId);
          if (info.field != null)
          {
            spinner.setTag(info.field.isNullable() ? Boolean.FALSE : Boolean.TRUE);
            setupSpinner(spinner, info.field.getName());
          }

          // Keys of this map are the stored codes and its values are the texts the spinner shows.
          Map<String, String> keyValues = ((CodedValueDomain) info.domain).getCodedValues();

          if (info.field != null)
          {
            if (!info.field.getName().equals(popupInfo.getTypeIdField()))
            {
              if (info.field.isNullable())
              {
                // Nullable fields other than the type-id field get an extra entry with a null key,
                // shown as NULL, so the user can clear the value; the type-id field always needs a
                // type.
                keyValues.put(null, NULL);
              }
            }
          }

          CodedValueSpinnerAdapter adapter = new CodedValueSpinnerAdapter(keyValues);
          spinner.setAdapter(adapter);
          // getPosition returns the index of the entry that matches the current value, or the
          // entry count when nothing matches.
          spinner.setSelection(adapter.getPosition(info));

          // An empty string counts as empty here, as a null value does.
          if (((info.value == null) || (String.valueOf(info.value).length() == 0)) && info.field != null)
          {
            setRequiredState(spinner, !info.field.isNullable());
          }
        }
          break;
        default:
        {
          EditText et = (EditText) layout.findViewById(layoutResource.mValueViewId);
          if (info.field != null)
          {
            et.setTag(info.field.isNullable() ? Boolean.FALSE : Boolean.TRUE);
          }
          // The watcher is attached before setText below, which is why AttributeTextWatcher
          // ignores the first text change: it comes from filling in the stored value, not from the
          // user. Without a field, the name is empty, no length limit applies and type 60 takes
          // the plain-text path.
          this.setupEditText(et, info.field == null ? "" : info.field.getName(), info.field == null ? -1 : info.field.getLength(), info.field == null ? 60
              : info.field.getFieldType(), info.domain);
          String val = info.value == null ? null : String.valueOf(info.value);
          et.setText(val);
          if (info.fieldInfo != null)
          {
            // The tooltip is used as the hint, and the label takes its place when the tooltip is
            // null or empty.
            et.setHint((info.fieldInfo.getTooltip() == null || info.fieldInfo.getTooltip().equals("")) ? info.fieldInfo.getLabel() : info.fieldInfo.getTooltip());
          }
          if ((val == null || val.length() == 0) && info.field != null)
          {
            setRequiredState(et, !info.field.isNullable());
          }
        }
          break;
        }
        return layout;
      }
    }
    // Reached for fields that are hidden, not editable or of an unsupported type.
    return null;
  }

  /**
   * Set empty state on a view
   * 
   * @param field
   * @param requiredState
   */
  protected void setRequiredState(View field, boolean requiredState)
  {
    // Acts only on Required views tagged TRUE, and only when the state really changes. This stops
    // one view from being counted in invalidCount twice, and stops it being removed when it was
    // never counted.
    if (field instanceof Required)
    {
      Required r = (Required) field;
      if (Boolean.TRUE.equals(field.getTag()))
      {
        if (r.getRequiredState() != requiredState)
        {
          r.setRequiredState(requiredState);
        }
      }
    }
  }

  /**
   * All code for setting up spinner
   * 
   * @param spinner
   * @param fieldName
   */
  private void setupSpinner(final Spinner spinner, final String fieldName)
  {
    // popupInfo is captured here for the listener, so later selections use the popup info as it
    // was when the row was built.
    final ArcGISPopupInfo popupInfo = mPopup.popupInfo instanceof ArcGISPopupInfo ? (ArcGISPopupInfo) mPopup.popupInfo : new ArcGISPopupInfo(mPopup.popupInfo);

    Field field = popupInfo == null ? null : popupInfo.getField(fieldName);
    // The field alias, when the field is known, becomes the title of the spinner's selection
    // prompt.
    String alias = field == null ? fieldName : field.getAlias();
    spinner.setPrompt(alias);
    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
    {
      // The last accepted position, used to restore the selection when a type change is cancelled;
      // it is -1 when the spinner has no adapter yet.
      int selectedPosition = spinner.getSelectedItemPosition();
      // Set while the spinner reports its first selection, which comes from filling in the row
      // rather than from the user.
      private boolean initialized = true;

      @Override
      public void onItemSelected(AdapterView<?> arg0, View arg1, final int position, long arg3)
      {
        // The first callback only records the position, so building the row neither writes an
        // attribute nor reports a change.
        if (initialized)
        {
          selectedPosition = position;
          initialized = false;
          return;
        }
        // Re-selecting the accepted position, which also happens when a cancelled change is rolled
        // back, does nothing.
        if (selectedPosition == position)
          return;
        // For any field other than the type-id field, the selected code is stored as it is and the
        // change is reported at once.
        if (popupInfo == null || (!fieldName.equals(popupInfo.getTypeIdField())))
        {
          setRequiredState(spinner, false);
          selectedPosition = position;
          mAttributes.put(fieldName, spinner.getAdapter().getItem(position));
          if (mPopup.getPopupListener() != null)
            mPopup.getPopupListener().onPopupModified();
          return;
        }
        // The item is the selected code, a String from CodedValueSpinnerAdapter, and it names the
        // new feature type.
        final Object item = spinner.getAdapter().getItem(position);
        final String typeId = (String) item;

        final FeatureType type = popupInfo.getType(typeId);
        final FeatureTemplate[] templates = new FeatureTemplate[1];
        boolean temp = false;
        if (type != null)
        {
          FeatureTemplate[] aTemplates = type.getTemplates();
          // The template whose name matches the type name, ignoring case, supplies the prototype
          // values; when none matches, templates[0] stays null.
          for (FeatureTemplate template : aTemplates)
          {
            if (template.getName().equalsIgnoreCase(type.getName()))
            {
              templates[0] = template;
              break;
            }
          }
          if (templates[0] != null)
          {
            // A dry run of updateAttributes that only reports whether switching to this type would
            // change or clear any other attribute; nothing is written.
            temp = updateAttributes(templates[0], type, popupInfo, item, UPDATE_TYPE.JUST_CHECK);
          }
        }
        final boolean flag = temp;
        // One listener serves all three dialog buttons; the button constant passed as which tells
        // them apart.
        DialogInterface.OnClickListener ocl = new DialogInterface.OnClickListener()
        {

          @Override
          public void onClick(DialogInterface arg0, int which)
          {
            switch (which)
            {
            // Keep current values: switch the type, and clear only those values whose domain
            // changed and that do not fit the field's own domain.
            case DialogInterface.BUTTON_POSITIVE:
              setRequiredState(spinner, false);
              selectedPosition = position;
              updateAttributes(templates[0], type, popupInfo, item, UPDATE_TYPE.UPDATE_SUBTYPE);
              break;
            // Reset to defaults: switch the type and overwrite the differing attributes with the
            // template's prototype values.
            case DialogInterface.BUTTON_NEUTRAL:
              setRequiredState(spinner, false);
              selectedPosition = position;
              updateAttributes(templates[0], type, popupInfo, item, UPDATE_TYPE.UPDATE_SUBTYPE_AND_ATTRIBUTES);
              break;
            // Cancel re-selects the last accepted position, falling back to 0 when none was ever
            // recorded; the onItemSelected call this causes is then ignored by the equal-position
            // check.
            case DialogInterface.BUTTON_NEGATIVE:
              if (selectedPosition == -1)
                selectedPosition = 0;
              spinner.setSelection(selectedPosition);
              break;
            default:
              break;
            }
          }
        };
        // The user is asked only when the dry run found attributes that would change; otherwise
        // the switch is applied with template defaults and no prompt.
        if (flag)
        {

          AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
          String title = Popup.getPopupString("ags_changing_feature_type", "Changing Feature Type", mContext);
          String message = Popup.getPopupString("ags_apply_feature_type_change",
              "You are changing the feature type. Would you like to keep your current values (where possible) or reset to defaults?", mContext);
          String curValsLabel = Popup.getPopupString("ags_current_values", "Keep Current Values", mContext);
          String defValsLabel = Popup.getPopupString("ags_default_values", "Reset to Default Values", mContext);
          String cancelLabel = Popup.getPopupString("ags_cancel", "Cancel", mContext);

          AlertDialog ad = adb.setTitle(title).setMessage(message).setPositiveButton(curValsLabel, ocl).setNeutralButton(defValsLabel, ocl).setNegativeButton(cancelLabel, ocl).show();
          // Touching outside the dialog does not dismiss it, so the spinner cannot be left showing
          // a type that was never applied.
          ad.setCanceledOnTouchOutside(false);
          ad.setOnKeyListener(new DialogInterface.OnKeyListener()
          {
            @Override
            public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2)
            {
              // Back closes the dialog without any button, so the earlier selection is restored
              // here; returning false lets the dialog still handle the key and close.
              if (arg1 == KeyEvent.KEYCODE_BACK)
              {
                spinner.setSelection((selectedPosition == -1 ? 0 : selectedPosition));
              }

              return false;
            }
          });
        }
        else
        {
          // When no FeatureType matches the code, updateAttributes returns at once and nothing is
          // stored, not even the type-id value.
          updateAttributes(templates[0], type, popupInfo, item, UPDATE_TYPE.UPDATE_SUBTYPE_AND_ATTRIBUTES);
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> arg0)
      {
      }
    });
  }

  /**
   * JUST_CHECK only reports whether anything would change; UPDATE_SUBTYPE keeps values and clears
   * the ones whose domain changed incompatibly; UPDATE_SUBTYPE_AND_ATTRIBUTES also writes the
   * template's prototype values.
   */
  static enum UPDATE_TYPE
  {
    JUST_CHECK, UPDATE_SUBTYPE, UPDATE_SUBTYPE_AND_ATTRIBUTES
  }

  /**
   * Update attributes to defaults from template. Return true if any attributes
   * differ from those of template
   */
  boolean updateAttributes(FeatureTemplate template, FeatureType newFeatureType, ArcGISPopupInfo popupInfo, Object item, UPDATE_TYPE updateType)
  {
    // Without a target type there is nothing to compare against, so nothing is reported as
    // changed.
    if (newFeatureType == null)
    {
      return false;
    }
    // The old type is captured before mFeatureType is replaced, so the domain comparison below
    // uses the type being left.
    FeatureType prevFeatureType = mFeatureType;

    if (updateType != UPDATE_TYPE.JUST_CHECK)
    {
      // The current type is replaced only for real updates, so a JUST_CHECK leaves the adapter
      // untouched.
      mFeatureType = newFeatureType;
    }

    Field[] fields = popupInfo.getFields();

    // get prototype attributes
    Map<String, Object> prototypeAttrs = template != null ? template.getPrototype() : Collections.<String, Object> emptyMap();
    // Set when any field differs; JUST_CHECK returns true at the first such field instead.
    boolean flag = false;
    for (Field field : fields)
    {
      // The type-id field is written once after the loop, so it is excluded from the comparison.
      if (field.getName().equalsIgnoreCase(popupInfo.getTypeIdField()))
        continue;
      Object ppColVal = prototypeAttrs.get(field.getName());
      Object att = mAttributes.get(field.getName());

      Domain domain_prev = null;
      // Without a previous type, the field's own domain stands in as the previous domain.
      if (prevFeatureType != null)
      {
        domain_prev = prevFeatureType.getDomains().get(field.getName());
      }
      else
      {
        domain_prev = field.getDomain();
      }
      // A field the new type has no domain for cannot trigger a domain change, though its
      // prototype value still can.
      Domain domain = newFeatureType.getDomains().get(field.getName());
      // for an inherited domain, whether the current value fits the field's own domain
      boolean attValueInCodedValues = false;
      // Only inherited domains get the fit test; for any other domain the flag stays false, so
      // every domain change counts as a difference.
      if (!(domain instanceof InheritedDomain))
        ;
      else
      {
        Domain fieldDomain = field.getDomain();
        if (fieldDomain instanceof CodedValueDomain)
        {
          // This tests the current value against the keys of the coded value map.
          attValueInCodedValues = att != null && ((CodedValueDomain) fieldDomain).getCodedValues().containsKey(String.valueOf(att));
        }
        else if (fieldDomain instanceof RangeDomain)
        {
          RangeDomain rd = (RangeDomain) fieldDomain;
          if (att == null)
          {
            attValueInCodedValues = false;
          }
          else
          {
            try
            {
              // Only a Double passes this test: an Integer value throws ClassCastException and is
              // treated as not fitting, so for example 5 stored as an Integer counts as outside
              // even a 0 to 10 range.
              double dblAtt = (Double) att;
              attValueInCodedValues = dblAtt >= rd.getMinValue() && dblAtt <= rd.getMaxValue();
            }
            catch (ClassCastException ex)
            {
              attValueInCodedValues = false;
            }
          }

        }
      }
      // A field differs when its domain changes and the current value is not known to fit, or when
      // the template has a non-null prototype value that is not equal to the current one; a null
      // prototype value alone never triggers.
      if ((domain != null && !domain.equals(domain_prev) && !attValueInCodedValues) || (ppColVal != null && !ppColVal.equals(att)))
      {
        if (updateType == UPDATE_TYPE.UPDATE_SUBTYPE_AND_ATTRIBUTES)
        {
          // The prototype value is written even when the field only differs by domain, in which
          // case it is null and clears the attribute.
          mAttributes.put(field.getName(), ppColVal);
          flag = true;
        }
        else
        {
          if (updateType == UPDATE_TYPE.JUST_CHECK)
          {
            // Returning early leaves the rest of the fields unchecked, which is fine because the
            // answer is already known.
            return true;
          }
          flag = true;
          // With UPDATE_SUBTYPE, values that differ only from the prototype are kept, and only
          // values that clash with a changed domain are cleared.
          if (updateType == UPDATE_TYPE.UPDATE_SUBTYPE && domain != null && !domain.equals(domain_prev) && !attValueInCodedValues)
          {
            mAttributes.put(field.getName(), null);
          }
        }
      }
    }
    if (updateType != UPDATE_TYPE.JUST_CHECK)
    {
      // The new type id is stored after the loop, which skipped that field.
      mAttributes.put(popupInfo.getTypeIdField(), item);
      View title = mPopup.getLayout().getTitleView();
      // The title symbol is rebuilt from the template, which may be null when the type has no
      // matching template.
      if (title instanceof ArcGISTitleView)
      {
        ((ArcGISTitleView) title).mSymbol = popupInfo.createSymbolFromTemplate(template);
        ((ArcGISTitleView) title).refresh();
      }
      View attributes = mPopup.getLayout().getAttributesView();
      // The attributes view is refreshed so the other rows show the changed values and domains.
      if (attributes instanceof PopupRefreshable)
        ((PopupRefreshable) attributes).refresh();
      if (mPopup.getPopupListener() != null)
        mPopup.getPopupListener().onPopupModified();
    }
    return flag;
  }

  /**
   * Used by RequiredDateButton. Convert type to millis.
   * 
   * @param value
   */
  final long toMillis(Object value)
  {
    // Accepts Integer or Long epoch milliseconds; null and any other type fall back to the current
    // time, so an empty date field opens the picker at now.
    long rangeMin = System.currentTimeMillis();
    if (value instanceof Integer)
    {
      rangeMin = (Integer) value;
    }
    else if (value instanceof Long)
    {
      rangeMin = (Long) value;
    }
    return rangeMin;
  }

  /**
   * The same as setupEditText, with no domain, so numeric fields get no range clamping.
   */
  protected void setBehavior(EditText et, String fieldName, int fieldLength, int fieldType)
  {
    setupEditText(et, fieldName, fieldLength, fieldType, null);
  }

  /**
   * All code to set up EditTexts
   * 
   * @param et
   * @param fieldName
   * @param fieldLength
   * @param fieldType
   * @param theDomain
   */
  private void setupEditText(final EditText et, final String fieldName, int fieldLength, final int fieldType, Domain theDomain)
  {
    // Single-line entry; a length filter is added only for a positive field length, and getView
    // passes -1 when there is no field, which adds none.
    et.setSingleLine();
    if (fieldLength > 0)
    {
      et.setFilters(new InputFilter[]
      { new InputFilter.LengthFilter(fieldLength) });
    }

    // Web addresses typed or loaded into the box are made clickable.
    Linkify.addLinks(et, Linkify.WEB_URLS);
    // Types 10 and 20 get a signed whole-number keyboard and a watcher without a range.
    if (fieldType == 10 || fieldType == 20)
    {
      et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

      NumericTextWatcher watcher = new NumericTextWatcher(et, fieldName, fieldType);
      et.addTextChangedListener(watcher);

      et.setOnFocusChangeListener(new View.OnFocusChangeListener()
      {

        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
          if (!hasFocus)
          {
            // A lone minus sign left when focus moves away is cleared and stored as null, since it
            // cannot be parsed.
            if (et.getText().length() == 1 && et.getText().charAt(0) == '-')
            {
              et.setText("");
              mAttributes.put(fieldName, null);
            }
            // Leaving the box with non-blank text clears the flag even if a watcher callback had
            // set it.
            if (et.getText() != null && et.getText().toString().trim().length() > 0)
            {
              setRequiredState(et, false);
            }
          }
        }

      });
    }
    else if (fieldType == 30 || fieldType == 40)
    {
      // Types 30 and 40 get a decimal keyboard; a RangeDomain is attached to the watcher, though
      // afterTextChanged clamps only type 30.
      NumericTextWatcher watcher = new NumericTextWatcher(et, fieldName, fieldType);
      if (theDomain != null && theDomain instanceof RangeDomain)
        watcher.range = (RangeDomain) theDomain;
      et.addTextChangedListener(watcher);
      et.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
    }
    else
    {
      PlainTextWatcher watcher = new PlainTextWatcher(et, fieldName, fieldType);
      et.addTextChangedListener(watcher);
    }
  }

  /**
   * Checks numeric input after each edit, replaces out-of-range text with a bound, updates the
   * required flag and stores the parsed value. Calling setText inside afterTextChanged runs the
   * watcher again on the replacement text, which then passes the check.
   */
  private class NumericTextWatcher extends AttributeTextWatcher
  {
    // bounds for domain
    RangeDomain range;

    public NumericTextWatcher(EditText et, String fieldName, int fieldType)
    {
      super(et, fieldName, fieldType);
    }

    @Override
    public void afterTextChanged(Editable arg0)
    {
      // For type 20 the text must fit in a short; text that parses as an int is cast to short and
      // compared with the original.
      if (fieldType == 20 && arg0.length() > 0)
      {
        try
        {
          Integer val = Integer.valueOf(arg0.toString());
          short shortVal = (short) (val.intValue());
          // For example, "40000" casts to the short -25536, the difference is not zero, and the
          // text is replaced with "32767"; "-40000" becomes "-32768".
          if (val - shortVal != 0)
          { // NOT a short integer
            if (arg0.toString().startsWith("-"))
            {
              // A bare "-" is left as it is, so the user can go on typing a negative number.
              if (arg0.length() > 1)
              {
                short min = -32768;
                editText.setText(Short.toString(min));
              }
            }
            else
            {
              short max = 32767;
              editText.setText(Short.toString(max));
            }
          }
        }
        catch (NumberFormatException ex)
        {
          // Text too long for an int lands here and is replaced with the matching short bound by
          // its sign; a bare "-" also lands here and is left as it is.
          if (arg0.toString().startsWith("-"))
          {
            if (arg0.length() > 1)
            {
              short min = -32768;
              editText.setText(Short.toString(min));
            }
          }
          else
          {
            short max = 32767;
            editText.setText(Short.toString(max));
          }
        }
      }
      else if (fieldType == 10 && arg0.length() > 0)
      {
        try
        {
          // For type 10 only text that cannot be parsed as an Integer is replaced; a bare "-" is
          // again left for further typing.
          Integer.valueOf(arg0.toString());
        }
        catch (NumberFormatException ex)
        {
          if (arg0.toString().startsWith("-"))
          {
            if (arg0.length() > 1)
            {
              short min = -32768;
              editText.setText(Short.toString(min));
            }
          }
          else
          {
            short max = 32767;
            editText.setText(Short.toString(max));
          }
        }
      }
      else if (fieldType == 30 && arg0.length() > 0 && range != null)
      {
        try
        {
          // With a range, a typed value below the minimum or above the maximum is replaced by that
          // bound; for example, 12.5 with a range of 0 to 10 becomes "10.0".
          Double val = Double.valueOf(arg0.toString());
          if (val < range.getMinValue())
          {
            editText.setText(Double.toString(range.getMinValue()));
          }
          else if (val > range.getMaxValue())
          {
            editText.setText(Double.toString(range.getMaxValue()));
          }
        }
        catch (NumberFormatException ex)
        {
          // Unparsable text that starts with "-" and is longer than one character takes the
          // minimum, and other unparsable text takes the maximum; a bare "-" is left alone.
          if (arg0.toString().startsWith("-"))
          {
            if (arg0.length() > 1)
            {
              editText.setText(Double.toString(range.getMinValue()));
            }
          }
          else
          {
            editText.setText(Double.toString(range.getMaxValue()));
          }
        }
      }
      // An empty box flags the field as required and any content clears the flag; both go through
      // the adapter's check, so only non-nullable fields are affected.
      if ((arg0.length() > 0))
      {
        setRequiredState(editText, false);
      }
      else
      {
        setRequiredState(editText, true);
      }
      // The box's current text is stored rather than the Editable passed in, so a bound written by
      // setText above is what ends up in the attributes.
      super.storeValue(editText.getText().toString());
    }
  }

  /**
   * Stores the text as typed and flags the field as required whenever the box becomes empty.
   */
  private class PlainTextWatcher extends AttributeTextWatcher
  {
    public PlainTextWatcher(EditText et, String fieldName, int fieldType)
    {
      super(et, fieldName, fieldType);
    }

    @Override
    public void afterTextChanged(Editable arg0)
    {
      super.storeValue(arg0.toString());

      if (arg0.length() > 0)
      {
        setRequiredState(editText, false);
      }
      else
      {
        setRequiredState(editText, true);
      }
    }
  }

  /**
   * Shared watcher base: converts text to the field's value type for storage and reports
   * modifications to the popup listener.
   */
  private abstract class AttributeTextWatcher implements TextWatcher
  {
    int fieldType;

    private String fieldName;
    protected EditText editText;
    /**
     * True until the first text change, which is the initial value set by getView and is not
     * reported as a modification.
     */
    private boolean initialized = true;

    public AttributeTextWatcher(EditText editText, String fieldName, int fieldType)
    {
      this.fieldType = fieldType;
      this.fieldName = fieldName;
      this.editText = editText;
    }

    /**
     * Types 10 and 20 store an Integer and types 30 and 40 a Double, with null for text that does
     * not parse (for example "" or "-"); any other type stores the string as it is. "3.5" in a
     * type 30 field is stored as 3.5.
     */
    protected void storeValue(String aStr)
    {
      Object attVal = aStr;
      switch (fieldType)
      {
      case 10:
      case 20:
      {
        try
        {
          attVal = Integer.valueOf(aStr);
        }
        catch (NumberFormatException ex)
        {
          attVal = null;
        }
      }
        break;
      case 30:
      case 40:
      {
        try
        {
          attVal = Double.valueOf(aStr);
        }
        catch (NumberFormatException ex)
        {
          attVal = null;
        }
      }
        break;
      default:
        ;
      }
      mAttributes.put(fieldName, attVal);
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
    {
      // A zero value for the last argument means the change inserts no characters, as when
      // deleting, so the field is flagged first; afterTextChanged clears the flag again if text
      // remains.
      if (arg3 == 0)
      {
        setRequiredState(editText, true);
      }
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
    {
      // A modification is reported for every change after the first.
      if (mPopup.getPopupListener() != null && !initialized)
        mPopup.getPopupListener().onPopupModified();
      initialized = false;
    }
  }

  /**
   * Opens a date-and-time dialog for one attribute, writes the chosen time back as epoch
   * milliseconds and updates the button text.
   */
  protected class DateButtonOnClickListener implements View.OnClickListener
  {
    public DateTimePickerDialog dateTimeDialog;
    protected AttributeInfo mAttributeInfo;
    protected long mDate;
    protected long mMin;
    protected long mMax;

    /**
     * The date passed here is stored but never read by onClick, which takes the current value from
     * the attributes instead.
     */
    @Deprecated
    public DateButtonOnClickListener(AttributeInfo info, long date, long min, long max)
    {
      mAttributeInfo = info;
      mDate = date; // deprecated
      mMin = min;
      mMax = max;
    }

    public DateButtonOnClickListener(AttributeInfo info, long min, long max)
    {
      mAttributeInfo = info;
      mMin = min;
      mMax = max;
    }

    @Override
    public void onClick(final View aView)
    {
      // The dialog is built once per listener and reused on later clicks, keeping the same bounds
      // and button handlers.
      if (dateTimeDialog == null)
      {
        // The dialog title comes from the field info's label, so this listener relies on fieldInfo
        // being present.
        dateTimeDialog = new DateTimePickerDialog(mContext, mAttributeInfo.fieldInfo.getLabel());
        dateTimeDialog.setMinTime(mMin);
        dateTimeDialog.setMaxTime(mMax);
        dateTimeDialog.setOkOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View arg0)
          {
            long curValue = dateTimeDialog.getTime();
            // The stored value is read before it is overwritten, so a modification is reported
            // only when the picked time differs from it.
            long oldValue = toMillis(getAttributeValue(mAttributeInfo.fieldInfo.getFieldName()));
            mAttributes.put(mAttributeInfo.fieldInfo.getFieldName(), curValue);
            ((TextView) aView).setText(mValueFormat.formatValue(mFeatureType, curValue, mPopup.popupInfo.getFieldInfo(mAttributeInfo.fieldInfo.getFieldName())));

            // An empty field counts as the current time in toMillis, so picking exactly that
            // millisecond would not be reported.
            if ((mPopup.getPopupListener() != null) && (curValue != oldValue))
            {
              mPopup.getPopupListener().onPopupModified();
            }
            dateTimeDialog.dismiss();
          }
        });
        dateTimeDialog.setCancelOnClickListener(new View.OnClickListener()
        {
          public void onClick(View arg0)
          {
            dateTimeDialog.dismiss();
          }
        });
      }
      // show comes first because the pickers are created in onCreate on the first show; calling
      // setTime earlier would find them missing.
      dateTimeDialog.show();
      long value = toMillis(getAttributeValue(mAttributeInfo.fieldInfo.getFieldName()));
      dateTimeDialog.setTime(value);
    }
  }

  /**
   * Dialog holding a date picker and a time picker plus OK and Cancel buttons. The button handlers
   * must be set before the first show, because onCreate hands them to the buttons at that point.
   */
  public class DateTimePickerDialog extends Dialog implements DatePicker.OnDateChangedListener
  {
    private View contentView;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private Button okButton, cancelButton;
    private View.OnClickListener okListener, cancelListener;
    /**
     * The long extremes stand for an unbounded side, and onDateChanged skips the check on that
     * side.
     */
    private long minTime = Long.MIN_VALUE;
    private long maxTime = Long.MAX_VALUE;
    /**
     * Created on first use and shared by getTime, setTime and onDateChanged: the date part comes
     * from the picker callbacks, and the hour and minute are added when getTime is called.
     */
    private Calendar calendar;

    public DateTimePickerDialog(Context context, String title)
    {
      super(context);
      super.setTitle(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
      super.onCreate(savedInstanceState);
      ScrollView sv = new ScrollView(getContext());
      LinearLayout ll = new LinearLayout(getContext());
      ll.setOrientation(LinearLayout.VERTICAL);
      // A positive resource id, held by the adapter, replaces the built-in layout with an inflated
      // one.
      if (ArcGISEditAttributesAdapter.this.mDatePickerResourceId > 0)
      {
        // Inflating goes through the adapter's context cast to Activity, so this path needs an
        // Activity context.
        contentView = ((Activity) ArcGISEditAttributesAdapter.this.mContext).getLayoutInflater().inflate(ArcGISEditAttributesAdapter.this.mDatePickerResourceId, null);
        if (contentView instanceof ViewGroup)
        {
          // Only the direct children of the inflated layout are searched, so pickers nested deeper
          // are not found.
          for (int i = 0; i < ((ViewGroup) contentView).getChildCount(); i++)
          {
            View view = ((ViewGroup) contentView).getChildAt(i);
            if (view instanceof DatePicker)
            {
              datePicker = (DatePicker) view;
            }
            else if (view instanceof TimePicker)
            {
              timePicker = (TimePicker) view;
            }
          }
        }
      }
      else
      {
        contentView = new DateTimeLayout(getContext());
        datePicker = ((DateTimeLayout) contentView).datePicker;
        timePicker = ((DateTimeLayout) contentView).timePicker;
      }
      ll.addView(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      LinearLayout buttonLayout = new LinearLayout(getContext());
      buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
      okButton = new Button(getContext());
      okButton.setText(android.R.string.ok);
      // The handlers are read here, once, so setting new ones after the first show does not change
      // the buttons.
      okButton.setOnClickListener(okListener);
      cancelButton = new Button(getContext());
      cancelButton.setText(android.R.string.cancel);
      cancelButton.setOnClickListener(cancelListener);

      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // With equal weights the OK and Cancel buttons split the row evenly.
      params.weight = 1.0f;
      buttonLayout.addView(okButton, params);
      buttonLayout.addView(cancelButton, params);
      ll.addView(buttonLayout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      sv.addView(ll);
      this.setContentView(sv);
    }

    public void setOkOnClickListener(View.OnClickListener okListener)
    {
      this.okListener = okListener;
    }

    public void setCancelOnClickListener(View.OnClickListener cancelListener)
    {
      this.cancelListener = cancelListener;
    }

    /**
     * The date comes from the calendar, which setTime and onDateChanged keep up to date; only the
     * hour and minute are read from the time picker, and seconds and milliseconds keep the values
     * setTime loaded.
     */
    public long getTime()
    {
      if (calendar == null)
      {
        calendar = Calendar.getInstance();
      }
      calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
      calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());

      return calendar.getTimeInMillis();
    }

    /**
     * Loads both pickers from the given time; passing this to init makes date changes reach
     * onDateChanged, where the bounds are enforced.
     */
    public void setTime(long time)
    {
      if (calendar == null)
      {
        calendar = Calendar.getInstance();
      }
      calendar.setTimeInMillis(time);
      datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
      timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
      timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    long getMinTime()
    {
      return minTime;
    }

    void setMinTime(long minTime)
    {
      this.minTime = minTime;
    }

    long getMaxTime()
    {
      return maxTime;
    }

    void setMaxTime(long maxTime)
    {
      this.maxTime = maxTime;
    }

    /**
     * Applies the chosen day to the calendar, and if that passes a bound, shows a toast and moves
     * both the calendar and the picker back to the bound's day.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
      if (calendar == null)
      {
        calendar = Calendar.getInstance();
      }
      calendar.set(year, monthOfYear, dayOfMonth);
      // The whole calendar time is compared, so a day is refused once it passes the bound's
      // instant; for example, with a maximum of noon on the 10th, choosing the 11th snaps back to
      // the 10th.
      if (maxTime < Long.MAX_VALUE && maxTime < calendar.getTimeInMillis())
      {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(maxTime);
        Toast.makeText(getContext(), Popup.getPopupString("ags_cannot_exceed_maximum_date", ArcGISEditAttributesAdapter.this.mContext) + ": "
            + ArcGISValueFormat.dateFormat.format(c.getTime()), Toast.LENGTH_SHORT).show();
        calendar.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Re-initialising the picker with this listener shows the clamped day and keeps later
        // changes checked.
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), this);
      }
      else if (minTime > Long.MIN_VALUE && minTime > calendar.getTimeInMillis())
      {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(minTime);
        Toast.makeText(getContext(), Popup.getPopupString("ags_cannot_exceed_minimum_date", ArcGISEditAttributesAdapter.this.mContext) + ": "
            + ArcGISValueFormat.dateFormat.format(c.getTime()), Toast.LENGTH_SHORT).show();
        calendar.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), this);
      }
    }
  }

  /**
   * Built-in content for the date dialog: the date picker stacked above the time picker.
   */
  private class DateTimeLayout extends LinearLayout
  {
    public DatePicker datePicker;
    public TimePicker timePicker;

    public DateTimeLayout(Context context)
    {
      super(context);
      this.setOrientation(LinearLayout.VERTICAL);
      datePicker = new DatePicker(getContext());
      timePicker = new TimePicker(getContext());
      this.addView(datePicker, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      this.addView(timePicker, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  /**
   * Background for the value widgets: it fills with the popup background color and draws an
   * underline with short end ticks, in red with a "!" while required is set.
   */
  protected class EditTextBackgroundDrawable extends ShapeDrawable
  {
    public static final int STROKE_WIDTH = 2;
    /**
     * Set by the owning widget's setRequiredState and read on each draw.
     */
    boolean required = false;
    
    public EditTextBackgroundDrawable()
    {
      super(new RectShape());
    }

    @Override
    public void draw(Canvas arg0)
    {
      ArcGISPopupStyle style = (ArcGISPopupStyle) mPopup.getLayout().getStyle();
      Paint backPaint = new Paint();
      Rect bound = getBounds();
      RectF rect = new RectF(bound.left, bound.top, bound.right, bound.bottom);
      backPaint.setAntiAlias(true);
      backPaint.setColor(style.getPopupBackgroundColor());
      backPaint.setStyle(Paint.Style.FILL);
      arg0.drawRect(rect, backPaint);

      Paint strokePaint = new Paint();
      strokePaint.setStrokeWidth(STROKE_WIDTH);
      strokePaint.setAntiAlias(true);
      if (required)
      {
        strokePaint.setColor(Color.RED);
      }
      else
      {
        strokePaint.setColor(style.getEditFieldColor());
      }
      strokePaint.setStyle(Paint.Style.STROKE);
      // The end ticks are one eighth of the height; for example, a height of 80 gives ticks of 10
      // and a "!" of text size 20, drawn 20 pixels in from the right edge.
      int offset = (bound.bottom - bound.top) / 8;
      arg0.drawLine(bound.left, bound.bottom - offset, bound.left, bound.bottom, strokePaint);
      arg0.drawLine(bound.left, bound.bottom, bound.right, bound.bottom, strokePaint);
      arg0.drawLine(bound.right, bound.bottom, bound.right, bound.bottom - offset, strokePaint);
      if (required)
      {
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(offset * 2);
        paint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
        arg0.drawText("!", bound.right - 20, bound.bottom - offset, paint);
      }
    }
  }

  /**
   * Adds a filled triangle to the bottom-right corner of the underline background to show a
   * drop-down; it is red while required is set.
   */
  protected class SpinnerBackgroundDrawable extends EditTextBackgroundDrawable
  {
    protected SpinnerBackgroundDrawable()
    {
      super();
    }

    @Override
    public void draw(Canvas arg0)
    {
      ArcGISPopupStyle style = (ArcGISPopupStyle) mPopup.getLayout().getStyle();
      Paint backPaint = new Paint();
      Rect bound = getBounds();
      // The underline background is drawn first, so the triangle is painted over it.
      super.draw(arg0);
      Path path = new Path();
      backPaint.setStyle(Paint.Style.FILL);
      if (required)
      {
        backPaint.setColor(Color.RED);
      }
      else
      {
        backPaint.setColor(style.getEditFieldColor());
      }
      // The triangle's legs are a third of the height less the stroke width; for example, a height
      // of 60 gives corners at (right-2, bottom-2), (right-2, bottom-18) and (right-18, bottom-2).
      int offset = (bound.bottom - bound.top) / 3 - STROKE_WIDTH;
      path.moveTo(bound.right - STROKE_WIDTH, bound.bottom - STROKE_WIDTH);
      path.lineTo(bound.right - STROKE_WIDTH, bound.bottom - offset);
      path.lineTo(bound.right - offset, bound.bottom - STROKE_WIDTH);
      path.close();
      arg0.drawPath(path, backPaint);
    }
  }

  /**
   * Text item for the spinner adapters; its height and layout height both come from
   * getWidthInPixels.
   */
  protected class TextViewSpinner extends TextView implements IPopupStylable
  {

    public TextViewSpinner(Context c)
    {
      super(c);
      ArcGISPopupStyle style = (ArcGISPopupStyle) mPopup.getLayout().getStyle();
      int padding = PopupUtil.convertDpInPixels(ArcGISEditAttributesAdapter.this.mContext, 10);
      this.setPadding(padding, 0, padding, 0);
      this.setHeight(getWidthInPixels());
      this.setGravity(Gravity.CENTER_VERTICAL);
      this.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, getWidthInPixels()));

      applyStyle(style, ArcGISPopupStyle.STYLE_ELEMENT.FIELD_VALUE);
      applyStyle(style, ArcGISPopupStyle.STYLE_ELEMENT.POPUP_BACKGROUND);
      // Registering with the style lets later style changes be applied again through applyStyle.
      style.registerStylable(this);
    }

    @Override
    public Set<STYLE_ELEMENT> getRegisteredStyle()
    {
      return EnumSet.of(STYLE_ELEMENT.FIELD_VALUE, STYLE_ELEMENT.POPUP_BACKGROUND);
    }

    @Override
    public void applyStyle(ArcGISPopupStyle style, STYLE_ELEMENT element)
    {
      switch (element)
      {
      case FIELD_VALUE:
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.getFieldValueFontSize());
        setTypeface(style.getFieldValueFontType(), style.getFieldValueFontStyle());
        setTextColor(style.getFieldValueColor());
        break;
      case POPUP_BACKGROUND:
        setBackgroundColor(style.getPopupBackgroundColor());
        break;
      }
    }
  }

  /**
   * Lists either the whole numbers from min to max or a fixed array of strings, depending on the
   * constructor used.
   */
  protected class RangeSpinnerAdapter extends BaseAdapter
  {
    private String[] items;
    private int min, max;

    public RangeSpinnerAdapter(double min, double max)
    {
      this.min = (int) min;
      this.max = (int) max;
      // When the truncated minimum is above the maximum, the list shrinks to one item; for
      // example, min 10 and max 5 give the single item "10".
      if (this.min > this.max)
      {
        this.max = this.min; // / sanity check
      }
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2)
    {
      TextViewSpinner tv = null;
      // A recycled view is reused only when it is a TextViewSpinner.
      if (arg1 == null || !(arg1 instanceof TextViewSpinner))
      {
        tv = new TextViewSpinner(mContext);
      }
      else
      {
        tv = (TextViewSpinner) arg1;
      }
      tv.setText(getItem(arg0));
      return tv;
    }

    @Override
    public long getItemId(int position)
    {
      if (position >= getCount())
      {
        return -1;
      }
      else
      {
        return position;
      }
    }

    @Override
    public String getItem(int position)
    {
      // The array, when set, takes precedence over the numeric range.
      if (items != null)
      {
        if (position >= getCount())
        {
          return null;
        }
        else
        {
          return items[position];
        }
      }
      else
      {
        return Integer.toString(min + position);
      }
    }

    @Override
    public int getCount()
    {
      if (items != null)
      {
        return items.length;
      }
      else
      {
        // Both ends are included after truncation; for example, min 2.7 and max 5.2 give 2 to 5,
        // four items.
        return max - min + 1;
      }
    }

    /**
     * Array-based form: the numeric bounds stay 0, so the list comes only from the items.
     */
    public RangeSpinnerAdapter(String[] items)
    {

      setValues(items);
    }

    /**
     * Either pass minimum and maximum values to constructor or setValues with
     * String[] entries to multiple choice items. Consider values deprecated,
     * though not yet removed from the interface.
     * 
     * @param items
     * @deprecated
     */
    @Deprecated
    public void setValues(String[] items)
    {
      // The array is copied, so later changes by the caller do not reach the adapter; null gives
      // an empty list.
      if (items != null)
      {
        this.items = new String[items.length];
        System.arraycopy(items, 0, this.items, 0, items.length);
      }
      else
      {
        this.items = new String[0];
      }
    }
  }

  /**
   * Lists the entries of a coded-value domain in map order; each item is a code and each row shows
   * that code's text.
   */
  protected class CodedValueSpinnerAdapter implements SpinnerAdapter
  {
    LinkedHashMap<String, String> keyValues;
    private String[] keys;

    public CodedValueSpinnerAdapter(Map<String, String> keyValues)
    {
      // A null map gives an empty adapter; keys is not set on this path.
      if (keyValues == null)
      {
        this.keyValues = new LinkedHashMap<String, String>(0);
      }
      else
      {
        setKeyValues(keyValues);
      }
    }

    /**
     * Replaces the content with a copy of the given map and rebuilds the key array used for
     * position lookups.
     */
    public void setKeyValues(Map<String, String> keyValues)
    {
      if (this.keyValues == null)
      {
        this.keyValues = new LinkedHashMap<String, String>(keyValues == null ? 0 : keyValues.size());
      }
      else
      {
        this.keyValues.clear();
      }
      if (keyValues != null)
      {
        this.keyValues.putAll(keyValues);
      }
      // Positions index this key array, which stays in the map's insertion order.
      keys = this.keyValues.keySet().toArray(new String[0]);
    }

    /**
     * Finds the position of the attribute's current value by comparing it with each key in turn.
     * When nothing matches, the result is the key count, one past the last position.
     */
    public int getPosition(AttributeInfo info)
    {
      // subtract one because we set it before increment
      int i = -1;
      String value = info.value == null ? null : info.value.toString();
      boolean isNumeric = false;
      if (info.field != null)
      {
        isNumeric = info.field.getFieldType() == 30;
      }
      for (String key : this.keyValues.keySet())
      {
        i++;
        // A null value matches the null key added by getView for nullable fields.
        if ((key == null && value == null) || (key != null && key.equals(value)))
          return i;

        // workaround for case where double fields are of different length than
        // ranges
        if ((!StringUtil.isEmpty(key)) && (!StringUtil.isEmpty(value)) && (isNumeric))
        {
          // For type 30 fields the codes are also compared as numbers; for example, key "1.5" and
          // value "1.50" both parse to 1.5 and match.
          Double doubleValue = Double.valueOf(key);
          Double doubleToCompareToValue = Double.valueOf(value);
          if (doubleValue.equals(doubleToCompareToValue))
            return i;
        }
      }
      // Here i is the last index, so this returns the key count; for example, three keys with no
      // match return 3.
      return i + 1;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2)
    {

      TextViewSpinner tv = null;
      if (arg1 == null || !(arg1 instanceof TextViewSpinner))
      {
        tv = new TextViewSpinner(mContext);
        int padding = PopupUtil.convertDpInPixels(mContext, 10);
        tv.setPadding(padding, padding, padding, padding);
      }
      else
      {
        tv = (TextViewSpinner) arg1;
      }
      // A position past the end, such as the no-match result of getPosition, shows an empty row.
      if (arg0 >= getCount())
      {
        tv.setText(null);
      }
      else
      {
        // The row shows the code's text, not the code itself.
        tv.setText((String) keyValues.get(getItem(arg0)));
      }
      return tv;
    }

    @Override
    public int getViewTypeCount()
    {
      return 1;
    }

    @Override
    public long getItemId(int position)
    {
      if (position >= getCount())
      {
        return -1;
      }
      else
      {
        return position;
      }
    }

    @Override
    public String getItem(int position)
    {
      if (position >= getCount())
      {
        return null;
      }
      else
      {
        return keys[position];
      }
    }

    @Override
    public int getCount()
    {
      return keys.length;
    }

    @Override
    public boolean isEmpty()
    {
      return this.getCount() == 0;
    }

    @Override
    public boolean hasStableIds()
    {
      return false;
    }

    /**
     * Observers are not kept, so changes made through setKeyValues are never announced to the
     * spinner.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver arg0)
    {
    }

    @Override
    public View getDropDownView(int arg0, View arg1, ViewGroup arg2)
    {
      TextViewSpinner tv = null;
      if (arg1 == null || !(arg1 instanceof TextViewSpinner))
      {
        tv = new TextViewSpinner(mContext);
      }
      else
      {
        tv = (TextViewSpinner) arg1;
      }
      tv.setText((String) keyValues.get(getItem(arg0)));
      return tv;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver arg0)
    {
    }

    @Override
    public int getItemViewType(int arg0)
    {
      return 0;
    }
  }

  /**
   * Spinner with the triangle background; its required state lives in the background drawable, so
   * the marker follows the state directly.
   */
  private class RequiredSpinner extends Spinner implements Required, ArcGISPopupStyle.IPopupStylable
  {
    SpinnerBackgroundDrawable background;

    public RequiredSpinner(Context context)
    {
      super(context);
      // The 40dp right padding keeps the selected text clear of the triangle in the corner.
      this.setPadding(PopupUtil.convertDpInPixels(context, 1), PopupUtil.convertDpInPixels(context, 1), PopupUtil.convertDpInPixels(context, 40),
          PopupUtil.convertDpInPixels(context, 1));
      this.setMinimumHeight(getWidthInPixels());
      background = new SpinnerBackgroundDrawable();
      setBackgroundDrawable(background);
      ArcGISPopupStyle style = (ArcGISPopupStyle) mPopup.getLayout().getStyle();
      style.registerStylable(this);
    }

    @Override
    public boolean getRequiredState()
    {
      return background.required;
    }

    /**
     * Only the 0 to 1 move of invalidCount reports the popup invalid and only the 1 to 0 move
     * reports it valid; the lock makes the count change and its check one step.
     */
    @Override
    public void setRequiredState(boolean requiredState)
    {
      background.required = requiredState;
      // not sure how to handle this when called from super()
      if (requiredState)
      {
        synchronized (invalidCount)
        {
          if (invalidCount.incrementAndGet() == 1)
          {
            if (mPopup.getPopupListener() != null)
              mPopup.getPopupListener().onPopupValidityChanged(false);
          }
        }
      }
      else
      {
        synchronized (invalidCount)
        {
          // The count never drops below zero, so clearing a widget that was never counted does not
          // throw it off.
          if ((invalidCount.get() > 0) && (invalidCount.decrementAndGet() == 0))
          {
            if (mPopup.getPopupListener() != null)
              mPopup.getPopupListener().onPopupValidityChanged(true);
          }
        }
      }
    }

    @Override
    public Set<STYLE_ELEMENT> getRegisteredStyle()
    {
      return EnumSet.of(STYLE_ELEMENT.EDIT_FIELD);
    }

    /**
     * A new drawable is built, whatever the element, so the new style colors are used, and the
     * required flag is carried over so the marker survives.
     */
    @Override
    public void applyStyle(ArcGISPopupStyle style, STYLE_ELEMENT element)
    {
      boolean required = background.required;
      background = new SpinnerBackgroundDrawable();
      background.required = required;
      setBackgroundDrawable(background);
    }
  }

  /**
   * Text shown for the null code added to nullable coded-value fields.
   */
  protected static final String NULL = "<No value>";

  /**
   * Text box with the underline background; it takes part in the required-state count the same way
   * as the spinner.
   */
  protected class DefaultAttributeValueEditText extends EditText implements ArcGISEditAttributesAdapter.Required, ArcGISPopupStyle.IPopupStylable
  {
    EditTextBackgroundDrawable background;

    public DefaultAttributeValueEditText(Context context)
    {
      super(context);
      ArcGISPopupStyle style = (ArcGISPopupStyle) mPopup.getLayout().getStyle();
      background = new EditTextBackgroundDrawable();
      setBackgroundDrawable(background);
      int padding = PopupUtil.convertDpInPixels(ArcGISEditAttributesAdapter.this.mContext, 10);
      this.setPadding(padding, padding, padding, padding);
      // The font is applied here in the constructor, while the background already comes from the
      // drawable built just above.
      applyStyle(style, ArcGISPopupStyle.STYLE_ELEMENT.FIELD_VALUE);
      style.registerStylable(this);
    }

    @Override
    public void setRequiredState(boolean requiredState)
    {
      background.required = requiredState;
      if (requiredState)
      {
        synchronized (invalidCount)
        {
          if (invalidCount.incrementAndGet() == 1)
          {
            if (mPopup.getPopupListener() != null)
              mPopup.getPopupListener().onPopupValidityChanged(false);
          }
        }
      }
      else
      {
        synchronized (invalidCount)
        {
          if ((invalidCount.get() > 0) && (invalidCount.decrementAndGet() == 0))
          {
            if (mPopup.getPopupListener() != null)
              mPopup.getPopupListener().onPopupValidityChanged(true);
          }
        }
      }
    }

    @Override
    public boolean getRequiredState()
    {
      return background.required;
    }

    @Override
    public Set<STYLE_ELEMENT> getRegisteredStyle()
    {
      return EnumSet.of(STYLE_ELEMENT.FIELD_VALUE, STYLE_ELEMENT.EDIT_FIELD);
    }

    @Override
    public void applyStyle(ArcGISPopupStyle style, STYLE_ELEMENT element)
    {
      switch (element)
      {
      case FIELD_VALUE:
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.getFieldValueFontSize());
        setTypeface(style.getFieldValueFontType(), style.getFieldValueFontStyle());
        this.setTextColor(style.getFieldValueColor());
        break;
      case EDIT_FIELD:
        // The null check covers a call made before the background has been created; the flag is
        // then carried over to the new drawable.
        boolean required = background != null && background.required;
        background = new EditTextBackgroundDrawable();
        background.required = required;
        setBackgroundDrawable(background);
        break;
      default:
        break;
      }
    }
  };

  /**
   * Button that shows the formatted date and opens the picker; its required state is kept in a
   * field and only counted, with no marker drawn.
   */
  private class RequiredDateButton extends Button implements Required, ArcGISPopupStyle.IPopupStylable
  {
    private boolean required;

    public RequiredDateButton(Context context)
    {
      super(context);
      ArcGISPopupStyle style = (ArcGISPopupStyle) mPopup.getLayout().getStyle();
      this.setGravity(Gravity.LEFT);
      this.setPadding(PopupUtil.convertDpInPixels(ArcGISEditAttributesAdapter.this.mContext, 10), 0, 0, 0);
      this.setGravity(Gravity.CENTER_VERTICAL);
      this.setHint(Popup.getPopupString("ags_enter_a_date", "Enter a date", getContext()));
      applyStyle(style, ArcGISPopupStyle.STYLE_ELEMENT.FIELD_VALUE);
      applyStyle(style, ArcGISPopupStyle.STYLE_ELEMENT.POPUP_BACKGROUND);
      style.registerStylable(this);
    }

    @Override
    public void setRequiredState(boolean requiredState)
    {
      required = requiredState;
      if (requiredState)
      {
        synchronized (invalidCount)
        {
          if (invalidCount.incrementAndGet() == 1)
          {
            if (mPopup.getPopupListener() != null)
              mPopup.getPopupListener().onPopupValidityChanged(false);
          }
        }
      }
      else
      {
        synchronized (invalidCount)
        {
          if ((invalidCount.get() > 0) && (invalidCount.decrementAndGet() == 0))
          {
            if (mPopup.getPopupListener() != null)
              mPopup.getPopupListener().onPopupValidityChanged(true);
          }
        }
      }
    }

    @Override
    public boolean getRequiredState()
    {
      return required;
    }

    @Override
    public Set<STYLE_ELEMENT> getRegisteredStyle()
    {
      return EnumSet.of(STYLE_ELEMENT.FIELD_VALUE, STYLE_ELEMENT.POPUP_BACKGROUND);
    }

    @Override
    public void applyStyle(ArcGISPopupStyle style, STYLE_ELEMENT element)
    {
      switch (element)
      {
      case FIELD_VALUE:
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.getFieldValueFontSize());
        setTypeface(style.getFieldValueFontType(), style.getFieldValueFontStyle());
        setTextColor(style.getFieldValueColor());
        break;
      case POPUP_BACKGROUND:
        // The popup background color is applied as a color filter over the button's existing
        // background instead of replacing it.
        getBackground().setColorFilter(style.getPopupBackgroundColor(), PorterDuff.Mode.SRC);
        break;
      default:
        break;
      }
    }
  };

  /**
   * Return true if all values are valid
   * 
   */
  @Override
  public boolean isValid()
  {
    // Valid exactly when no widget is currently flagged as required.
    return this.invalidCount.get() == 0;
  }

  /**
   * Reset the count of invalid elements and report the popup as valid
   * 
   */
  @Override
  public void refresh()
  {
    // Clears the count without clearing the widgets' own flags, and reports the popup as valid.
    invalidCount.set(0);
    if (mPopup.getPopupListener() != null)
      mPopup.getPopupListener().onPopupValidityChanged(true);
  }

}
