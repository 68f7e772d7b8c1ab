package com.esri.core.ogc.wmts;

/**
 * Tile row and column range of one tile matrix within a set link. Fields default to 0 and are
 * filled only through the package-private setters.
 */
public class WMTSTileMatrixLimits {
  private String tileMatrixIdentifier;
  private int minTileRow;
  private int maxTileRow;
  private int minTileCol;
  private int maxTileCol;
  
  /**
   * @return the tileMatrixIdentifier
   */
  public String getTileMatrixIdentifier() {
    return tileMatrixIdentifier;
  }
  
  /**
   * @param tileMatrixIdentifier the tileMatrixIdentifier to set
   */
  void setTileMatrixIdentifier(String tileMatrixIdentifier) {
    // Used as the lookup key in WMTSTileMatrixSetLink, so the text is stored as received.
    this.tileMatrixIdentifier = tileMatrixIdentifier;
  }
  
  /**
   * @return the minTileRow
   */
  public int getMinTileRow() {
    return minTileRow;
  }
  
  /**
   * @param minTileRow the minTileRow to set
   */
  void setMinTileRow(int minTileRow) {
    this.minTileRow = minTileRow;
  }
  
  /**
   * @return the maxTileRow
   */
  public int getMaxTileRow() {
    return maxTileRow;
  }
  
  /**
   * @param maxTileRow the maxTileRow to set
   */
  void setMaxTileRow(int maxTileRow) {
    this.maxTileRow = maxTileRow;
  }
  
  /**
   * @return the minTileCol
   */
  public int getMinTileCol() {
    return minTileCol;
  }
  
  /**
   * @param minTileCol the minTileCol to set
   */
  void setMinTileCol(int minTileCol) {
    this.minTileCol = minTileCol;
  }
  
  /**
   * @return the maxTileCol
   */
  public int getMaxTileCol() {
    return maxTileCol;
  }
  
  /**
   * @param maxTileCol the maxTileCol to set
   */
  void setMaxTileCol(int maxTileCol) {
    this.maxTileCol = maxTileCol;
  }
}
