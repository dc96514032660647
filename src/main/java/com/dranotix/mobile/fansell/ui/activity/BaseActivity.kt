package com.dranotix.mobile.fansell.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the fan-seller screens that need no injected members.
 */
abstract class BaseActivity : AppCompatActivity()
