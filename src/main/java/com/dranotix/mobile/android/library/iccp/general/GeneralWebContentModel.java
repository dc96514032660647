package com.dranotix.mobile.android.library.iccp.general;

/*package*/interface GeneralWebContentModel {
}
