/*
 * Service whose only work happens when the app's task is removed: it stores the current time as
 * the sign-in pop-up timestamp, then stops itself.
 */
package com.dranotix.mobile.android.library.dataservices;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dranotix.android.shared.preferences.AppPreference;

public class ClosingService extends Service {
  public ClosingService() {
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Returning null means clients cannot bind to this service.
    return null;
  }

  @Override
  public void onTaskRemoved(Intent rootIntent) {
    super.onTaskRemoved(rootIntent);
    signInPopUpLastKnownTimeStamp();
    stopSelf();
  }

  private void signInPopUpLastKnownTimeStamp() {
    //reset user time stamp when app closed
    long timestamp = System.currentTimeMillis();
    AppPreference.setSignInPopUpLastKnownTimeStamp(getApplicationContext(), timestamp);
  }
}
