package com.esri.core.tasks.na;

/**
 * U-Turn allowance at intersections
 */
public enum UTurnRestriction {
  /**
   * U-turns will be allowed at any intersection regardless of the number of
   * adjacent edges.
   */
  ALLOW_BACKTRACK("esriNFSBAllowBacktrack"),

  /**
   * A u-turn will be permitted only at network junctions with valency one (dead
   * ends). No other intersection is allowed to permit U-turns.
   */
  AT_DEAD_ENDS_ONLY("esriNFSBAtDeadEndsOnly"),

  /**
   * A u-turn will never be permitted at any intersections.
   */
  NO_BACKTRACK("esriNFSBNoBacktrack"),

  /**
   * A u-turn will be permitted at intersections with valency one (dead end)
   * and/or with valency two.
   */
  AT_DEAD_ENDS_AND_INTERSECTIONS("esriNFSBAtDeadEndsAndIntersections");

  /**
   * Holds the service string that toString and get use, not the constant name.
   */
  String mType;

  private UTurnRestriction(String type) {
    mType = type;
  }

  /** {@inheritDoc} */
  public final String toString() {
    // Returns the service string, for example "esriNFSBNoBacktrack", so code that needs the
    // constant name must use name().
    return this.mType;
  }

  /**
   * Gets an instance for specified representation.
   * 
   * @param perspectiveViewType
   *          the representation of the type.
   * @return the enumeration field associated with the specified
   *         representation, or null if none matches.
   */
  public static UTurnRestriction get(String perspectiveViewType) {
    // Matching is exact and case-sensitive. Null or an unknown string returns null.
    for (UTurnRestriction type : UTurnRestriction.values()) {
      if (type.mType.equals(perspectiveViewType)) {
        return type;
      }
    }
    return null;
  }

}
