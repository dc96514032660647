/*
 * Holds the integer ids that data binding uses for layout variables and observable properties in
 * this module.
 */
package com.dranotix.mobile.fansell;

/**
 * Data binding variable ids; _all is 0 and the rest are numbered from 1 in alphabetical order, so
 * changing one shifts the others.
 */
public class BR {
  /**
   * Notifying id 0 refreshes every binding expression, not just one property.
   */
  public static final int _all = 0;
  public static final int artist = 1;
  public static final int attraction = 2;
  public static final int date = 3;
  public static final int event = 4;
  public static final int eventAttraction = 5;
  public static final int eventDate = 6;
  public static final int featuredAttraction = 7;
  public static final int forYouModel = 8;
  public static final int fragment = 9;
  public static final int imageUrl = 10;
  public static final int justAnnounced = 11;
  public static final int justAnnouncedAdapter = 12;
  public static final int key = 13;
  public static final int lineUpAdapter = 14;
  public static final int listener = 15;
  /**
   * The order is case-sensitive: mViewModel comes before model because uppercase V sorts ahead of
   * o.
   */
  public static final int mViewModel = 16;
  public static final int model = 17;
  public static final int moreToLoveParentAdapter = 18;
  public static final int name = 19;
  /**
   * Example: adding a variable named venue would take 21, moving weThinkYouLove,
   * weThinkYoullLoveAdapter and yourFavoritesAdapter to 22, 23 and 24.
   */
  public static final int value = 20;
  public static final int weThinkYouLove = 21;
  public static final int weThinkYoullLoveAdapter = 22;
  public static final int yourFavoritesAdapter = 23;
}
