/*
 * Actions the web content screen sends to its model.
 */
package com.dranotix.mobile.android.library.iccp.general;

/*package*/ enum GeneralWebContentAction {
    ON_BACK_PRESSED,
    ON_CLOSE_PRESSED
}
