/*
 * Parses a layer's link to a tile matrix set, recording the set's identifier and the row and
 * column limits of each tile matrix. A TileMatrixLimits start tag creates a fresh limits object,
 * and the nested TileMatrix and Min/Max tags fill it. Its end tag stores it keyed by matrix
 * identifier. Limit tags that arrive outside an open limits block are ignored.
 */
package com.esri.core.ogc.wmts;

import com.esri.core.ogc.OwsItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

public class WMTSTileMatrixSetLink extends OwsItem {
  private String tileMatrixSetIdentifier;
  /**
   * Keyed by the untrimmed TileMatrix text, and a repeated identifier replaces the earlier limits.
   */
  private Map<String,WMTSTileMatrixLimits> limitsById;
  private WMTSTileMatrixLimits currentLimits;
  
  public WMTSTileMatrixSetLink() {
    super();
    this.limitsById = new HashMap<String, WMTSTileMatrixLimits>();
  }

  /**
   * @return the tileMatrixSetIdentifier
   */
  public String getTileMatrixSetIdentifier() {
    return tileMatrixSetIdentifier;
  }

  /**
   * @param tileMatrixSetIdentifier the tileMatrixSetIdentifier to set
   */
  void setTileMatrixSetIdentifier(String tileMatrixSetIdentifier) {
    this.tileMatrixSetIdentifier = tileMatrixSetIdentifier;
  }
  
  /**
   * @return the identifiers of the tile matrices
   */
  public List<String> getTileMatrixIds() {
    // Returns a new list in HashMap iteration order, which need not match document order.
    return new ArrayList<String>(limitsById.keySet());
  }
  
  /**
   * @param id identifier of a tile matrix
   * @return tile matrix limits
   */
  public WMTSTileMatrixLimits getTileMatrixLimitsById(String id) {
    return limitsById.get(id);
  }
  
  @Override
  public void startElement(String uri, Attributes attributes) {
    super.startElement(uri, attributes);
    if ("TileMatrixLimits".equals(uri)){
      currentLimits = new WMTSTileMatrixLimits();
    }
  }
  
  @Override
  public void endElement(String uri) {
    String tagName = getCurrentTagName();
    if ("TileMatrixSet".equals(tagName)){
      // Stored untrimmed, unlike the numeric limits, which are trimmed before parsing.
      setTileMatrixSetIdentifier(mData.toString());
    }
    else if ("TileMatrixLimits".equals(uri)){
      if (currentLimits != null){
        limitsById.put(currentLimits.getTileMatrixIdentifier(), currentLimits);
        currentLimits = null;
      }
    }
    else if ("TileMatrix".equals(tagName)){
      if (currentLimits != null){
        currentLimits.setTileMatrixIdentifier(mData.toString());
      }
    }
    else if ("MinTileRow".equals(tagName)){
      if (currentLimits != null){
        // The text is trimmed first; Integer.parseInt throws NumberFormatException on non-numeric text.
        currentLimits.setMinTileRow(Integer.parseInt(mData.toString().trim()));
      }
    }
    else if ("MaxTileRow".equals(tagName)){
      if (currentLimits != null){
        currentLimits.setMaxTileRow(Integer.parseInt(mData.toString().trim()));
      }
    }
    else if ("MinTileCol".equals(tagName)){
      if (currentLimits != null){
        currentLimits.setMinTileCol(Integer.parseInt(mData.toString().trim()));
      }
    }
    else if ("MaxTileCol".equals(tagName)){
      if (currentLimits != null){
        currentLimits.setMaxTileCol(Integer.parseInt(mData.toString().trim()));
      }
    }

    super.endElement(uri);
  }
}
