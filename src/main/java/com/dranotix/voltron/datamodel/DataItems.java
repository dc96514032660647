/*
 * Wraps a list of UserItem values as its only property, set through items on the builder returned
 * by builder().
 */
package com.dranotix.voltron.datamodel;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class DataItems {

  public static Builder builder() {
    return new AutoValue_DataItems.Builder();
  }

  public abstract List<UserItem> items();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder items(List<UserItem> items);

    public abstract DataItems build();
  }

}
