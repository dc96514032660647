/*
 * Keeps one process-wide HostType in a mutable static field, which is null until assigned.
 */
package com.dranotix.voltron.datamodel;

public class HostTypeData {
  public static HostType hostType;
}
