/*
 * Builds a price-range filter view from a layout holding a RangeSeekBar, a low and a high price
 * label, and an underline bar under each label. The bar's scale comes from a low and a high master
 * price, and the factory registers itself as the bar's listener so every range change reformats
 * the labels and highlights the side that changed. The bar is held in a static field, so the
 * static getters can read the chosen range without a factory reference, and they work only after
 * makeInstance has run.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranotix.android.shared.R;

//class for seekbar factory
public class ResaleFilterSeekBarFactory implements RangeSeekBar.OnRangeSeekBarChangeListener {

  private Context context = null;
  private TextView lowRangeText = null;
  private TextView highRangeText = null;
  /**
   * Static, so it is shared by every factory instance and always points at the bar from the most
   * recent getSeekBar call; the static range getters depend on this.
   */
  private static RangeSeekBar seekBar = null;
  private View mainLayout = null;
  private View low_underline, high_underline;
  /**
   * Smallest number of price units the bar may extend past highMasterPrice.
   */
  private static final int DEFAULT_MAX_BUFFER = 20;
  /**
   * Bounds of the real price range; the bar's own min and max are derived from these in
   * updateSeekBarRange.
   */
  private double lowMasterPrice;
  private double highMasterPrice;

  public ResaleFilterSeekBarFactory(Context context, double lowMasterPrice, double highMasterPrice) {
    this.context = context;
    this.lowMasterPrice = lowMasterPrice;
    this.highMasterPrice = highMasterPrice;
  }

  /**
   * Call order matters: inflate first so the lookups have a layout, bind the bar, size it, write
   * the labels, and only then reset both underlines to grey, because updateSeekBar may have turned
   * one blue.
   */
  public View makeInstance() {
    this.mainLayout = LayoutInflater.from(context).inflate(R.layout.tm_resale_filter_seekbar, null);
    getSeekBar();
    updateSeekBarRange();
    updateSeekBar();
    getHighUnderline().setBackgroundColor(context.getResources().getColor(R.color.tm_rebrand_deactive_grey));
    getLowUnderline().setBackgroundColor(context.getResources().getColor(R.color.tm_rebrand_deactive_grey));
    return mainLayout;
  }

  /**
   * Formats both labels from the thumb positions, clamping a thumb that has crossed to the far
   * side of the master range back to that bound.
   */
  private void updateSeekBar() {
    StringBuilder lowStringBuilder = new StringBuilder();
    StringBuilder highStringBuilder = new StringBuilder();
    // Example with master prices 10 to 200: a low thumb at 5 shows "$10", at 250 it is moved to
    // 200 and shows "$200", and at 50 it shows "$50".
    if (seekBar.getLowRange() < (int) lowMasterPrice) {
      lowStringBuilder.append("$").append((int) lowMasterPrice);
    } else if (seekBar.getLowRange() > (int) highMasterPrice) {
      seekBar.setLowRange((int) highMasterPrice);
      lowStringBuilder.append("$").append(seekBar.getLowRange());
    } else {
      lowStringBuilder.append("$").append(seekBar.getLowRange());
    }

    // A high thumb past the master high, which the buffer zone allows, is shown as "$<high>+" and
    // sets the bar's plus flag, which getSeekBarWithPlus reads.
    if (seekBar.getHighRange() > (int) highMasterPrice) {
      seekBar.setIsHighPriceWithPlus(true);
      highStringBuilder.append("$").append((int) highMasterPrice).append("+");
    } else if (seekBar.getHighRange() < (int) lowMasterPrice) {
      seekBar.setHighRange((int) lowMasterPrice);
      highStringBuilder.append("$").append(seekBar.getHighRange());
    } else {
      highStringBuilder.append("$").append(seekBar.getHighRange());
    }

    // Text is replaced only when it differs, and a change moves the blue highlight to that side.
    // If both labels change in one pass, the high side is handled last and ends up blue.
    if (!getLowRangeText().getText().equals(lowStringBuilder.toString())) {
      onUpdateLowRange();
      getLowRangeText().setText(lowStringBuilder.toString());
    }

    if (!getHighRangeText().getText().equals(highStringBuilder.toString())) {
      onUpdateHighRange();
      getHighRangeText().setText(highStringBuilder.toString());
    }
  }

  private void onUpdateLowRange() {
    getLowUnderline().setBackgroundColor(context.getResources().getColor(R.color.tm_rebrand_blue));
    getHighUnderline().setBackgroundColor(context.getResources().getColor(R.color.tm_rebrand_deactive_grey));
  }

  private void onUpdateHighRange() {
    getHighUnderline().setBackgroundColor(context.getResources().getColor(R.color.tm_rebrand_blue));
    getLowUnderline().setBackgroundColor(context.getResources().getColor(R.color.tm_rebrand_deactive_grey));
  }

  /**
   * Example: master prices 10 to 1000 give (1000-10)/20 = 49, so max = 1049. Master prices 10 to
   * 200 give 9, which is raised to the minimum 20, so max = 220. Both thumbs then start at the
   * ends of the bar.
   */
  private void updateSeekBarRange() {
    // Clamped so a negative low master price never gives the bar a negative minimum.
    seekBar.setMin(Math.max(0, (int) lowMasterPrice));
    int buffer = Math.max(DEFAULT_MAX_BUFFER, (int) ((highMasterPrice - lowMasterPrice) / 20));
    seekBar.setMax((int) highMasterPrice + buffer);
    seekBar.setHighRange(seekBar.getMax());
    seekBar.setLowRange(seekBar.getMin());
  }

  /**
   * Label and underline views are looked up once in mainLayout and then cached.
   */
  private TextView getLowRangeText() {
    if (lowRangeText == null) {
      lowRangeText = mainLayout.findViewById(R.id.seekbar_lowrange_text);
    }
    return lowRangeText;
  }

  private TextView getHighRangeText() {
    if (highRangeText == null) {
      highRangeText = mainLayout.findViewById(R.id.seekbar_highrange_text);
    }
    return highRangeText;
  }

  /**
   * Unlike the other getters, this one looks up the bar again on every call, re-registers this
   * factory as its listener and overwrites the static field. It needs mainLayout, so it must be
   * called after makeInstance has inflated it.
   */
  public RangeSeekBar getSeekBar() {
    seekBar = mainLayout.findViewById(R.id.listings_filter_seekbar);
    seekBar.setOnRangeSeekBarChangeListener(this);

    return seekBar;
  }

  private View getLowUnderline() {
    if (low_underline == null) {
      low_underline = mainLayout.findViewById(R.id.higlight_low);
    }

    return low_underline;
  }

  private View getHighUnderline() {
    if (high_underline == null) {
      high_underline = mainLayout.findViewById(R.id.higlight_high);
    }

    return high_underline;
  }

  /**
   * Every range change, whether from a touch or not, goes through updateSeekBar.
   */
  @Override
  public void onRangeChanged(AbsRangeSeekBar absRangeSeekBar, int minValue, int maxValue,
                             boolean isThumbTouched) {
    updateSeekBar();
  }

  @Override
  public void onStartTrackingTouch(AbsRangeSeekBar absRangeSeekBar) {
  }

  @Override
  public void onStopTrackingTouch(AbsRangeSeekBar absRangeSeekBar) {
  }

  /**
   * Reads the shared static bar; before any makeInstance call the field is null and this throws a
   * NullPointerException.
   */
  public static int getSeekBarLowRange() {
    return seekBar.getLowRange();
  }

  public static int getSeekBarHighRange() {
    return seekBar.getHighRange();
  }

  /**
   * True only when the high thumb sits at the very end of the bar and the plus flag has been set
   * by updateSeekBar.
   */
  public static boolean getSeekBarWithPlus() {
    return seekBar.getHighRange() == seekBar.getMax() && seekBar.getIsHighPriceWithPlus();
  }
}
