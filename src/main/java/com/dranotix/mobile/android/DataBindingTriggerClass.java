/*
 * Declares an empty public class with no members.
 */
package com.dranotix.mobile.android;

public class DataBindingTriggerClass {}
