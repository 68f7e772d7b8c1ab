/*
 * Holds one zoom level of a tiled layer. It is filled either from a TileInfo plus one of its LOD
 * entries, or by SAX-style parsing in which endElement sends each closing tag's buffered text to a
 * private setter. Each setter ignores null or empty text and otherwise parses it, so a malformed
 * number surfaces as a NumberFormatException from endElement. The axis-swap flag has to be set
 * before the TopLeftCorner tag closes, because setTopLeftCorner reads it only once, when it builds
 * the point.
 */
package com.esri.core.ogc.wmts;

import com.esri.core.ags.LOD;
import com.esri.core.ags.TileInfo;
import com.esri.core.geometry.Point;
import com.esri.core.ogc.OwsDescription;

/**
 * <code>WMTSTileMatrix</code> describes a single tile matrix of a tile matrix set.
 * It contains definition of a zoom level in a tile pyramid of the layer.
 * 
 */
public class WMTSTileMatrix extends OwsDescription {
  private String identifier;
  private double scaleDenominator;
  private Point topLeftCorner;
  private int tileWidth;
  private int tileHeight;
  private int matrixWidth;
  private int matrixHeight;
  /**
   * Set only through setAxisSwapped and never cleared. When true, the first TopLeftCorner
   * coordinate is taken as y and the second as x.
   */
  private boolean axisSwapped;
  
  public WMTSTileMatrix() {
  }
  
  /**
   * The LOD level value becomes the identifier and its scale the scale denominator, while origin
   * and tile size come from the shared TileInfo. Tile width takes the column count and tile height
   * the row count. matrixWidth and matrixHeight stay 0 here, and axisSwapped stays false.
   */
  public WMTSTileMatrix(TileInfo tileInfo,LOD lod){
    identifier = lod.getLevelValue();
    scaleDenominator  = lod.getScale();
    topLeftCorner = tileInfo.getOrigin();
    tileWidth = tileInfo.getCols();
    tileHeight = tileInfo.getRows();
  }
  
  /**
   * @return the identifier
   */
  public String getIdentifier() {
    return identifier;
  }

  /**
   * @return the scaleDenominator
   */
  public double getScaleDenominator() {
    return scaleDenominator;
  }

  /**
   * @return the topLeftCorner
   */
  public Point getTopLeftCorner() {
    return topLeftCorner;
  }

  /**
   * @return the tileWidth
   */
  public int getTileWidth() {
    return tileWidth;
  }

  /**
   * @return the tileHeight
   */
  public int getTileHeight() {
    return tileHeight;
  }

  /**
   * @return the matrixWidth
   */
  public int getMatrixWidth() {
    return matrixWidth;
  }

  /**
   * @return the matrixHeight
   */
  public int getMatrixHeight() {
    return matrixHeight;
  }

  @Override
  public void endElement(String uri) {
    // Handles every closing tag inside a TileMatrix. The identifier text is used as written;
    // numeric text is trimmed of surrounding whitespace before it reaches the setters below.
    String tagName = getCurrentTagName();
    if ("Identifier".equals(tagName)) {
      setIdentifier(mData.toString()); 
    }
    else if("ScaleDenominator".equals(tagName)) {
      setScaleDenominator(mData.toString().trim());
    }
    else if( "TopLeftCorner".equals(tagName)) {
      setTopLeftCorner(mData.toString().trim());
    }
    else if( "TileWidth".equals(tagName)) {
      setTileWidth(mData.toString().trim());
    }
    else if( "TileHeight".equals(tagName)) {
      setTileHeight(mData.toString().trim());
    }
    else if( "MatrixWidth".equals(tagName)) {
      setMatrixWidth(mData.toString().trim());
    }
    else if( "MatrixHeight".equals(tagName)) {
      setMatrixHeight(mData.toString().trim());
    }   
    super.endElement(uri);
  }

  /**
   * Package-private hook called by WMTSTileMatrixSet when a TileMatrix starts and the set's CRS
   * calls for swapped axes.
   */
  void setAxisSwapped(){
    axisSwapped = true;
  }
  
  private void setIdentifier(String _identifier){
    // Empty text leaves the earlier identifier in place, so the last non-empty Identifier tag
    // wins.
    if ((_identifier != null) && (_identifier.length() > 0)){
        this.identifier = _identifier;
    }  
  }
  
  private void setScaleDenominator(String _scaleDenominator){
    if ((_scaleDenominator != null) && (_scaleDenominator.length() > 0)){
        this.scaleDenominator = Double.parseDouble(_scaleDenominator);
    }  
  }
  
  private void setTopLeftCorner(String _topLeftCorner){
    if ((_topLeftCorner != null) && (_topLeftCorner.length() > 0)){
      // Splits on single spaces only. For example "-180 90" gives x=-180 and y=90, or x=90 and
      // y=-180 when axisSwapped. Text with fewer than two parts leaves topLeftCorner unchanged,
      // and parts after the second are ignored.
      String[] coordinates = _topLeftCorner.split(" ");
      if (coordinates.length > 1){
        if (axisSwapped){
          this.topLeftCorner = new Point(Double.parseDouble(coordinates[1]),Double.parseDouble(coordinates[0]));
        } else {
          this.topLeftCorner = new Point(Double.parseDouble(coordinates[0]),Double.parseDouble(coordinates[1]));          
        }
      }
    }  
  }
  
  private void setTileWidth(String _tileWidth){
    if ((_tileWidth != null) && (_tileWidth.length() > 0)){
        // Integer.parseInt rejects decimal text such as "256.0", and the NumberFormatException
        // propagates out of endElement.
        this.tileWidth = Integer.parseInt(_tileWidth);
    }  
  }
  
  private void setTileHeight(String _tileHeight){
    if ((_tileHeight != null) && (_tileHeight.length() > 0)){
        this.tileHeight = Integer.parseInt(_tileHeight);
    }  
  }
  
  private void setMatrixWidth(String _matrixWidth){
    if ((_matrixWidth != null) && (_matrixWidth.length() > 0)){
        this.matrixWidth = Integer.parseInt(_matrixWidth);
    }
  }
  
  private void setMatrixHeight(String _matrixHeight){
    if ((_matrixHeight != null) && (_matrixHeight.length() > 0)){
        this.matrixHeight = Integer.parseInt(_matrixHeight);
    }
  }
}
