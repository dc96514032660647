/*
 * Subclasses the material library's range slider only to offer the two-argument constructor that
 * layout inflation calls, passing the XML attributes straight through, with no behaviour of its
 * own.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.slider.RangeSlider;

/**
 * The price filter's range slider (material's RangeSlider).
 */
public class MaterialRangeSlider extends RangeSlider {

    public MaterialRangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
