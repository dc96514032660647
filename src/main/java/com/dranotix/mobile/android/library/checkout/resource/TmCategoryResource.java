/*
 * Supplies the checkout library's drawable ids for event category images to the shared
 * category-resource base class, with one image each for music, arts and theater, family and
 * sports. Misc and default have no drawables of their own and resolve to the arts image.
 * Subcategory images are switched off, so callers fall back to the top-level category image.
 */
package com.dranotix.mobile.android.library.checkout.resource;

import com.dranotix.android.shared.resource.AbstractCategoryResource;
import com.dranotix.mobile.android.library.checkout.R;

/**
 * Category image resources for the checkout library.
 */
public class TmCategoryResource extends AbstractCategoryResource {
    public static final int CATEGORY_IMAGE_MUSIC = R.drawable.tm_category_image_music;
    public static final int CATEGORY_IMAGE_ART_THEATER = R.drawable.tm_category_image_arts;
    public static final int CATEGORY_IMAGE_FAMILY = R.drawable.tm_category_image_family;
    public static final int CATEGORY_IMAGE_SPORTS = R.drawable.tm_category_image_sports;

    /**
     * Misc is an alias rather than a separate drawable, and default chains through misc, so
     * changing the arts drawable also changes both the misc and the default images.
     */
    public static final int CATEGORY_IMAGE_MISC = CATEGORY_IMAGE_ART_THEATER;
    public static final int CATEGORY_IMAGE_DEFAULT = CATEGORY_IMAGE_MISC;

    @Override
    public int getMusicImageResourceId() {
        return CATEGORY_IMAGE_MUSIC;
    }

    @Override
    public int getArtTheaterImageResourceId() {
        return CATEGORY_IMAGE_ART_THEATER;
    }

    @Override
    public int getFamilyImageResourceId() {
        return CATEGORY_IMAGE_FAMILY;
    }

    @Override
    public int getSportImageResourceId() {
        return CATEGORY_IMAGE_SPORTS;
    }

    @Override
    public boolean hasSubCategoryImage(int categoryId, int subCategoryId) {
        // subcategory images are not used
        return false;
    }

    @Override
    public int getMiscImageResourceId() {
        return CATEGORY_IMAGE_MISC;
    }

    @Override
    public int getDefaultCategoryImageResourceId() {
        return CATEGORY_IMAGE_DEFAULT;
    }
}
