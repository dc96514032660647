/*
 * A ScrollView that never intercepts touch events, so its children always receive the gestures
 * first.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TouchInterceptedScrollView extends ScrollView {
  public TouchInterceptedScrollView(Context context) {
    super(context);
  }

  public TouchInterceptedScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TouchInterceptedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public TouchInterceptedScrollView(Context context, AttributeSet attrs, int defStyleAttr,
    int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Returning false means the ScrollView never takes over a gesture from a child during
   * interception. It scrolls only with touches that reach its own onTouchEvent.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return false;
  }
}
