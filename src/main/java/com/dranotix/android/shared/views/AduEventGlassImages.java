/*
 * Compound view inflated from a layout that shows an event or artist image as a dimmed, cropped
 * background, with an inset centre image over it and a favorites button. Each getter finds its
 * child on first access and caches it in a field, and the other methods reach the children through
 * these getters. setArtistLayout reads the image_center field directly, so getCenter_Image must
 * have run first, as it does in updateInsetImagesUI(Artist). updateUiHiRes switches to a single
 * full-opacity background image.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.R;
import com.dranotix.android.shared.imagecache.PicassoImageView;

import timber.log.Timber;

public class AduEventGlassImages extends RelativeLayout {
    /**
     * Stays null until its getter first runs; the getters cache these fields.
     */
    private PicassoImageView image_background;
    private PicassoImageView image_center;

    private ImageView filter;
    private ImageButton favoritesButton;

    public AduEventGlassImages(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.tm_adu_event_image_glass, this);
    }

    public AduEventGlassImages(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.tm_adu_event_image_glass, this);
    }


    public void setArtistLayout() {
        // The cast requires the centre image's parent to be a FrameLayout. The 225 by 305 sizes
        // are raw pixels, because layout params are measured in pixels.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) image_center.getLayoutParams();
        params.height = 225;
        params.width = 305;
        getCenter_Image().setScaleType(ImageView.ScaleType.FIT_CENTER);
        getCenter_Image().setLayoutParams(params);
    }

    public void setFullSizeLayout() {
        // INVISIBLE hides the centre image but keeps its space, unlike the GONE used in
        // updateUiHiRes.
        getCenter_Image().setVisibility(INVISIBLE);
    }

    public PicassoImageView getBackground_Image() {
        if (this.image_background == null) {
            this.image_background = findViewById(R.id.background_picassoimageview);
            // The 5% upscale is applied once, at the first lookup, and is not reapplied later.
            this.image_background.setScaleX(1.05f);
            this.image_background.setScaleY(1.05f);
        }
        return image_background;
    }

    public PicassoImageView getCenter_Image() {
        if (this.image_center == null) {
            this.image_center = findViewById(R.id.center_picassoimageview);

        }
        return image_center;
    }

    public ImageButton getFavoritesButton() {
        if (this.favoritesButton == null) {
            this.favoritesButton = findViewById(R.id.favorites_button);
        }
        return this.favoritesButton;
    }

    public void updateInsetImagesUI(Event event) {
        if (event == null) {
            return;
        }

        // An alpha of 77 out of 255, about 30% opacity, dims the background behind the inset
        // image.
        getBackground_Image().setImageAlpha(77);
        getBackground_Image().setScaleType(ImageView.ScaleType.CENTER_CROP);
        getBackground_Image().loadImage(event);
        getCenter_Image().loadImage(event);

        Timber.d("============AduEventGlassImage: Event Details=============");
        Timber.d("eventTitle=" + event.getTitle());
        Timber.d("eventTapId=" + event.getTapId());
        Timber.d("eventImageUrl=" + event.getImageURL());
        Timber.d("eventHasCategoryImage=" + event.hasCategoryImage());
        Timber.d("eventHasUrlImage=" + event.hasUrlImage());
    }
    public void updateUiHiRes(String url) {
        getCenter_Image().setVisibility(GONE);
        // Restores full opacity (255) because no inset image is drawn over the background in this
        // mode.
        getBackground_Image().setImageAlpha(255);
        getBackground_Image().setScaleType(ImageView.ScaleType.CENTER_CROP);
        getBackground_Image().loadImage(url);
    }

    public void updateInsetImagesUI(Artist artist) {
        if (artist == null) {
            return;
        }
        getBackground_Image().loadImage(artist);
        getBackground_Image().setImageAlpha(77);
        getCenter_Image().loadImage(artist);
        // Only an artist with a URL image gets the fixed-size, fit-centre inset.
        if (artist.hasUrlImage()) {
            setArtistLayout();
        }
    }

    public void showFavoritesButton() {
        getFavoritesButton().setVisibility(VISIBLE);
    }

    public void updateFavoritesButton(boolean isFavorite) {
        // Updating the icon also makes the button visible, so callers need no separate show call.
        showFavoritesButton();
        if (isFavorite) {
            getFavoritesButton().setImageDrawable(getResources().getDrawable(R.drawable.tm_button_favorites_on));
        } else {
            getFavoritesButton().setImageDrawable(getResources().getDrawable(R.drawable.tm_button_favorites));
        }
    }
}
