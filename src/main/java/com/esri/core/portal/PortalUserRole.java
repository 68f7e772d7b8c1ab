package com.esri.core.portal;

/**
 * The role of a portal user.
 */
public enum PortalUserRole {
	/**
	 * The organization administrator role.
	 */
	ORG_ADMIN("org_admin"),
	
	/**
	 * The organization publisher role.
	 */
	ORG_PUBLISHER("org_publisher"),
	
	/**
	 * The organization user role.
	 */
	ORG_USER("org_user"),
	
	/**
	 * The organization viewer role.
	 */
	ORG_VIEWER("org_viewer"),
	
	/**
	 * An unknown portal user role, returned for role strings that match none
	 * of the other roles.
	 */
	UNKNOWN_ROLE("unknown_role");
	
	String label;
	
	PortalUserRole(String label){
	  this.label = label;
	}
	
  @Override
  public final String toString(){
    return label;
  }

  /**
   * @param label
   *          - string used to convert to enum type.
   * @return - PortalUserRole type that matches the string passed in or
   *         UNKNOWN_ROLE
   */
  public static PortalUserRole fromString(String label) {
    // Matching is exact and case-sensitive against the lowercase labels, so a null label matches
    // no role.
    for (PortalUserRole type : values()) {
      if (type.label.equals(label)) {
        return type;
      }
    }
    return UNKNOWN_ROLE;
  }
}
