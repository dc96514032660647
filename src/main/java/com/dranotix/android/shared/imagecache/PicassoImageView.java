/*
 * Each loadImage overload reduces its model to a URL string and ends in loadImage(String), which
 * either shows the placeholder or starts a Picasso request into this view. size and
 * placeholderResId are per-view state read at load time, so they must be set before loadImage is
 * called.
 */
package com.dranotix.android.shared.imagecache;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.squareup.picasso.Picasso;
import com.dranotix.android.shared.R;
import com.dranotix.voltron.datamodel.SearchResultsEventData;

/**
 * An image view that loads its picture through Picasso, at the size set for it (when one is).
 */
public class PicassoImageView extends AppCompatImageView {

    private ImageDimension size;
    /**
     * Used until setPlaceholderResId replaces it.
     */
    private int placeholderResId = R.drawable.for_you_placeholder;

    public PicassoImageView(Context context) {
        super(context);
    }

    public PicassoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PicassoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSize(ImageDimension size) {
        this.size = size;
    }

    /**
     * The picture shown while loading and when there is no URL.
     */
    public void setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    public void loadImage(Event event) {
        loadImage(event == null ? null : event.getImageURL());
    }

    public void loadImage(Artist artist) {
        loadImage(artist == null ? null : artist.getImageUrl());
    }

    /**
     * Loads the image picked for a search-result event (url); without one, the event's first image.
     */
    public void loadImage(SearchResultsEventData event, String url) {
        // An empty picked URL falls back to the first image. If the event, its list or that image
        // gives nothing, the URL stays empty and the placeholder is shown.
        if (TextUtils.isEmpty(url) && event != null && event.images() != null && !event.images().isEmpty()) {
            url = event.images().get(0).url();
        }
        loadImage(url);
    }

    public void loadImage(String url) {
        if (TextUtils.isEmpty(url)) {
            // Cancels any earlier request for this view, so a slow load of a previous URL cannot
            // later replace the placeholder, as could happen when the view is reused.
            Picasso.get().cancelRequest(this);
            setImageResource(placeholderResId);
            return;
        }
        com.squareup.picasso.RequestCreator request = Picasso.get().load(url).placeholder(placeholderResId);
        if (size != null) {
            float density = getResources().getDisplayMetrics().density;
            // Picasso's centerCrop needs a target size, so it is only added together with resize.
            // The int cast truncates: 106 dp at density 2.625 is 278.25, which gives 278 pixels.
            request = request.resize((int) (size.getWidthDp() * density), (int) (size.getHeightDp() * density)).centerCrop();
        }
        request.into(this);
    }
}
