/*
 * Models image media for a popup: a source URL, a link URL and a scale flag that starts true,
 * reported as the IMAGE value type. equals and hashCode both use all three fields, so they stay
 * consistent with each other.
 */
package com.esri.core.map.popup;

public class PopupImageMediaValue extends PopupMediaValue {
	String sourceURL;
	String linkURL;
	boolean scaleImage = true;

        /**
	 * @return the sourceURL
	 */
	public String getSourceURL() {
		return sourceURL;
	}

	/**
	 * @param sourceURL the sourceURL to set
	 */
	public void setSourceURL(String sourceURL) {
		this.sourceURL = sourceURL;
	}

	/**
	 * @return the linkURL
	 */
	public String getLinkURL() {
		return linkURL;
	}

	/**
	 * @param linkURL the linkURL to set
	 */
	public void setLinkURL(String linkURL) {
		this.linkURL = linkURL;
	}
	@Override
	public VALUE_TYPE getType() {
		return VALUE_TYPE.IMAGE;
	}
	
	/**
	 * @return the scaleImage
	 */
	public boolean isScaleImage() {
		return scaleImage;
	}

	/**
	 * @param scaleImage the scaleImage to set
	 */
	public void setScaleImage(boolean scaleImage) {
		this.scaleImage = scaleImage;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((linkURL == null) ? 0 : linkURL.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = prime * result + (scaleImage ? 1231 : 1237);
		result = prime * result
				+ ((sourceURL != null) ? sourceURL.hashCode() : 0);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PopupImageMediaValue other = (PopupImageMediaValue) obj;
		// Null URLs count as equal only to null, matching the zero hash used for them above.
		if (linkURL == null) {
			if (other.linkURL != null)
				return false;
		} else if (!linkURL.equals(other.linkURL))
			return false;
		if (scaleImage != other.scaleImage)
			return false;
		if (sourceURL == null) {
			if (other.sourceURL != null)
				return false;
		} else if (!sourceURL.equals(other.sourceURL))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// scaleImage is not printed, so two values that differ only in that flag print alike yet
		// are unequal.
		return "PopupImageMediaValue [Source URL=" + sourceURL
				+ ", Link URL=" + linkURL + "]";
	}
}
