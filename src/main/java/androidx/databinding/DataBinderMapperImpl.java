/*
 * Constructing the instance registers the app module's mapper with the merged mapper, which then
 * answers every lookup through it.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates. It adds the app module's mapper, which
 * collects the mappers of the library, checkout, shared, discovery, fansell and foryou modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dranotix.mobile.android.DataBinderMapperImpl());
  }
}
