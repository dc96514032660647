/*
 * Callbacks for zoom, back and forward controls of a web view.
 */
package com.dranotix.android.shared.views;

public interface WebviewControlListener {
  public void onZoomIn();

  public void onZoomOut();

  public void onBackClick();

  public void onForwardClick();
}
