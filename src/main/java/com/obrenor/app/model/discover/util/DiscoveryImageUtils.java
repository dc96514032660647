package com.obrenor.app.model.discover.util;

import com.obrenor.app.model.discover.DiscoveryImage;
import com.dranotix.common.TmUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Utils for discovery images
 */
public class DiscoveryImageUtils {

    /**
     * Sorts the caller's list in place by width, so the caller sees its order change. An empty
     * list ends in an exception from the nearest-width search, and a null ratio or list fails
     * before any result.
     */
    public static String getImageClosestToWidth(int width, List<DiscoveryImage> images) {
        DiscoveryImage compareImage = new DiscoveryImage();
        compareImage.setWidth(width);

        // Binary search below needs ascending width order under the same comparator, so this sort
        // has to run first.
        sortImagesByWidth(images);

        // With duplicate widths, any one of the matching images may come back; which one is not
        // fixed.
        int index = Collections.binarySearch(images, compareImage, new WidthComparator());

        // A negative index means no exact width match, so the nearest width is found by a linear
        // scan.
        if (index < 0) {
            return imageSmallestWidthDelta(images, width).getUrl();
        } else {
            // found exact width
            return images.get(index).getUrl();
        }
    }

    /**
     * Assumes the images are sorted by width and the list is not empty
     */
    private static DiscoveryImage imageSmallestWidthDelta(List<DiscoveryImage> images, int width) {
        // Walks down from the widest image until it reaches one no wider than the target. hold
        // keeps the width of the image just above that point.
        int index = images.size() - 1;
        int hold = images.get(index).getWidth();
        // The index > 0 guard stops at the first element, so a target narrower than every image
        // ends with index 0.
        while (images.get(index).getWidth() > width && index > 0) {
            hold = images.get(index).getWidth();
            index--;
        }

        // width is at least the largest image width, return largest
        if (index == images.size() - 1) {
            // Only reached when the widest image is still no wider than the target.
            return images.get(index);
        }

        // Example: widths 100, 200, 400 and target 250 stop at index 1 with hold 400, giving
        // deltaLo 50 and deltaHigh 150, so the 200-wide image wins. A tie goes to the wider image.
        int deltaLo = Math.abs(width - images.get(index).getWidth());

        // When index stops at 0 on an image still wider than the target, hold holds index 1's
        // width and index + 1 may be picked over a narrower candidate.
        int deltaHigh = Math.abs(width - hold);

        //which enclosing number is the closest to the provided width?
        return images.get((deltaLo >= deltaHigh ? index + 1 : index));
    }

    /**
     * Case-insensitive match on ratio; always returns a new list, empty if nothing matches. A null
     * ratio on an image throws.
     */
    public static List<DiscoveryImage> getImagesByRatio(String ratio, List<DiscoveryImage> discoveryImages) {
        List<DiscoveryImage> list = new ArrayList<>();

        for (DiscoveryImage discoveryImage : discoveryImages) {
            if (discoveryImage.getRatio().equalsIgnoreCase(ratio)) {
                list.add(discoveryImage);
            }
        }

        return list;
    }


    /**
     * Returns the same list object it was given, sorted in place, not a copy.
     */
    public static List<DiscoveryImage> sortImagesByWidth(List<DiscoveryImage> unsortedImages) {
        List<DiscoveryImage> sortedImages = unsortedImages;
        Collections.sort(sortedImages, new WidthComparator());

        return sortedImages;
    }

    /**
     * Returns a new list, so the input is left as it was.
     */
    public static List<DiscoveryImage> getNonFallbacks(List<DiscoveryImage> images) {
        List<DiscoveryImage> nonFallbacks = new ArrayList<>(); //hold these discovery images

        //are there non-fallback discovery images available?
        for (DiscoveryImage image : images) {
            if (!image.isFallback()) {
                nonFallbacks.add(image);
            }
        }

        return nonFallbacks;
    }



    /**
     * Preference order: 16_9 non-fallback images, then any 16_9 images, then every image, each
     * picked by nearest width. An empty input list fails in the width search.
     */
    public static String getDiscoveryImageLogic(List<DiscoveryImage> images, int width) {
        String img;

        List<DiscoveryImage> sixteenNines = getImagesByRatio("16_9", images);
        List<DiscoveryImage> nonFallbackImages = getNonFallbacks(sixteenNines);

        // TmUtil.isEmpty guards each branch so the width search is never handed an empty subset.
        if (!TmUtil.isEmpty(nonFallbackImages)) {
            //get closest width in the specific aspect ratio (16:9)
            img = getImageClosestToWidth(width, nonFallbackImages); //return the closest
        } else if(!TmUtil.isEmpty(sixteenNines)){
            //get closest width in the specific aspect ratio (16:9)
            img = getImageClosestToWidth(width, sixteenNines); //must be fall back
        } else {
            //get closest URL from list of ALL discoveryImages
            //grab a discovery image closest to the width that matches requested width...
            img = getImageClosestToWidth(width, images);
        }

        return img;
    }

    /**
     * Returns a new list of only the fallback images; the input is left as it was.
     */
    public static List<DiscoveryImage> getFallBacks(List<DiscoveryImage> images) {
        //are there fallback discovery images available?
        List<DiscoveryImage> fallBacks = new ArrayList<>(); //hold these discovery images
        for (DiscoveryImage image : images) {
            if (image.isFallback()) {
                fallBacks.add(image);
            }
        }
        return fallBacks;
    }

    /**
     * Sorts the caller's list in place and returns that same list.
     */
    public static List<DiscoveryImage> sortImagesByHeight(List<DiscoveryImage> unsortedImages) {
        List<DiscoveryImage> sortedImages = unsortedImages;
        Collections.sort(sortedImages, new HeightComparator());

        return sortedImages;
    }


    /**
     * Compare discoveryImages by width
     */
    private static final class WidthComparator implements Comparator<DiscoveryImage> {
        @Override
        public int compare(DiscoveryImage a, DiscoveryImage b) {
            // Subtraction gives ascending order; it would overflow only for widths near the int
            // limits.
            return a.getWidth() - b.getWidth();
        }
    }

    /**
     * Compare discoveryImages by height
     */
    private static final class HeightComparator implements Comparator<DiscoveryImage> {
        @Override
        public int compare(DiscoveryImage a, DiscoveryImage b) {
            // Same subtraction ordering as the width comparator, ascending by height.
            return a.getHeight() - b.getHeight();
        }
    }

}
