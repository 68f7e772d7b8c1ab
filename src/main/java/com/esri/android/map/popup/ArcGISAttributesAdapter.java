package com.esri.android.map.popup;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.android.map.popup.ArcGISPopupStyle.IPopupStylable;
import com.esri.android.map.popup.ArcGISPopupStyle.STYLE_ELEMENT;
import com.esri.core.map.CodedValueDomain;
import com.esri.core.map.Domain;
import com.esri.core.map.FeatureType;
import com.esri.core.map.Field;
import com.esri.core.map.RangeDomain;
import com.esri.core.map.popup.PopupFieldInfo;
import com.esri.core.map.popup.PopupInfo;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * ArcGISAttributesAdapter implements the Adapter interface to provide a bridge
 * between Popup's data source and the popup field views. Subclasses must
 * implement {@link #createDefaultLayout} to create a default layout for the
 * popup fields.
 * </p>
 * The class {@link FieldLabelView} is the default implementation of a
 * TextView included inside the layout for the field label. It applies the
 * style {@link ArcGISPopupStyle.STYLE_ELEMENT}.FIELD_LABEL;
 * {@link SeparatorView} applies {@link ArcGISPopupStyle.STYLE_ELEMENT}.SEPARATOR.
 * Note that for a field, {@link #getItem(int)} returns the field value.
 */
public abstract class ArcGISAttributesAdapter implements Adapter {

  // ArcGIS Ids for Field views dynamically created.
  protected static final int FIELD_LABEL_ID = 1, FIELD_VALUE_ID = 2;

  // Identifiers of the default layouts created by createDefaultLayout
  protected static final int DEFAULT_CODED_VALUE_LAYOUT = -2,
      DEFAULT_RANGE_VALUE_LAYOUT = -3, DEFAULT_DATE_LAYOUT = -4,
      DEFAULT_EDIT_TEXT_LAYOUT = -5;

  protected static enum FIELD_TYPE {
    CODED_VALUE_DOMAIN, RANGE_DOMAIN, DATE, TEXT, UNSUPPORTED
  }

  protected class LayoutResource {
    public int mId;
    public int mLabelViewId;
    public int mValueViewId;

    public LayoutResource(int id, int labelViewId, int valueViewId) {
      mId = id;
      mLabelViewId = labelViewId;
      mValueViewId = valueViewId;
    }

    public ViewGroup createLayout() {
      if (mId > 0) {
        // Layout inflation
        LayoutInflater factory = ((Activity) mContext).getLayoutInflater();
        ViewGroup view = (ViewGroup) factory.inflate(mId, null);
        return view;
      } else {
        switch (mId) {
        case DEFAULT_CODED_VALUE_LAYOUT:
          return createDefaultLayout(FIELD_TYPE.CODED_VALUE_DOMAIN);
        case DEFAULT_RANGE_VALUE_LAYOUT:
          return createDefaultLayout(FIELD_TYPE.RANGE_DOMAIN);
        case DEFAULT_DATE_LAYOUT:
          return createDefaultLayout(FIELD_TYPE.DATE);
        default:
          return createDefaultLayout(FIELD_TYPE.TEXT);
        }
      }
    }
  }

  protected class AttributeInfo {
    public Domain domain;
    public PopupFieldInfo fieldInfo;
    public Field field;
    public Object value;
  }

  protected int mDatePickerResourceId;

  protected Context mContext;
  protected FeatureType mFeatureType;
  protected Popup mPopup;
  private int widthDp = 48;

  protected ArcGISValueFormat mValueFormat;

  protected LayoutResource mDateResource;
  protected LayoutResource mCodedValueResource;
  protected LayoutResource mRangeValueResource;
  protected LayoutResource mEditTextResource;
  protected Map<String, Object> mAttributes;

  private ArrayList<String> attributeNames;
  private final DataSetObservable mDataSetObservable = new DataSetObservable();

  ArcGISAttributesAdapter(Context context, Popup popup) {
    mContext = context;
    mPopup = popup;
    mValueFormat = new ArcGISValueFormat(popup);
    reset();
  }

  /**
   * Determines the FIELD_TYPE of an attribute from its field and domain
   * 
   * @param attrInfo
   *          the attribute information
   * @return FIELD_TYPE.CODED_VALUE_DOMAIN or FIELD_TYPE.RANGE_DOMAIN if a
   *         domain applies, otherwise the category of the field type;
   *         FIELD_TYPE.TEXT if there is no field
   */
  protected FIELD_TYPE determineFieldType(AttributeInfo attrInfo) {

    if (attrInfo.field == null) {
      return FIELD_TYPE.TEXT;
    }

    boolean useDomains = true;
    if (mFeatureType != null) {
      ArcGISPopupInfo arcgisPopup;
      if (mPopup.popupInfo instanceof ArcGISPopupInfo) {
        arcgisPopup = (ArcGISPopupInfo) mPopup.popupInfo;
      } else {
        arcgisPopup = new ArcGISPopupInfo(mPopup.popupInfo);
      }

      String field = attrInfo.field.getName();
      if (field != null &&
          !field.equalsIgnoreCase(arcgisPopup.getTypeIdField()) &&
          (mFeatureType.getDomains() == null || 
           mFeatureType.getDomains().isEmpty())) {
        useDomains = false;
      }
    }

    int fieldType = attrInfo.field.getFieldType();

    // Test if the attribute applies to domain
    if (useDomains && attrInfo.domain != null &&
        attrInfo.domain instanceof CodedValueDomain) {
      return FIELD_TYPE.CODED_VALUE_DOMAIN;
    }

    // Test if the attribute is a range
    if (useDomains && 
        attrInfo.domain != null &&
        attrInfo.domain instanceof RangeDomain &&
        (fieldType == 10 || 
         fieldType == 20)) {
      return FIELD_TYPE.RANGE_DOMAIN;
    }

    // Return field type
    return toFieldType(fieldType);

  }

  /**
   * Returns the layout identifier for a given field type
   */
  protected LayoutResource getLayoutResource(FIELD_TYPE fieldType) {

    LayoutResource resource = null;

    switch (fieldType) {

    case CODED_VALUE_DOMAIN:
      if (mCodedValueResource == null) {
        mCodedValueResource = new LayoutResource(DEFAULT_CODED_VALUE_LAYOUT,
            FIELD_LABEL_ID, FIELD_VALUE_ID);
      }
      resource = mCodedValueResource;
      break;

    case DATE:
      if (mDateResource == null) {
        mDateResource = new LayoutResource(DEFAULT_DATE_LAYOUT,
            FIELD_LABEL_ID, FIELD_VALUE_ID);
      }
      resource = mDateResource;
      break;

    case RANGE_DOMAIN:
      if (mRangeValueResource == null) {
        mRangeValueResource = new LayoutResource(DEFAULT_RANGE_VALUE_LAYOUT,
            FIELD_LABEL_ID, FIELD_VALUE_ID);
      }
      resource = mRangeValueResource;
      break;

    default:
      if (mEditTextResource == null) {
        mEditTextResource = new LayoutResource(DEFAULT_EDIT_TEXT_LAYOUT,
            FIELD_LABEL_ID, FIELD_VALUE_ID);
      }
      resource = mEditTextResource;
      break;

    }

    return resource;

  }

  /**
   * Sets the layout for coded values view
   * 
   * @param layoutId
   *          the identifier of the resource layout for coded value fields
   * @param labelViewId
   * @param valueViewId
   */
  public void setCodedValueLayoutResourceId(int layoutId, int labelViewId,
      int valueViewId) {
    mCodedValueResource = new LayoutResource(layoutId, labelViewId, valueViewId);
  }

  /**
   * Sets the layout for range value view
   * 
   * @param layoutId
   *          the identifier of the resource layout for range value fields
   * @param labelViewId
   * @param valueViewId
   */
  public void setRangeValueLayoutResourceId(int layoutId, int labelViewId,
      int valueViewId) {
    mRangeValueResource = new LayoutResource(layoutId, labelViewId, valueViewId);
  }

  /**
   * Sets the layout for date field view
   * 
   * @param layoutId
   *          the identifier of the resource layout for date fields
   * @param labelViewId
   * @param valueViewId
   */
  public void setDateLayoutResourceId(int layoutId, int labelViewId,
      int valueViewId) {
    mDateResource = new LayoutResource(layoutId, labelViewId, valueViewId);
  }

  /**
   * Sets the date picker layout for date fields
   * 
   * @param layoutId
   *          the identifier of the resource layout of the date picker
   */
  public void setDatePickerLayoutResourceId(int layoutId) {
    mDatePickerResourceId = layoutId;
  }

  /**
   * Sets the layout for edit text field
   * 
   * @param layoutId
   *          the identifier of the resource layout for text fields
   * @param labelViewId
   * @param valueViewId
   */
  public void setEditTextLayoutResourceId(int layoutId, int labelViewId,
      int valueViewId) {
    mEditTextResource = new LayoutResource(layoutId, labelViewId, valueViewId);
  }

  /**
   * Creates the default layout for a FIELD_TYPE
   * 
   * @param fieldType
   * @return
   */
  protected abstract ViewGroup createDefaultLayout(FIELD_TYPE fieldType);

  /**
   * Interpret a field type from the ArcGIS REST API ({@link PopupFieldInfo})
   * into Popup categories which matters for automatic style creation.
   * 
   * @param fieldType
   *          the field type from the ArcGIS REST API
   * @return a category
   */
  private FIELD_TYPE toFieldType(int fieldType) {

    switch (fieldType) {
    case 50:
      return FIELD_TYPE.DATE;

    case 70:
    case 80:
    case 90:
    case 100:
    case 110:
    case 120:
    case 130:
      return FIELD_TYPE.UNSUPPORTED;
    default:
      return FIELD_TYPE.TEXT;
    }
  }

  /**
   * Returns the field info, domain and value for a given field name
   */
  protected AttributeInfo getAttributeInfo(int index) {

    PopupInfo popupInfo = mPopup.popupInfo;

    AttributeInfo attrInfo = new AttributeInfo();
    String fieldName = getAttributeName(index);

    if (popupInfo != null) {
      attrInfo.fieldInfo = popupInfo.getFieldInfo(fieldName);

      // domains can apply
      if (popupInfo instanceof ArcGISPopupInfo) {
        ArcGISPopupInfo info = (ArcGISPopupInfo) popupInfo;
        attrInfo.field = info.getField(fieldName);
        attrInfo.domain = attrInfo.fieldInfo == null ? null : mValueFormat
            .getDomain(mFeatureType, attrInfo.fieldInfo, attrInfo.field);
      }
    }

    attrInfo.value = getAttributeValue(fieldName);
    return attrInfo;
  }

  @Override
  public void registerDataSetObserver(DataSetObserver observer) {
    mDataSetObservable.registerObserver(observer);
  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {
    mDataSetObservable.unregisterObserver(observer);
  }

  /**
   * Notifies the attached observers that the underlying data has been changed
   * and any View reflecting the data set should refresh itself.
   */
  public void notifyDataSetChanged() {
    mDataSetObservable.notifyChanged();
  }

  /**
   * Notifies the attached observers that the underlying data is no longer valid
   * or available. Once invoked this adapter is no longer valid and should not
   * report further data set changes.
   */
  public void notifyDataSetInvalidated() {
    mDataSetObservable.notifyInvalidated();
  }

  int getWidthInPixels() {
    return PopupUtil.convertDpInPixels(mContext, widthDp);
  }

  /**
   * Reset the value of attributes to be displayed from the attribute values
   * of the popup's feature.
   */
  public void reset() {
    // Attribute names come from the field infos of popupInfo if there are any

    if (mPopup.popupInfo != null) {
      LinkedHashMap<String, PopupFieldInfo> fieldInfos = (LinkedHashMap<String, PopupFieldInfo>) mPopup.popupInfo
          .getFieldInfos();
      if (fieldInfos != null && !fieldInfos.isEmpty()) {
        attributeNames = new ArrayList<String>(fieldInfos.keySet());
      }
    }
    // Otherwise, attribute names come from the feature attributes

    if (mPopup.feature != null && mPopup.feature.getAttributes() != null) {
      if (attributeNames == null) {
        attributeNames = new ArrayList<String>(mPopup.feature.getAttributes()
            .keySet());
      }
      if (attributeNames != null) {
        mAttributes = new LinkedHashMap<String, Object>(attributeNames.size());
        for (String fieldName : attributeNames) {
          mAttributes
              .put(fieldName, mPopup.feature.getAttributeValue(fieldName));
        }
      } else {
        mAttributes = new LinkedHashMap<String, Object>(0);
      }
    }

    if (mPopup.popupInfo != null && mPopup.popupInfo instanceof ArcGISPopupInfo) {
      // preselected feature type from popupInfo
      ArcGISPopupInfo arcgisPopupInfo = (ArcGISPopupInfo) mPopup.popupInfo;
      String typeIdField = arcgisPopupInfo.getTypeIdField();
      if (typeIdField != null && typeIdField != "") {
        mFeatureType = arcgisPopupInfo.getType(String
            .valueOf(getAttributeValue(typeIdField)));
      }
    }
  }

  /**
   * Returns true if there is no field to display
   */
  @Override
  public boolean isEmpty() {
    return (getCount() == 0);
  }

  /**
   * Returns the number of attributes
   */
  @Override
  public int getCount() {
    return attributeNames == null ? 0 : attributeNames.size();
  }

  /**
   * Returns true if all items are enabled
   */
  public boolean areAllItemsEnabled() {
    return true;
  }

  /**
   * Test whether an item is enabled
   * 
   * @param position
   *          the index position
   */
  public boolean isEnabled(int position) {
    return true;
  }

  /**
   * Returns the name of the attribute id associated with the specified index.
   */
  public String getAttributeName(int index) {
    if (index >= getCount()) {
      return null;
    }
    return attributeNames.get(index);
  }

  public Object getAttributeValue(String attributeName) {
    if (mAttributes == null) {
      return null;
    }
    return mAttributes.get(attributeName);
  }

  /**
   * Returns the value of a field associated to a given index
   */
  @Override
  public Object getItem(int index) {
    return getAttributeValue(getAttributeName(index));
  }

  /**
   * Returns the index position as id.
   */
  @Override
  public long getItemId(int index) {
    return index;
  }

  /**
   * Default notification for the type of views to create
   */
  @Override
  public int getItemViewType(int position) {
    return 0;
  }

  /**
   * Default notification: The number of view type is 1
   */
  @Override
  public int getViewTypeCount() {
    return 1;
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

  /**
   * Gets the changed attributes of editable and visible fields
   * 
   * @return a hash map of the changed attribute values by field name
   */
  Map<String, Object> getChangedAttributes() {
    Map<String, Object> values = new HashMap<String, Object>();
    ArcGISPopupInfo popupInfo = null;
    if (mPopup.popupInfo instanceof ArcGISPopupInfo) {
      popupInfo = (ArcGISPopupInfo) mPopup.popupInfo;
    } else {
      // Force creation of ArcGISPopupInfo since we want the fields on it.
      popupInfo = new ArcGISPopupInfo(mPopup.popupInfo);
    }

    for (String fieldName : mAttributes.keySet()) {
      Field field = popupInfo.getField(fieldName);
      FIELD_TYPE fieldType = field != null ? toFieldType(field.getFieldType())
          : FIELD_TYPE.TEXT;
      if (field == null ||
          fieldType == FIELD_TYPE.UNSUPPORTED) {
        continue;
      }
      PopupFieldInfo fieldInfo = popupInfo.getFieldInfo(fieldName);
      if (fieldInfo == null || !fieldInfo.isEditable()
          || !fieldInfo.isVisible()) {
        continue;
      }

      Object value = mAttributes.get(fieldName);
      Object originalAttributeValue = mPopup.feature.getAttributeValue(fieldName);
      if ((value != null && !value.equals(originalAttributeValue))
          || (value == null && originalAttributeValue != null && popupInfo.getField(fieldName) != null && popupInfo.getField(fieldName).isNullable())) {
        values.put(fieldName, value);
      }
    }

    return values;
  }

  /**
   * Returns true if an attribute was modified.
   */
  boolean hasChangedAttributes() {
    return !getChangedAttributes().isEmpty();
  }

  /**
   * Refresh the layout without recreating it
   */
  public abstract void refresh();


  /**
   * A TextView displaying a field label, applying style
   * {@link STYLE_ELEMENT}.FIELD_LABEL.
   */
  public static class FieldLabelView extends TextView implements
      IPopupStylable {
    public FieldLabelView(Context context, String text, ArcGISPopupStyle style) {
      super(context);
      setPadding(0, PopupUtil.convertDpInPixels(context, 15), PopupUtil
          .convertDpInPixels(context, 10), PopupUtil
          .convertDpInPixels(context, 5));
      applyStyle(style, STYLE_ELEMENT.FIELD_LABEL);
      setText(text);
      style.registerStylable(this);
    }

    @Override
    public Set<STYLE_ELEMENT> getRegisteredStyle() {
      return EnumSet.of(STYLE_ELEMENT.FIELD_LABEL);
    }

    @Override
    public void applyStyle(ArcGISPopupStyle style, STYLE_ELEMENT elementStyle) {
      setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.getFieldLabelFontSize());
      setTypeface(style.getFieldLabelFontType(), style.getFieldLabelFontStyle());
      setTextColor(style.getFieldLabelColor());
    }
  }

  /**
   * A View for displaying a field separator, applying style
   * {@link STYLE_ELEMENT}.SEPARATOR. If
   * {@link ArcGISPopupStyle#isShowFieldSeparator()} is false, the separator is
   * not visible. If the style has a custom field separator, it replaces this
   * view in its parent.
   * <p>
   * Note that a {@link View} with a new specified width only draws a color.
   */
  public static class SeparatorView extends View implements IPopupStylable {

    public SeparatorView(Context context, ArcGISPopupStyle style) {
      super(context);
      applyStyle(style, STYLE_ELEMENT.SEPARATOR);
      style.registerStylable(this);
    }

    @Override
    public Set<STYLE_ELEMENT> getRegisteredStyle() {
      return EnumSet.of(STYLE_ELEMENT.SEPARATOR);
    }

    @Override
    public void applyStyle(ArcGISPopupStyle style, STYLE_ELEMENT elementStyle) {
      setVisibility(style.isShowFieldSeparator() ? VISIBLE : GONE);
      View customSeparator = style.getCustomFieldSeparator();
      if (customSeparator != null) {
        style.unregisterStylable(this);
        ViewParent parent = getParent();
        if (parent != null) {
          ViewGroup my_parent = (ViewGroup) parent;
          int rank = my_parent.indexOfChild(this);
          my_parent.removeView(this);
          my_parent.addView(customSeparator, rank);
          my_parent.postInvalidate();
        }
        return;
      }
      setBackgroundColor(style.getFieldSeparatorColor());
      setLayoutParams(new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.FILL_PARENT, style.getFieldSeparatorWidth()));
    }
  }

}
