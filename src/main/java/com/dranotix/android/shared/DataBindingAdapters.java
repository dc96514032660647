/*
 * Static binding adapters that the data binding runtime calls when a layout sets imageUrl or
 * textColor on a view.
 */
package com.dranotix.android.shared;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.squareup.picasso.Picasso;

/**
 * Binding adapters of the layouts: images by URL, text colours by value.
 */
public class DataBindingAdapters {

    @BindingAdapter("imageUrl")
    public static void loadImageUrl(ImageView view, String url) {
        // A null or empty URL shows the placeholder at once; otherwise Picasso shows it until the
        // download lands.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.for_you_placeholder);
        } else {
            Picasso.get().load(url).placeholder(R.drawable.for_you_placeholder).into(view);
        }
    }

    @BindingAdapter("textColor")
    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }
}
