package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.IOException;
import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;

/**
 * The TableDataSource class defines a data source using a table source.
 * 
 * {@link DataSource}
 */
public class TableDataSource extends DataSource {

    /**
     * A table is identified by workspace id, data source name and version.
     */
    private String workspaceId;
    private String dataSourceName;
    private String version;

    public TableDataSource() {
        // Marks the source as a table; toJson writes this type first.
        setType(DataSourceType.table);
    }

    /**
     * Gets the workspace ID.
     * 
     * @return the workspace ID
     */
    public String getWorkspaceId() {
        return workspaceId;
    }

    /**
     * Sets the workspace ID.
     * 
     * @param workspaceId the workspace ID.
     */
    public void setWorkspaceId(String workspaceId) {
        this.workspaceId = workspaceId;
    }

    /**
     * Gets the dataSourceName for a {@link TableDataSource}
     * 
     * @return the dataSourceName
     */
    public String getDataSourceName() {
        return dataSourceName;
    }

    /**
     * Sets the dataSourceName for a {@link TableDataSource}
     * 
     * @param dataSourceName the dataSourceName to set
     */
    public void setDataSourceName(String dataSourceName) {
        this.dataSourceName = dataSourceName;
    }

    /**
     * Gets the version for a {@link TableDataSource}
     * 
     * @return the version
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the version for a {@link TableDataSource}
     * 
     * @param version the version to set
     */
    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toJson() throws IOException {
        StringWriter writer = new StringWriter();

        JsonGenerator generator = GeometryJsonUtils.createGenerator(writer);

        // Fields go out in the order type, workspaceId, dataSourceName, version, each under its
        // own key.
        generator.c();

        generator.a("type");
        generator.b(getType().toString());

        generator.a("workspaceId");
        generator.b(getWorkspaceId());

        generator.a("dataSourceName");
        generator.b(getDataSourceName());
        
        generator.a("version");
        generator.b(getVersion());

        generator.d();
        // Closing the generator before reading the writer makes sure all buffered output has
        // reached it.
        generator.close();

        return writer.toString();
    }
    
    @Override
    public String toString() {
    	// The id label shows workspaceId.
    	return "TableDataSource [" + super.toString() + ", id=" + workspaceId + ", dataSourceName=" + dataSourceName
				+ ", version=" + version + "]";
    }
}
