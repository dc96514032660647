package com.lorrovia.sdk.ubform.sdk.form.model

import android.graphics.Color

/**
 * Colours a form is drawn with.
 */
data class UbInternalTheme(
    val accentColor: Int = Color.parseColor("#0064D2"),
    val backgroundColor: Int = Color.WHITE,
    val textColor: Int = Color.parseColor("#1F262D")
)
