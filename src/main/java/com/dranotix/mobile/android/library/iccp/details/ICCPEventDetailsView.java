/*
 * Defines what the event details screen must provide to its presenter: the WebView that hosts the
 * page, visibility toggles for the spinner and the WebView, and a show and dismiss pair for each
 * dialog. Each show method takes a listener, which receives the user's choice together with the
 * dialog so it can dismiss it.
 */
package com.dranotix.mobile.android.library.iccp.details;

import android.webkit.WebView;

import com.dranotix.mobile.android.library.iccp.dialog.CalendarDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.OpenInBrowserDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.SslErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.TapErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebConfirmDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebErrorDialogListener;

public interface ICCPEventDetailsView {

   void setViewModel(ICCPEventDetailsViewModel model);

   /**
    * initWebView attaches the bridge and clients to the returned instance once on ON_CREATE, so
    * later calls need to return that same WebView.
    */
   WebView getWebView();

   void showSpinner();

   void hideSpinner();

   void showWebView();

   void hideWebView();

   void showTapErrorDialog(TapErrorDialogListener listener);
   
   void showSslErrorDialog(CharSequence message, SslErrorDialogListener listener);
   
   void showWebConfirmDialog(CharSequence message, WebConfirmDialogListener listener);
   
   void showOpenInBrowserDialog(OpenInBrowserDialogListener listener);
   
   void showCalendarDialog(CalendarDialogListener listener);
   
   void showOpenBlacklistedInBrowserDialog(OpenInBrowserDialogListener listener);

   void showWebErrorDialog(WebErrorDialogListener listener);

   void dismissTapErrorDialog();
   
   void dismissSslErrorDialog();
   
   void dismissWebConfirmDialog();
   
   void dismissOpenInBrowserDialog();
   
   void dismissCalendarDialog();
   
   void dismissOpenBlacklistedInBrowserDialog();

   void dismissWebErrorDialog();
   
   /**
    * This covers every dialog that has an individual dismiss method above.
    */
   void dismissAllDialogs();
}
