/*
 * Holds the workspace id and data source name of a data source whose type is set to raster when it
 * is constructed. toJson builds JSON text from the type, workspace id and data source name, using
 * a generator from GeometryJsonUtils that writes into a StringWriter.
 */
package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.IOException;
import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;

public class RasterDataSource extends DataSource {
  private String workspaceId;
  private String dataSourceName;

  public RasterDataSource() {
    setType(DataSourceType.raster);
  }

  public String getWorkspaceId() {
    return workspaceId;
  }

  public void setWorkspaceId(String workspaceId) {
    this.workspaceId = workspaceId;
  }

  public String getDataSourceName() {
    return dataSourceName;
  }

  public void setDataSourceName(String dataSourceName) {
    this.dataSourceName = dataSourceName;
  }

  @Override
  public String toJson() throws IOException {

    StringWriter writer = new StringWriter();
    JsonGenerator generator = GeometryJsonUtils.createGenerator(writer);

    generator.c();

    generator.a("type");
    generator.b(getType().toString());

    generator.a("workspaceId");
    generator.b(getWorkspaceId());

    generator.a("dataSourceName");
    generator.b(getDataSourceName());

    generator.d();
    // The generator is closed before the writer is read, so its buffered output reaches the
    // StringWriter first.
    generator.close();

    return writer.toString();
  }
}
