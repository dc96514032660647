/*
 * Resolves a circular brand badge drawable from a logo URL and a fallback resource id, both kept
 * in private SharedPreferences. The setters store these values, and the URL setter also starts a
 * Picasso prefetch. loadBrandLogoImage picks a URL load, a resource load or no load at all. It
 * hands a BrandLogoTarget to Picasso, and the target passes each bitmap it receives to
 * makeAvatarBadge. makeAvatarBadge stacks a ring, a branding-colour disc, and either the cropped
 * image or the team initials.
 */
package com.dranotix.presencesdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.customui.TextDrawable;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.TMLoginApi;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class BrandLogoHelper {
    /**
     * The same preferences file holds the resource id under this key as it stands, and each URL
     * under a key suffixed with a theme string.
     */
    private static final String BRAND_LOGO_PREFS = "presence_sdk_brand_logo_prefs";
    private static final String BRAND_LOGO_RES_ID = "brand_logo_res_id_";
    private static final String BRAND_LOGO_URL = "brand_logo_url_";
    private static final int INVALID_RES_ID = 0;
    /**
     * Strong references to in-flight targets, so that Picasso's weakly held targets are not
     * collected before a callback arrives; a target is removed on load or failure.
     */
    private static Set<Target> targets = new HashSet<>();

    public static void setBrandLogoResourceId(final Context context, final int resId) {
        if (context == null) {
            return;
        }

        // commit() writes synchronously, so a later getBrandLogoResourceId sees the new value at
        // once.
        getPreferences(context).edit().putInt(BRAND_LOGO_RES_ID, resId).commit();
    }

    private static int getBrandLogoResourceId(final Context context) {
        if (context == null) {
            return INVALID_RES_ID;
        }

        return getPreferences(context).getInt(BRAND_LOGO_RES_ID, INVALID_RES_ID);
    }

    public static void setBrandLogoUrl(Context context, String theme, String brandLogoUrl) {
        // The literal text "null" is treated like a missing URL, so the preference is cleared and
        // no prefetch starts.
        if ("null".equals(brandLogoUrl)) {
            brandLogoUrl = null;
        }
        if (context != null) {
            getPreferences(context).edit().putString(BRAND_LOGO_URL + theme, brandLogoUrl).commit();
        }
        // If we have a URL to retrieve from the server, start the download now
        if (!TextUtils.isEmpty(brandLogoUrl)) {
            // fetch() only warms Picasso's cache, so a later load of the same URL can be served
            // without a fresh download.
            Picasso.get().load(brandLogoUrl).fetch();
        }
    }

    private static String getBrandLogoUrl(final Context context, String theme) {
        if (context == null) {
            return null;
        }

        return getPreferences(context).getString(BRAND_LOGO_URL + theme, null);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(BRAND_LOGO_PREFS, Context.MODE_PRIVATE);
    }

    public static void loadBrandLogoImage(Context context, int logoSizeDp, final LogoImageLoadedListener listener) {
        if (context != null) {
            // The URL is looked up under a key suffixed with the ARCHTICS client id, so it is
            // found only if setBrandLogoUrl was called with that id as its theme.
            final String brandLogoUrl =
                    getBrandLogoUrl(context, ConfigManager.getInstance(context).getClientId(TMLoginApi.BackendName.ARCHTICS));
            final int brandLogoResId = getBrandLogoResourceId(context);
            final Target target = new BrandLogoTarget(context, logoSizeDp, listener);
            targets.add(target);
            // Priority: URL (with the resource as placeholder when one is set), then resource
            // alone, then an initials badge delivered synchronously; with no listener the last
            // case does nothing.
            if (!TextUtils.isEmpty(brandLogoUrl)) {
                RequestCreator creator = Picasso.get().load(brandLogoUrl);
                if (brandLogoResId != INVALID_RES_ID) {
                    creator = creator.placeholder(brandLogoResId);
                }
                creator.into(target);
            } else if (brandLogoResId != INVALID_RES_ID) {
                Picasso.get().load(brandLogoResId).into(target);
            } else if (listener != null) {
                Drawable drawable = makeAvatarBadge(context, logoSizeDp, null);
                listener.onLogoImageLoaded(drawable);
            }
        }
    }

    /**
     * Adapts Picasso callbacks to the listener; the listener can fire twice, once from
     * onPrepareLoad and again when the final bitmap arrives.
     */
    private static class BrandLogoTarget implements Target {

        private Context context;
        private int size;
        private LogoImageLoadedListener listener;

        BrandLogoTarget(Context context, int size, LogoImageLoadedListener listener) {
            this.context = context;
            this.size = size;
            this.listener = listener;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            if (listener != null) {
                Drawable drawable = makeAvatarBadge(context, size, bitmap);
                listener.onLogoImageLoaded(drawable);
            }

            targets.remove(this);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // On failure the listener is not called again, so the caller keeps whatever
            // onPrepareLoad gave it.
            targets.remove(this);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            // Only a BitmapDrawable placeholder yields an image; any other placeholder, or none,
            // produces the initials badge.
            if (listener != null) {
                Bitmap bitmap = null;
                if (placeHolderDrawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) placeHolderDrawable).getBitmap();
                }
                Drawable drawable = makeAvatarBadge(context, size, bitmap);
                listener.onLogoImageLoaded(drawable);
            }
        }
    }

    private static Drawable makeAvatarBadge(final @NonNull Context context, final int sizeInDp, final @Nullable Bitmap bitmap) {
        final int size = (int) DeviceDimensionHelper.convertDpToPixel(sizeInDp, context);
        // The ring is 1dp wide; at density 2 a 40dp badge gives size 80, ringSize 2, innerSize 76.
        final int ringSize = (int) DeviceDimensionHelper.convertDpToPixel(1, context);
        final int serverRequestedColor = PresenceSdkBrandingColor.getBrandingColor(context);
        final int teamNameInitialsColor =
                ContextCompat.getColor(context, R.color.presence_sdk_transfer_edit_text_border);

        final int mainTextColor = PresenceSdkThemeUtil.getTheme(context).getColor();

        final ShapeDrawable outerBorder = new ShapeDrawable(new OvalShape());
        outerBorder.setIntrinsicWidth(size);
        outerBorder.setIntrinsicHeight(size);
        outerBorder.getPaint().setColor(teamNameInitialsColor);
        // Under LayerDrawable's default nesting, this padding insets the later layers by the ring
        // width, leaving the outer oval visible as a border.
        outerBorder.setPadding(ringSize, ringSize, ringSize, ringSize);

        final int innerSize = size - (ringSize * 2);
        final ShapeDrawable inner = new ShapeDrawable(new OvalShape());
        inner.setIntrinsicWidth(innerSize);
        inner.setIntrinsicHeight(innerSize);
        inner.getPaint().setColor(serverRequestedColor);

        LayerDrawable avatarAndBorderDrawable;
        if (bitmap != null) {
            final int bitmapWidth = bitmap.getWidth();
            final int bitmapHeight = bitmap.getHeight();
            final int squareAlignWidthOffset;
            final int squareAlignHeightOffset;
            final float resizeScale;
            final int minLength;
            // A square bitmap takes the portrait branch with zero offsets. For innerSize 100 and a
            // 400x200 bitmap: scale 0.5, x offset 100, a 200x200 crop, scaled to 100x100.
            if (bitmapWidth > bitmapHeight) {
                // Landscape, compute offsets so that we crop the sides to a centered square
                resizeScale = ((float) innerSize) / bitmapHeight;
                squareAlignWidthOffset = (bitmapWidth - bitmapHeight) / 2;
                squareAlignHeightOffset = 0;
                minLength = bitmapHeight;
            } else {
                // Portrait, compute offsets so that we crop top and bottom to a centered square
                resizeScale = ((float) innerSize) / bitmapWidth;
                squareAlignWidthOffset = 0;
                squareAlignHeightOffset = (bitmapHeight - bitmapWidth) / 2;
                minLength = bitmapWidth;
            }

            final Bitmap clippedBitmap =
                    Bitmap.createBitmap(bitmap, squareAlignWidthOffset, squareAlignHeightOffset, minLength, minLength);

            // Scale the bitmap to the inner circle's size
            final int newDimension = (int) (minLength * resizeScale);
            // The filter flag is false, so the scaling uses nearest-neighbour sampling rather than
            // bilinear smoothing.
            final Bitmap scaledBitmap = Bitmap.createScaledBitmap(clippedBitmap, newDimension, newDimension, false);

            final RoundedBitmapDrawable roundedDrawable =
                    RoundedBitmapDrawableFactory.create(context.getResources(), scaledBitmap);
            // setCircular clips the square bitmap to a circle that sits over the inner disc.
            roundedDrawable.setCircular(true);
            avatarAndBorderDrawable = new LayerDrawable(new Drawable[]{outerBorder, inner, roundedDrawable});
        } else {
            // No image to display, do default image with initials
            final String teamName = ConfigManager.getInstance(context).getTeamDisplayName();
            char firstInitial = '?';
            char secondInitial = '\0';
            if (!TextUtils.isEmpty(teamName)) {
                // Splitting on single spaces means a leading space gives an empty first token,
                // which leaves firstInitial as '?'. A missing second word leaves secondInitial at
                // its '\0' default.
                String[] teamNameSplit = teamName.split(" ");
                if (teamNameSplit.length > 0 && !TextUtils.isEmpty(teamNameSplit[0])) {
                    firstInitial = teamNameSplit[0].charAt(0);
                }
                if (teamNameSplit.length > 1 && !TextUtils.isEmpty(teamNameSplit[1])) {
                    secondInitial = teamNameSplit[1].charAt(0);
                }
            }

            // Upper-casing uses the device locale, so results can differ by locale (for example, a
            // Turkish dotless I).
            final String initialsString = ("" + firstInitial + secondInitial).toUpperCase(Locale.getDefault());

            // The text height is 54% of the inner circle: innerSize 76 gives about 41px.
            final float initialsTextSize = (float) innerSize * 0.54f;

            final TextDrawable initialsDrawable = new TextDrawable(context);
            initialsDrawable.setTextColor(mainTextColor);
            initialsDrawable.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialsTextSize);
            initialsDrawable.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            initialsDrawable.setText(initialsString);

            avatarAndBorderDrawable = new LayerDrawable(new Drawable[]{outerBorder, inner, initialsDrawable});
            final int initialsWidth = initialsDrawable.getIntrinsicWidth();
            final int initialsHeight = initialsDrawable.getIntrinsicHeight();
            final int innerDrawableHalf = innerSize / 2;
            // Layer #2 is the initials drawable. Inset it so the text is centered within the inner circle.
            avatarAndBorderDrawable.setLayerInset(
                    2, innerDrawableHalf - (initialsWidth / 2), innerDrawableHalf - (initialsHeight / 2), 0, 0);
        }

        return avatarAndBorderDrawable;
    }

    /**
     * May be called once or twice per load request, and with a newly built drawable each time.
     */
    public interface LogoImageLoadedListener {
        void onLogoImageLoaded(Drawable drawable);
    }
}
