package com.esri.core.portal;

import java.util.List;

/**
 * Represents the content and folders of a portal user.
 */
public class PortalUserContent {
	/**
	 * The lists are stored as passed, not copied, so later changes the caller makes to them show
	 * through the getters.
	 */
	List<PortalItem> items;
	List<PortalFolder> folders;

	public PortalUserContent(List<PortalItem> items,
			List<PortalFolder> folders) {
		super();
		this.items = items;
		this.folders = folders;
	}

	/**
	 * Retrieves the items held by the user.
	 * 
	 * @return the items
	 */
	public List<PortalItem> getItems() {
		return items;
	}

	/**
	 * Retrieves the folders held by the user.
	 * 
	 * @return the folders
	 */
	public List<PortalFolder> getFolders() {
		return folders;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// A null list hashes as 0, which matches equals, where two null lists count as equal.
		int result = 1;
		result = prime * result + ((folders == null) ? 0 : folders.hashCode());
		result = prime * result + ((items == null) ? 0 : items.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof PortalUserContent))
			return false;
		PortalUserContent other = (PortalUserContent) obj;
		// Either list may be null, and null equals only null.
		if (folders == null) {
			if (other.folders != null)
				return false;
		} else if (!folders.equals(other.folders))
			return false;
		if (items == null) {
			if (other.items != null)
				return false;
		} else if (!items.equals(other.items))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "PortalUserContent [items=" + items + ", folders=" + folders
				+ "]";
	}
}
