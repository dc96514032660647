/*
 * Plain holder for a histogram: a bucket count, a bucket type string and the list of buckets.
 */
package com.obrenor.app.model.resale;

import com.obrenor.app.model.HistogramBucket;

import java.util.List;

public class Histogram {

    /**
     * Set independently of buckets; nothing here keeps it equal to the list size.
     */
    private int bucketCount;
    /**
     * Free text; no values are checked.
     */
    private String bucketType;
    private List<HistogramBucket> buckets;

    public int getBucketCount() {
        return bucketCount;
    }

    public void setBucketCount(int bucketCount) {
        this.bucketCount = bucketCount;
    }

    public String getBucketType() {
        return bucketType;
    }

    public void setBucketType(String bucketType) {
        this.bucketType = bucketType;
    }

    public List<HistogramBucket> getBuckets() {
        return buckets;
    }

    public void setBuckets(List<HistogramBucket> buckets) {
        this.buckets = buckets;
    }
}
