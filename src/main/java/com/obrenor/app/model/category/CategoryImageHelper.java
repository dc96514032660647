package com.obrenor.app.model.category;

import com.obrenor.app.Utils;
import com.dranotix.common.TmUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class to handle all category images.
 */
public class CategoryImageHelper {

    private static Logger logger = LoggerFactory.getLogger(CategoryImageHelper.class);

    /**
     * Given an image url return the category id
     *
     * @param imageUrl image url to get the category id from
     * @return category id
     */
    public static int getCategoryId(String imageUrl) {
        // Turns "CATEGORY_URL:42" into 42; anything without the prefix, or with a non-numeric
        // rest, gives -1.
        if (isCategoryImageURL(imageUrl)) {
            int categoryId = -1;

            // The rest of the string must be a plain integer; "CATEGORY_URL:abc" fails to parse
            // and falls through to -1.
            String sCategoryId = imageUrl.replace(Category.CATEGORY_PREFIX_URL, "");

            try {
                categoryId = Integer.parseInt(sCategoryId);
                return categoryId;
            } catch (NumberFormatException e) {
                logger.debug("Event.getDefaultCategoryImageResource this is not a parent category id: " + imageUrl);
            }
        }

        return -1;
    }

    /**
     * Generic function to convert image url, hides all logic from view layer.
     *
     * @param categories the list of categories
     * @return converted image URL
     */
    public static String getConvertedImageURL(String imageUrl, List<Category> categories) {
        //if default or cannot find a parent category id...
        if ((isDefaultImageUrl(imageUrl) || TmUtil.isEmpty(imageUrl)) && (categories != null && categories.size() > 0)) {
            // Only the first category decides the image; later ones are ignored.
            int parentCategoryId = categories.get(0).getParentId();
            int categoryId = categories.get(0).getId();

            //determine if we have valid image for the categories
            if (Utils.hasSubCategoryImage(parentCategoryId, categoryId)) {
                imageUrl = Category.CATEGORY_PREFIX_URL + categoryId;
            } else {
                imageUrl = Category.CATEGORY_PREFIX_URL + parentCategoryId;
            }
        }

        // Non-default, non-empty URLs and empty category lists pass through unchanged.
        return imageUrl;
    }

    /**
     * Check if it is default image url or not.
     *
     * @param imageUrl image url
     * @return true if it is default image url
     */
    public static boolean isDefaultImageUrl(String imageUrl) {
        if (isImageUrl(imageUrl)) {
            // Compared case-insensitively against the app's default event image.
            return Utils.getEventDefaultImageUrl().equalsIgnoreCase(imageUrl);
        }

        return false;
    }

    /**
     * Check if it is a real image URL
     *
     * @param imageUrl image url
     * @return true if it is a real image Url
     */
    public static boolean isImageUrl(String imageUrl) {
        if (TmUtil.isEmpty(imageUrl)) {
            return false;
        } else if (imageUrl.indexOf("http") > -1 || imageUrl.indexOf("https") > -1) {
            return true;
        }

        return false;
    }

    /**
     * Check event is category url image or not.
     *
     * @param imageUrl  the image url to check
     * @return true if category url image.
     */
    public static boolean isCategoryImageURL(String imageUrl) {
        return !TmUtil.isEmpty(imageUrl) && imageUrl.startsWith(Category.CATEGORY_PREFIX_URL);
    }
}
