package com.esri.core.map.popup;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * This class defines how a field in the attributes of a feature is displayed
 * within the {@link PopupInfo} content. By default, all fields are included in
 * the popup content.
 */
public class PopupFieldInfo {
	String fieldName;
	String label;
	PopupFormatValue format;
	/**
	 * These defaults stay when the JSON omits "visible" or "isEditable".
	 */
	boolean visible = true;
	boolean editable = false;
	String tooltip;
	/**
	 * No accessor exists. The value is only carried through fromJson, toJson and toString.
	 */
	String stringFieldOption;
	
	/**
	 * Get the name of the field.
	 *
	 * @return the fieldName
	 */
	public String getFieldName() {
		return fieldName;
	}
	/**
	 * Set the name of the field.
	 *
	 * @param fieldName the fieldName to set
	 */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	/**
	 * Get the field alias or how the field is to be named in the popup.
	 * 
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}
	/**
	 * Set the field alias or how the field is to be named in the popup.
	 * 
	 * @param label
	 *            the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	/**
	 * Get the format for the field.
	 *
	 * @return the format 
	 */
	public PopupFormatValue getFormat() {
		return format;
	}
	/**
	 * Sets the format for the field.
	 *
	 * @param format the format to set
	 */
	public void setFormat(PopupFormatValue format) {
		this.format = format;
	}
	/**
	 * Determine if the field is visible in the {@link PopupInfo} or not. If
	 * the field is not visible it means users won't be able to see the value of
	 * the field.
	 * 
	 * @return the visible
	 */
	public boolean isVisible() {
		return visible;
	}
	/**
	 * Set if the field should be visible in the {@link PopupInfo} or not.
	 *
	 * @param visible the visible to set
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	/**
	 * Determine if the field value can be edited by users when using the
	 * {@link Popup}.
	 * 
	 * @return the editable
	 */
	public boolean isEditable() {
		return editable;
	}
	/**
	 * Set whether or not the field is editable in the {@link Popup}.
	 *
	 * @param editable the editable to set
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
	/**
	 * Tooltip for field which is displayed as text within the popup.
	 * 
	 * @return the tooltip
	 */
	public String getTooltip() {
		return tooltip;
	}
	/**
	 * Set the tooltip for field which will displayed within in the popup.
	 * Tooltips usually provide guidance messages on editing the underlying
	 * field.
	 * 
	 * @param tooltip
	 *            the tooltip to set
	 */
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	@Override
	public String toString() {
		return "PopupFieldInfo [fieldName=" + fieldName + ", label=" + label
				+ ", format=" + format + ", visible=" + visible
				+ ", isEditable=" + editable + ", tooltip=" + tooltip
				+ ", stringFieldOption=" + stringFieldOption + "]";
	}


	/**
	 * Reads one field-info object. The parser must be on its start, otherwise EsriServiceException
	 * is thrown. Unknown keys are skipped, and keys missing from the JSON leave the defaults. The
	 * JSON key "isEditable" fills editable.
	 */
	public static PopupFieldInfo fromJson(JsonParser parser) throws Exception {
		if (!GeometryJsonUtils.isStartObject(parser))
			throw new EsriServiceException("This response cannot be parsed.");
		PopupFieldInfo fi = new PopupFieldInfo();
		while (parser.b() != JsonToken.END_OBJECT) {
			String fieldNameStr = parser.g();
			// The token is kept so a JSON null "format" leaves format null instead of reaching
			// PopupFormatValue.fromJson.
			JsonToken t = parser.b();
			if ("fieldName".equals(fieldNameStr))
				fi.fieldName = parser.k();
			else if ("label".equals(fieldNameStr))
				fi.label = parser.k();
			else if ("format".equals(fieldNameStr) && !t.equals(JsonToken.VALUE_NULL))
				fi.format = PopupFormatValue.fromJson(parser);
			else if ("visible".equals(fieldNameStr))
				fi.visible = parser.z();
			else if ("isEditable".equals(fieldNameStr))
				fi.editable = parser.z();
			else if ("tooltip".equals(fieldNameStr))
				fi.tooltip = parser.k();
			else if ("stringFieldOption".equals(fieldNameStr))
				fi.stringFieldOption = parser.k();
			else
				parser.c();
		}
		return fi;
	}

	/**
	 * visible and isEditable are always written. The string properties and format are written only
	 * when non-null, so a null label is omitted rather than written as null. The format
	 * contributes the text of its own toJson.
	 */
	public String toJson() throws Exception {
		StringWriter writer = new StringWriter();
		JsonGenerator json = GeometryJsonUtils.createGenerator(writer);
		json.c();
		if (this.fieldName != null)
			json.a("fieldName", this.fieldName);
		if (this.label != null)
			json.a("label", this.label);
		if (this.format != null){
			json.a("format");
			json.d(this.format.toJson());
		}
		json.a("visible", this.visible);
		json.a("isEditable", this.editable);
		if (this.tooltip != null)
			json.a("tooltip", this.tooltip);
		if(this.stringFieldOption != null)
			json.a("stringFieldOption", this.stringFieldOption);

		json.d();
		// Closing flushes the generator into the writer. Reading the writer earlier could give
		// partial text.
		json.close();
		String returnStr = writer.toString();
		return returnStr;
	}

}
