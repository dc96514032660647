/*
 * Hilt base for MainActivity: its inject override replaces DrawerActivity's, casting the shared
 * component to the MainActivity injector and running it once; component creation and lifecycle
 * hooks come from Hilt_DrawerActivity.
 */
package com.dranotix.mobile.android.library.activity;

import dagger.hilt.internal.UnsafeCasts;
import java.lang.Override;

/**
 * A base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_MainActivity extends DrawerActivity {
  private boolean injected = false;

  Hilt_MainActivity() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) this.generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }
}
