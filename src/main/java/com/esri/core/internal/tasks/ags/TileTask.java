/*
 * Fetches one map tile as raw bytes. It builds a tile URL from a TileInput's level, row and column
 * and sends it with the task's credentials and response listener.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.ServiceRequestHandler;
import com.esri.core.internal.tasks.BaseTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

public class TileTask extends BaseTask<byte[]>{

  private static final long serialVersionUID = 1L;
  
  @Override
  public Object execute() throws Exception
  {       
      return fetchTile();
  }    
  
  public TileTask(TileInput actionInput, 
      String url, 
      UserCredentials creds, 
      TaskListener<byte[]> l) {

    super(actionInput, url, creds, l);
  }
  
  public TileTask(TileInput actionInput, 
      String url, 
      UserCredentials creds) {

    super(actionInput, url, creds);
  }
  
  /**
   * For level 3, row 5 and column 7 the request URL is serviceURL + "/tile/3/5/7", and no extra
   * parameters are sent. The cast relies on the task having been built with a TileInput.
   */
  public byte[] fetchTile() throws Exception {
    // <url>/tile/<level>/<row>/<column>
    return ServiceRequestHandler.sendRequest(serviceURL + "/tile/" + ((TileInput) actionInput).level + "/" + 
                               ((TileInput) actionInput).row + "/" + ((TileInput) actionInput).column, 
                               null, getServiceCredentials(), getResponseListener());
  }

}
