/*
 * An abstract contract that a concrete class fills in with drawable resource ids for each event
 * category and a default image, plus a per-subcategory check for its own image. It also holds
 * three fixed, distinct result codes for the consent screen outcomes.
 */
package com.dranotix.android.shared.resource;

/**
 * The app's category images, and the result codes of the consent screen (kept apart from
 * Activity.RESULT_OK / RESULT_CANCELED).
 */
public abstract class AbstractCategoryResource {

    public static final int ONE_TRUST_CONSENT_GIVEN = 401;
    public static final int ONE_TRUST_CONSENT_NOT_GIVEN = 402;
    public static final int ONE_TRUST_CONSENT_NOT_COLLECTED = 403;

    public abstract int getMusicImageResourceId();

    public abstract int getArtTheaterImageResourceId();

    public abstract int getFamilyImageResourceId();

    public abstract int getSportImageResourceId();

    public abstract boolean hasSubCategoryImage(int categoryId, int subCategoryId);

    public abstract int getMiscImageResourceId();

    public abstract int getDefaultCategoryImageResourceId();
}
