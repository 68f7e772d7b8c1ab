package com.esri.core.map.popup;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.Graphic;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Provides settings for the content and layout of a popup used to display
 * information about a feature in a {@link Layer}.
 */
public class PopupInfo {

	/**
	 * Keyed by field name, with insertion order kept. toJson writes field infos in the order they
	 * were added or parsed, and a key put again keeps its first position.
	 */
	protected LinkedHashMap<String, PopupFieldInfo> fieldInfos = new LinkedHashMap<String, PopupFieldInfo>();

	protected String title;

	protected String description;

	protected double minScale;
	boolean showAttachments;

	double maxScale;
	private PopupMediaInfo[] mediaInfos;
	AttachmentInfo[] attachmentInfos;

	/**
	 * Default constructor initializes all values to empty.
	 */
	public PopupInfo() {
	}

	/**
	 * Creates a {@link PopupInfo} with one {@link PopupFieldInfo} per
	 * attribute of the given graphic, labelled with the attribute name.
	 * 
	 * @param graphic
	 *            Used to initialize the fieldInfos and values with
	 *            {@link PopupFieldInfo}.
	 */
	public PopupInfo(Graphic graphic) {
		// A null graphic leaves the map empty.
		if (graphic != null) {
			// -- fieldInfos
			LinkedHashMap<String, PopupFieldInfo> fieldInfos = new LinkedHashMap<String, PopupFieldInfo>();
			for (String s : graphic.getAttributeNames()) {
				PopupFieldInfo fieldInfo = new PopupFieldInfo();
				fieldInfo.setFieldName(s);
				// The label defaults to the attribute name.
				fieldInfo.setLabel(s);
				fieldInfos.put(s, fieldInfo);
			}

			this.setFieldInfos(fieldInfos);
		}
	}

	/**
	 * copy constructor.
	 */
	public PopupInfo(PopupInfo source) {
		// Shallow copy. The PopupFieldInfo objects and the mediaInfos and attachmentInfos arrays
		// are shared with source, so changing an element shows in both.
		this.title = source.title;
		this.description = source.description;
		this.fieldInfos.putAll(source.getFieldInfos());
		this.minScale = source.minScale;
		this.maxScale = source.maxScale;
		this.showAttachments = source.showAttachments;
		this.mediaInfos = source.mediaInfos;
		this.attachmentInfos = source.attachmentInfos;
	}

	/**
	 * Determines whether or not to display attachments for the feature.
	 * 
	 * @return the showingAttachments
	 */
	public boolean isShowAttachments() {
		return showAttachments;
	}

	/**
	 * Sets whether or not to display attachments for the feature.
	 * 
	 * @param showingAttachments
	 *            the showingAttachments to set
	 */
	public void setShowAttachments(boolean showingAttachments) {
		this.showAttachments = showingAttachments;
	}

	/**
	 * Gets the minimum scale the popup.
	 * 
	 * @return the minScale
	 */
	public double getMinScale() {
		return minScale;
	}

	/**
	 * Sets the popup's minimum scale. The popup is not visible when zoomed out beyond
	 * this scale.
	 * 
	 * @param minScale
	 *            the minScale to set
	 */
	public void setMinScale(double minScale) {
		this.minScale = minScale;
	}

	public double getMaxScale() {
		return maxScale;
	}

	public void setMaxScale(double maxScale) {
		this.maxScale = maxScale;
	}

	/**
	 * Gets the {@link PopupInfo} title.
	 * 
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Sets the {@link PopupInfo} title. The title usually refers to a single
	 * value, or a combination of multiple values that users can see in the
	 * Popup.
	 * 
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Gets the {@link PopupInfo} description.
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the {@link PopupInfo} description. The description provides
	 * additional details on the feature including names for fields, etc.
	 * 
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Gets the {@link PopupFieldInfo fieldInfos} property of the
	 * {@link PopupInfo}. Returns a HashMap of {@linkplain PopupFieldInfo} where
	 * the key is the field name and the value represents the {@linkplain PopupFieldInfo}.
	 * 
	 * @return the fieldInfos
	 */
	public Map<String, PopupFieldInfo> getFieldInfos() {
		// Returns a copy of the map. Adding or removing entries on it does not change this
		// PopupInfo, though the PopupFieldInfo objects are shared.
		return new LinkedHashMap<String, PopupFieldInfo>(fieldInfos);
	}

	public PopupFieldInfo getFieldInfo(String fieldName) {
		return fieldInfos.get(fieldName);
	}

	/**
	 * Sets the {@link PopupFieldInfo fieldInfos} property of the
	 * {@link PopupInfo}. This is a HashMap of {@linkplain PopupFieldInfo} where the key
	 * is the field name and the value represents its {@linkplain PopupFieldInfo}.
	 * This parameter is used to display field information such as field values
	 * and custom format.
	 * 
	 * @param fieldInfos
	 *            the fieldInfos to set
	 */
	public void setFieldInfos(Map<String, PopupFieldInfo> fieldInfos) {
		// Merges into the existing map rather than replacing it. Entries with the same field name
		// are overwritten and the rest stay. A null map throws NullPointerException.
		this.fieldInfos.putAll(fieldInfos);
	}

	/**
	 * Get media values included in the {@link PopupInfo}.
	 * 
	 * @return the {@link PopupMediaInfo} of an array object.
	 */
	public PopupMediaInfo[] getMediaInfos() {
		return mediaInfos;
	}

	/**
	 * Sets {@link PopupMediaInfo} for {@linkplain PopupInfo}.
	 * 
	 * @param mediaInfos
	 *            The {@link PopupMediaInfo} is represented by an array object.
	 */
	public void setMediaInfos(PopupMediaInfo[] mediaInfos) {
		this.mediaInfos = mediaInfos;
	}

	@Override
	public String toString() {
		// Lists at most three field infos, media infos and attachment infos to keep the text
		// short.
		return "PopupInfo ["
				+ "title="
				+ title
				+ ", description="
				+ description
				+ ", fieldInfos="
				+ (fieldInfos != null ? formatLimited(fieldInfos.entrySet(), 3) : null)
				+ ", minScale="
				+ minScale
				+ ", showAttachments="
				+ showAttachments
				+ ", mediaInfos="
				+ (mediaInfos != null ? Arrays.asList(mediaInfos).subList(0, Math.min(mediaInfos.length, 3)) : null)
				+ ", attachmentInfos="
				+ (attachmentInfos != null ? Arrays.asList(attachmentInfos).subList(0, Math.min(attachmentInfos.length, 3)) : null)
				+ ", maxScale="
				+ maxScale + "]";
	}

	/**
	 * Reads one popup object. The parser must be on its start, otherwise EsriServiceException is
	 * thrown. Unknown keys are skipped.
	 */
	public static PopupInfo fromJson(JsonParser parser) throws Exception {
		if (!GeometryJsonUtils.isStartObject(parser))
			throw new EsriServiceException("This response cannot be parsed.");
		PopupInfo pi = new PopupInfo();
		while (parser.b() != JsonToken.END_OBJECT) {
			String fieldName = parser.g();
			// The token is kept so a JSON null "fieldInfos" leaves the map empty instead of being
			// read as an array.
			JsonToken t = parser.b();
			if ("title".equals(fieldName))
				pi.setTitle(parser.k());
			else if ("description".equals(fieldName))
				pi.setDescription(parser.k());
			else if ("fieldInfos".equals(fieldName) && !t.equals(JsonToken.VALUE_NULL)) {
				while (parser.b() != JsonToken.END_ARRAY) {
					PopupFieldInfo fi = PopupFieldInfo.fromJson(parser);
					// Keyed by the parsed fieldName. A repeated name replaces the earlier entry,
					// and a field info without fieldName is stored under the null key.
					pi.fieldInfos.put(fi.getFieldName(), fi);
				}
			} else if ("showAttachments".equals(fieldName))
				pi.showAttachments = parser.z();
			else if ("mediaInfos".equals(fieldName) && !t.equals(JsonToken.VALUE_NULL)) {
				ArrayList<PopupMediaInfo> arrayList = new ArrayList<PopupMediaInfo>();
				while (parser.b() != JsonToken.END_ARRAY) {
					arrayList.add(PopupMediaInfo.fromJson(parser));
				}
				// Replaces any earlier mediaInfos. An empty JSON array gives a zero-length array,
				// not null.
				pi.setMediaInfos(arrayList.toArray(new PopupMediaInfo[0]));
			} else
				parser.c();
		}
		return pi;
	}

	public String toJson() throws Exception {
		StringWriter writer = new StringWriter();
		JsonGenerator json = GeometryJsonUtils.createGenerator(writer);
		json.c();
		if (this.title != null) {
			json.a("title", this.title);
		}
		if (this.description != null) {
			json.a("description", this.description);
		}

		// fieldInfos is never null, so this array is always written, as [] when empty. mediaInfos
		// is written only when set.
		if (this.fieldInfos != null) {
			json.f("fieldInfos");
			for (PopupFieldInfo fi : this.fieldInfos.values()) {
				json.d(fi.toJson());
			}
			json.b();
		}
		// Always written, even when false.
		json.a("showAttachments", this.showAttachments);

		if (this.mediaInfos != null) {
			json.f("mediaInfos");
			for (PopupMediaInfo mi : this.mediaInfos) {
				json.d(mi.toJson());
			}
			json.b();
		}

		json.d();
		json.close();
		String returnStr = writer.toString();
		return returnStr;
	}
	/**
	 * Joins at most limit elements. For example, five entries with limit 3 print the first three
	 * as "[a, b, c]" and drop the rest without a marker. An empty collection gives "[]".
	 */
	private String formatLimited(Collection<?> collection, int limit) {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		Iterator<?> iterator = collection.iterator();
		for (int i = 0; iterator.hasNext() && i < limit; i++) {
			if (i > 0)
				builder.append(", ");
			builder.append(iterator.next());
		}
		builder.append("]");
		return builder.toString();
	}

}
