/*
 * Keeps a newest-first history of up to five location searches in a static size-limited stack and
 * persists it as one semicolon-delimited preference string. Reads and upserts call lazyInit first,
 * which loads the stack from the preference once per process. Each upsert pushes onto the stack
 * and then rewrites the whole string from the stack's newest-first list. Clearing empties both the
 * stack and the preference.
 */
package com.dranotix.mobile.android.library.location;

import com.obrenor.app.model.LocationSearch;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.mobile.discovery.data.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

public class LocationSearchHelper {

  private static int SIZE = 5;

  private static FiniteStack<LocationSearch> history;

  public static List<LocationSearch> getAllLocationSearch() {
    lazyInit();
    return history.asList();
  }

  /**
   * City and state come from splitting the localized name, so "Austin, TX" gives city "Austin" and
   * state "TX"; country is the upper-cased country code, and a non-numeric market ID makes
   * Integer.valueOf throw.
   */
  public static void upsertLocationSearch(Location location) {

    if (location == null)
      return;

    LocationSearch search = new LocationSearch();
    search.setCity(getLocalityFromLocalizedName(location.getLocalizedName()));
    search.setState(getStateFromLocalizedName(location.getLocalizedName()));
    search.setLatitude(location.getLatitude());
    search.setLongitude(location.getLongitude());
    search.setMarketId(Integer.valueOf(location.getMarketID()));
    search.setMarketName(location.getMarketName());
    search.setCountryCode(location.getCountryCode());
    search.setCountry(location.getCountryCode().toUpperCase());

    upsertLocationSearch(search);
  }

  public static void upsertLocationSearch(LocationSearch locationSearch){
    if (locationSearch == null)
      return;

    lazyInit();

    // Pushing an equal entry moves it to the top instead of duplicating it, and the whole history
    // is then rewritten, so the preference matches the stack.
    history.push(locationSearch);

    StringBuilder sb = new StringBuilder();
    for(LocationSearch search : history.asList()){
      // Each entry writes eight fields, each followed by ";", newest entry first; null fields are
      // appended as the text "null", which lazyInit turns back into null.
      sb.append(search.getCity()).append(";")
        .append(search.getState()).append(";")
        .append(search.getCountry()).append(";")
        .append(search.getCountryCode()).append(";")
        .append(search.getLatitude()).append(";")
        .append(search.getLongitude()).append(";")
        .append(search.getMarketId()).append(";")
        .append(search.getMarketName()).append(";");
    }

    MemberPreference.setLocationSearchHistory(SharedToolkit.getApplicationContext(), sb.toString());
  }

  public static void clearLocationSearchHistory(){
    // The history stays non-null after clearing, so lazyInit does not reload the emptied
    // preference.
    if (history != null)
      history.clear();
    MemberPreference.setLocationSearchHistory(SharedToolkit.getApplicationContext(), "");
  }

  private static void lazyInit(){
    if (history == null){
      history = new FiniteStack<>(SIZE);
      String data = MemberPreference.getLocationSearchHistory(SharedToolkit.getApplicationContext());

      // Limit -1 keeps the empty piece after the final ";", so n entries give 8n+1 pieces and the
      // loop stops before that last one; an empty preference gives one piece and loads nothing.
      String[] splitData = data.split(";", -1);
      List<LocationSearch> list = new ArrayList<>(SIZE);
      if (splitData.length > 1){
        for (int i = 0 ; i < splitData.length - 1;) {
          LocationSearch search = new LocationSearch();
          search.setCity(handleNullString(splitData[i++]));
          search.setState(handleNullString(splitData[i++]));
          search.setCountry(handleNullString(splitData[i++]));
          search.setCountryCode(handleNullString(splitData[i++]));
          search.setLatitude(Double.valueOf(splitData[i++]));
          search.setLongitude(Double.valueOf(splitData[i++]));
          search.setMarketId(Integer.valueOf(splitData[i++]));
          search.setMarketName(handleNullString(splitData[i++]));
          list.add(search);
        }

        // The string is stored newest first, so reversing before pushing leaves the newest entry
        // on top.
        Collections.reverse(list);

        for (LocationSearch search : list) {
          history.push(search);
        }
      }

    }
  }

  private static String handleNullString(String s){
    return "null".equals(s) ? null : s;
  }

  private static String getStateFromLocalizedName(String localizedName) {
    String state = "";

    if (localizedName != null && localizedName.contains(",")) {
      if(localizedName.indexOf(", ")+2 <= localizedName.length()) {
        state = localizedName.substring(localizedName.indexOf(", ") + 2);
      }
    }
    return state;
  }

  private static String getLocalityFromLocalizedName(String localizedName) {
    String locality = "";
    if (localizedName != null && localizedName.contains(",")) {
      locality = localizedName.substring(0, localizedName.indexOf(','));
    }
    return locality;
  }

  private static class FiniteStack<E> extends Stack<E> {
    private final int limit;

    public FiniteStack(int limit) {
      this.limit = limit;
    }

    @Override
    public E push(E e) {
      // An equal element already present moves to the top; otherwise a full stack drops index 0,
      // its oldest entry, so the size stays within limit.
      if (super.contains(e)) {
        super.remove(e);
      } else if (size() == limit) {
        super.remove(0);
      }
      return super.push(e);
    }

    public synchronized List<E> asList() {
      // Returns a copy ordered from top to bottom, newest first, so changing the list does not
      // change the stack.
      ArrayList<E> arr = new ArrayList<>(this);
      Collections.reverse(arr);
      return arr;
    }
  }
}
