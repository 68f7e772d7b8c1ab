/*
 * Unchecked exception that carries only a message and no cause.
 */
package com.esri.core.portal;

public class InvalidPortalItemIdException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public InvalidPortalItemIdException(String message){
    super(message);
  }
}
