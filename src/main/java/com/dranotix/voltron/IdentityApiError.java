package com.dranotix.voltron;

/**
 * Fields are filled by Gson from the error body; each accessor returns null when its key is
 * absent.
 */
public class IdentityApiError {

  private String errorId; //"userNameNotFound", "errorUserNameAndPasswordIsNotValid",//
  private String message; // Friendly message to display to the user e.g "E-mail and password have a mismatch",
  private String description; //"Additional description of the error. e.g. Kount Result for the error. E.g:APPROVED\u2028SiteId:DEFAULT ..."

  /**
   * helper methods for retrieving the identity error string
   */
  public String errorId() {
    return errorId;
  }

  public String message() {
    return message;
  }

  public String description() {
    return description;
  }

}
