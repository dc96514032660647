package com.obrenor.app.model;

import java.io.Serializable;

/**
 * One price bucket of a resale price histogram.
 */
public class HistogramBucket implements Serializable {
}
