/*
 * Picks an image URL from a list of discovery images for a target display width. Selection prefers
 * 16:9 images that are not fallbacks, then any 16:9 image, then the whole list, and within the
 * chosen set returns an exact width match or else the nearest width. The width search sorts the
 * list it is given in place, so callers see their list reordered by ascending width.
 */
package com.dranotix.mobile.android.library.util;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.common.TmUtil;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;
import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DiscoveryImageUtilsForVoltron {

    private DiscoveryImageUtilsForVoltron() {
    }

    public static String getImageClosestToWidth(int inputWidth, List<DiscoveryImageData> images) {
        // Sorting first is required for the binary search below.
        sortImagesByWidth(images);
        // do a binary search of the widths
        // if a perfect width is found, return it
        List<Integer> widths = new ArrayList<Integer>();
        for (int x = 0; x < images.size(); x++) {
            widths.add(images.get(x).width());
        }

        // A negative index means there is no exact width match. An empty list returns no image.
        int index = Collections.binarySearch(widths, inputWidth, new WidthComparator());

        // With duplicate widths the binary search may land on any of the matching images.
        if (index >= 0 && !images.isEmpty()) {
            return images.get(index).url();
        } else {
            if (images.isEmpty()) {
                return null;
            }
            // No exact match, so the nearest width is chosen from the sorted list.
            DiscoveryImageData image = imageSmallestWidthDelta(images, inputWidth);

            return image.url();
        }

    }

    /**
     * Expects images sorted by ascending width and returns the one whose width is nearest the
     * input, with ties going to the wider image.
     */
    private static DiscoveryImageData imageSmallestWidthDelta(List<DiscoveryImageData> images, int inputWidth) {

        int size = images.size();
        int index = size - 1;
        int prevWidth = images.get(index).width();

        // Walks down from the widest image until reaching one no wider than the input, or index 0;
        // prevWidth keeps the width just above that point.
        while (images.get(index).width() > inputWidth && index > 0) {
            prevWidth = images.get(index).width();
            index--;
        }

        // The widest image is already no wider than the input, so it is the closest.
        if (index == size - 1) {
            return images.get(index);
        }

        // For widths 100, 300, 640 and input 400, the loop stops at 300 with prevWidth 640; the
        // distances are 100 and 240, so 300 wins.
        int dBigger = Math.abs(inputWidth - images.get(index).width());
        int dSmaller = Math.abs(inputWidth - prevWidth);

        // For input 50 the loop stops at index 0 (width 100) with prevWidth 300; 50 beats 250, so
        // width 100 is returned.
        if (dBigger < dSmaller) {
            return images.get(index);
        } else {
            return images.get(index + 1);
        }


    }

    public static List<DiscoveryImageData> getImagesByRatio(String ratio, List<DiscoveryImageData> images) {
        List<DiscoveryImageData> returnImages = new ArrayList<DiscoveryImageData>();
        for (DiscoveryImageData image : images) {
            // Ratio matching ignores case.
            if (image.ratio().equalsIgnoreCase(ratio)) {
                returnImages.add(image);
            }

        }
        return returnImages;
    }

    public static List<DiscoveryImageData> sortImagesByWidth(List<DiscoveryImageData> images) {
        Collections.sort(images, new SortComparator());
        return images;
    }

    public static List<DiscoveryImageData> getNonFallbacks(List<DiscoveryImageData> images) {
        List<DiscoveryImageData> returnImages = new ArrayList<DiscoveryImageData>();
        for (DiscoveryImageData image : images) {
            if (image.fallback() == false) {
                returnImages.add(image);
            }

        }

        return returnImages;
    }

    /**
     * The filtered lists are new, so only the last branch reorders the caller's list.
     */
    public static String getDiscoveryImageLogic(List<DiscoveryImageData> images, int targetWidth) {
        List<DiscoveryImageData> sixteenByNineImages = getImagesByRatio("16_9", images); // order is kept

        List<DiscoveryImageData> staticImages = getNonFallbacks(sixteenByNineImages);

        if (!TmUtil.isEmpty(staticImages)) {
            return getImageClosestToWidth(targetWidth, staticImages);
        } else if (!TmUtil.isEmpty(sixteenByNineImages)) {
            return getImageClosestToWidth(targetWidth, sixteenByNineImages);
        } else {
            return getImageClosestToWidth(targetWidth, images);
        }
    }

    public static List<DiscoveryImageData> getFallBacks(List<DiscoveryImageData> images) {
        List<DiscoveryImageData> returnImages = new ArrayList<DiscoveryImageData>();
        for (DiscoveryImageData image : images) {
            if (image.fallback() == true) {
                returnImages.add(image);
            }

        }

        return returnImages;
    }

    private static final class WidthComparator implements Comparator<Integer> {
        @Override
        public int compare(Integer r, Integer s) {
            return r - s;
        }
    }

    private static final class HeightComparator implements Comparator<Integer> {
        @Override
        public int compare(Integer r, Integer s) {
            return r - s;
        }
    }

    /**
     * Orders images by ascending width for the sort that precedes the binary search.
     */
    private static final class SortComparator implements Comparator<DiscoveryImageData> {

        @Override
        public int compare(DiscoveryImageData lhs, DiscoveryImageData rhs) {
            return lhs.width() - rhs.width();
        }
    }

    /**
     * Chooses the legacy ID field by the package's country suffix, compared ignoring case; any
     * suffix other than the five listed gets the AU ID.
     */
    public static String getLegacyId(DiscoveryMultiImageData.TmLegacyData tmLegacyData) {

        if (SharedToolkit.getPackageNameCountrySuffix().equalsIgnoreCase("NA")) {
            return tmLegacyData.usID();
        } else if (SharedToolkit.getPackageNameCountrySuffix().equalsIgnoreCase("UK")) {
            return tmLegacyData.ukID();
        } else if (SharedToolkit.getPackageNameCountrySuffix().equalsIgnoreCase("IE")) {
            return tmLegacyData.ieID();
        } else if (SharedToolkit.getPackageNameCountrySuffix().equalsIgnoreCase("NZ")) {
            return tmLegacyData.nzID();
        } else if (SharedToolkit.getPackageNameCountrySuffix().equalsIgnoreCase("MX")) {
            return tmLegacyData.mxID();
        } else {
            return tmLegacyData.auID();
        }

    }

}
