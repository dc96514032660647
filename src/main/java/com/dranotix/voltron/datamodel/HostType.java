/*
 * Two host regions, US and UK, used to select between them.
 */
package com.dranotix.voltron.datamodel;

public enum HostType {
  US,
  UK
}
