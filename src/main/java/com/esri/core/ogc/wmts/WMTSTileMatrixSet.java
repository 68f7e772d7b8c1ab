/*
 * Represents a tiling scheme as a set of tile matrices, built either from a TileInfo (one matrix
 * per LOD) or by SAX-style parsing. While a TileMatrix element is open, startElement, endElement
 * and characters forward their events to that child matrix. When it closes, the matrix is stored
 * both in a map keyed by identifier and in a set ordered from largest to smallest scale
 * denominator. SupportedCRS is normalized to an EPSG code, which selects the spatial reference and
 * decides whether later matrices read their corner with swapped axes. BoundingBox tags fill an
 * extent that carries its own CRS.
 */
package com.esri.core.ogc.wmts;

import com.esri.core.ags.LOD;
import com.esri.core.ags.TileInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ogc.crs.CrsEnvelope;
import com.esri.core.ogc.OwsDescription;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.xml.sax.Attributes;

/**
 * <code>WMTSTileMatrixSet</code> class represents one of the tiling schemes that
 * the map is cached in. It contains definitions of multiple zoom levels each represented
 * by a {@link WMTSTileMatrix} object.

 */
public class WMTSTileMatrixSet extends OwsDescription {
  private String identifier;
  private SpatialReference supportedCRS;
  /**
   * Ordered by TileMatrixComparator, so two matrices whose scale denominators agree to six
   * significant digits count as equal and only the first one added is kept. matrixById still holds
   * both when their identifiers differ.
   */
  private TreeSet<WMTSTileMatrix> sortedMatrices;
  private Map<String,WMTSTileMatrix> matrixById;
  private CrsEnvelope extentHolder;
  
  /**
   * Holds the normalized CRS code from the last SupportedCRS tag, such as "EPSG:3857", or an empty
   * string when the code was not recognized. It is tested with CrsEnvelope.isAxisSwapped each time
   * a TileMatrix starts.
   */
  private String version;
  /**
   * Non-null only between a TileMatrix start tag and its end tag. While it is set, nested events
   * go to it instead of to this set.
   */
  private WMTSTileMatrix currentMatrix;
  
  public WMTSTileMatrixSet() {
    super();
    
    matrixById = new HashMap<String, WMTSTileMatrix>();
    sortedMatrices = new TreeSet<WMTSTileMatrix>(new TileMatrixComparator());
  }
  
  /**
   * The extent's CRS code is derived from the TileInfo spatial reference, and populateMatrices
   * then adds one matrix per LOD.
   */
  public WMTSTileMatrixSet(Envelope extent, TileInfo tileInfo, String id){
    this();
    this.identifier = id;
    this.supportedCRS = tileInfo.getSpatialReference();

    this.extentHolder = new CrsEnvelope();
    this.extentHolder.setEnvelope(extent);
    this.extentHolder.setCrs(CrsEnvelope.toCrsCode(supportedCRS, null));
    
    populateMatrices(tileInfo);
  }
  
  /**
   * @return the identifier
   */
  public String getIdentifier() {
    return identifier;
  }

  /**
   * @return the supportedCRS
   */
  public SpatialReference getSupportedCRS() {
    return supportedCRS;
  }

  /**
   * @return the extent of the tile matrix set
   */
  public Envelope getExtent() {
    if (extentHolder != null){
      return extentHolder.getEnvelope();
    }
    return new Envelope();
  }

  /**
   * @return the tile matrices of the tile matrix set
   */
  public List<WMTSTileMatrix> getTileMatrices() {
    // Returns a new list in descending scale-denominator order, so callers can change the list
    // without affecting the set.
    return new ArrayList<WMTSTileMatrix>(sortedMatrices);
  }

  /**
   * Returns a tile matrix of the tile matrix set
   * 
   * @param id - identifier of the matrix
   * @return the tile matrix with the given identifier, or null if there is none
   */
  public WMTSTileMatrix getTileMatrix(String id) {
    return matrixById.get(id);
  }
  
  @Override
  public void startElement(String uri, Attributes attributes) {
    super.startElement(uri, attributes);
    // Inside a TileMatrix, tags such as Identifier reach the child rather than this set, which
    // keeps the set identifier separate from the matrix identifiers.
    if ((currentMatrix != null) && (!"TileMatrix".equals(uri))) {
      currentMatrix.startElement(uri, attributes);
    } else if ("TileMatrix".equals(uri)) {
      currentMatrix = new WMTSTileMatrix();
      // If SupportedCRS has not appeared yet, version is null and the matrix keeps the default
      // axis order.
      if ((version != null) && CrsEnvelope.isAxisSwapped("1.3.0", version)) {
        currentMatrix.setAxisSwapped();
      }
    } else if ("BoundingBox".equals(uri)) {
      // Each BoundingBox replaces any earlier extent with an empty envelope, which LowerCorner and
      // UpperCorner then fill.
      extentHolder = new CrsEnvelope();
      extentHolder.setEnvelope(new Envelope());
      readBoundingBoxCrs(attributes);
    }
  }

  @Override
  public void endElement(String uri) {
    String tagName = getCurrentTagName();
    // Closing tags are matched through getCurrentTagName, whereas startElement compares uri
    // directly.
    if ((currentMatrix != null) && (!"TileMatrix".equals(tagName))) {
      currentMatrix.endElement(uri);
    } else if (tagName.equals("Identifier")) {
      setIdentifier(mData.toString().trim());
    } else if (tagName.equals("LowerCorner")) {
      parseLowerCorner(mData.toString());
    } else if (tagName.equals("UpperCorner")) {
      parseUpperCorner(mData.toString());
    } else if ("SupportedCRS".equals(tagName)) {
      setSupportedCRS(mData.toString());
    } else if ("TileMatrix".equals(tagName) && currentMatrix != null) {
      // A matrix with no Identifier tag is stored under the HashMap's null key.
      matrixById.put(currentMatrix.getIdentifier(), currentMatrix);
      sortedMatrices.add(currentMatrix);
      currentMatrix = null;
    }
    super.endElement(uri);
  }

  @Override
  public void characters(char ch[], int start, int length) {
    // Text goes to the child matrix and also to the superclass handler.
    if (currentMatrix != null) {
      currentMatrix.characters(ch, start, length);
    }
    super.characters(ch, start, length);
  }

  private void setSupportedCRS(String crs){
    version = normalizeCrs(crs);    
    this.supportedCRS = SpatialReference.create(CrsEnvelope.toWkid(version));
    if ((currentMatrix != null) && (CrsEnvelope.isAxisSwapped("1.3.0", version))) {
      currentMatrix.setAxisSwapped();
    }
  }
  
  private void setIdentifier(String _identifier){
    if ((_identifier != null) && (_identifier.length() > 0)){
        this.identifier = _identifier;
    }  
  }
  
  private void readBoundingBoxCrs(Attributes att){
    if (extentHolder != null){
        String tagName = "crs";
        String crs = att.getValue(tagName);
        extentHolder.setCrs(normalizeCrs(crs));
    }   
  }
  
  /**
   * Accepts any string containing "epsg" in any case and parses the text after the last colon. For
   * example "urn:ogc:def:crs:EPSG::3857" gives "EPSG:3857". A code of 900913 is replaced by
   * WKID_WGS84_WEB_MERCATOR_AUXILIARY_SPHERE_10. Null input, non-EPSG names, non-numeric codes and
   * codes that are not positive all yield an empty string.
   */
  private String normalizeCrs(String crs){
    String result = "";
    if ((crs != null) && crs.toLowerCase().contains("epsg")) {     
      String[] parts = crs.split(":");
      int wkid = 0;
      try {
        wkid = Integer.parseInt(parts[parts.length-1]);
      } catch (NumberFormatException e) {
      } 
      if (wkid == 900913) {
        wkid = SpatialReference.WKID_WGS84_WEB_MERCATOR_AUXILIARY_SPHERE_10;
      }
      if (wkid > 0) {
        result = "EPSG:" + wkid;
      }
    } 
    return result;
  }
  
  private void parseUpperCorner(String xyValue){
    if (extentHolder != null){
        Envelope extent = extentHolder.getEnvelope();
        // Split on single spaces without trimming, and the corner is applied only when exactly two
        // parts result. For example "180 90" sets xMax=180 and yMax=90, while " 180 90" splits
        // into three parts and is skipped.
        String[] parts = xyValue.split(" ");
        if (parts.length == 2){
            extent.setXMax(Double.parseDouble(parts[0]));
            extent.setYMax(Double.parseDouble(parts[1]));
        }
    }
  }
  
  private void parseLowerCorner(String xyValue){
    if (extentHolder != null){
        Envelope extent = extentHolder.getEnvelope();
        // For example "-180 -90" sets xMin=-180 and yMin=-90. Any other part count leaves the
        // envelope unchanged.
        String[] parts = xyValue.split(" ");
        if (parts.length == 2){
            extent.setXMin(Double.parseDouble(parts[0]));
            extent.setYMin(Double.parseDouble(parts[1]));
        }
    }
  }
  
  private void populateMatrices(TileInfo tileInfo) {
    for (LOD lod : tileInfo.getLODs()) {
      WMTSTileMatrix tileMatrix = new WMTSTileMatrix(tileInfo,lod);
      // Keyed by the LOD level value, which is the same value the matrix uses as its identifier.
      matrixById.put(lod.getLevelValue(), tileMatrix);
      sortedMatrices.add(tileMatrix);
    }
  }
  
  /**
   * Compares scale denominators rounded to six significant digits, largest first, so the coarsest
   * level sorts first. For example 559082264.0287 and 559082264.1 both round to 5.59082E+8 and
   * compare as 0.
   */
  public class TileMatrixComparator implements Comparator<WMTSTileMatrix>{
    @Override
    public int compare(WMTSTileMatrix o1, WMTSTileMatrix o2) {
      MathContext context = new MathContext(6);
      BigDecimal d1 = new BigDecimal(o1.getScaleDenominator(),context);
      BigDecimal d2 = new BigDecimal(o2.getScaleDenominator(),context);
      return d1.compareTo(d2)*-1;
    }  
  }
}
