/*
 * Holds the current discovery search and filter state in one shared instance: a date range,
 * comma-joined category and sub-category IDs, a search query with its optional suggestion, and a
 * set of flags recording which of these are active. Setters write the values and raise their flag,
 * the is-methods read only the flags, and the clear methods reset values and flags together.
 * Setting category filters wipes any search and date state first, while date filters and search
 * queries only add to what is there.
 */
package com.dranotix.mobile.android.library.util;

import com.obrenor.app.model.SearchSuggestion;
import com.obrenor.app.model.category.Category;
import com.obrenor.app.model.category.CategoryMap;

import java.text.SimpleDateFormat;
import java.util.EnumSet;
import java.util.TimeZone;

public class DiscoverSearchFilterUtils {

    /**
     * Created lazily on first request; every caller afterwards shares the same state.
     */
    private static DiscoverSearchFilterUtils singletonInstance = null;

    private String filterStartDate = null;
    private String filterEndDate = null;
    private String filterCategories = null;
    private String filterSubCategories = null;
    private String searchQuery = null;
    private SearchSuggestion searchSuggestion;
    /**
     * Tracks which kinds of filtering or searching are active; always reached through
     * getResultStates so it is never null when used.
     */
    private EnumSet<DiscoverySearchType> resultStates;

    private DiscoverSearchFilterUtils() {
    }

    public static DiscoverSearchFilterUtils getSingletonInstance() {
        if (singletonInstance == null) {
            singletonInstance = new DiscoverSearchFilterUtils();
        }

        return singletonInstance;
    }

    /**
     * Creates an empty flag set on first use, so the is-methods return false before anything has
     * been set.
     */
    private EnumSet<DiscoverySearchType> getResultStates() {
        if (resultStates == null) {
            resultStates = EnumSet.noneOf(DiscoverySearchType.class);
        }

        return resultStates;
    }

    public void setCategoryFilters(CategoryMap categoryMap) {
        // Clears search and date state too, so a category selection starts from a fresh state
        // rather than combining with an earlier query.
        clearAllSearchAndFilters();

        setResultsFilteredCategory(true);

        // Assemble LIST of selected categories and sub cats
        StringBuilder selectedCategoriesString = new StringBuilder();
        StringBuilder selectedSubCategoriesString = new StringBuilder();

        for (int i = 0; i < categoryMap.size(); i++) {
            Category category = categoryMap.getCategoryByIndex(i);
            // A parent ID of -1 marks a top-level category; any other selected entry counts as a
            // sub-category.
            if (category.getParentId() == -1 && category.isSelected()) {
                // Category
                selectedCategoriesString.append(category.getId());

                // A comma follows each selected ID unless its category is the map's last item;
                // with selected top-level IDs 1 and 2, and 2 last, the result is "1,2".
                if (!categoryMap.isLastItem(category)) {
                    selectedCategoriesString.append(",");
                }
            } else if (category.isSelected()) {
                // Sub-category
                selectedSubCategoriesString.append(category.getId());

                if (!categoryMap.isLastItem(category)) {
                    selectedSubCategoriesString.append(",");
                }
            }
        }

        filterCategories = selectedCategoriesString.toString();
        filterSubCategories = selectedSubCategoriesString.toString();

    }

    public String getFilterCategories() {
        return filterCategories;
    }

    public String getFilterSubCategories() {
        return filterSubCategories;
    }

    public void setDateFilters(Long startDate, Long endDate) {
        // Epoch milliseconds are formatted in GMT, so 86400000 gives "1970-01-02T00:00:00Z".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        // A zero bound leaves the earlier value in place rather than clearing it.
        if (startDate != 0) {
            filterStartDate = format.format(startDate);
        }
        if (endDate != 0) {
            filterEndDate = format.format(endDate);
        }

        // The date flag is raised even when both bounds are zero.
        setResultsFilteredDate(true);
    }

    public void setResultsFilteredCategory(boolean isFiltered) {
        // Adds or removes the category flag to match the argument; the stored ID strings are left
        // alone.
        if ((!getResultStates().contains(DiscoverySearchType.FILTER_BY_CATEGORY) && isFiltered)) {
            getResultStates().add(DiscoverySearchType.FILTER_BY_CATEGORY);
        } else if (!isFiltered && getResultStates().contains(DiscoverySearchType.FILTER_BY_CATEGORY)) {
            getResultStates().remove(DiscoverySearchType.FILTER_BY_CATEGORY);
        }
    }

    public void setResultsFilteredDate(boolean isFiltered) {
        if ((!getResultStates().contains(DiscoverySearchType.FILTERED_BY_DATE) && isFiltered)) {
            getResultStates().add(DiscoverySearchType.FILTERED_BY_DATE);
        } else if (!isFiltered && getResultStates().contains(DiscoverySearchType.FILTERED_BY_DATE)) {
            getResultStates().remove(DiscoverySearchType.FILTERED_BY_DATE);
        }
    }

    public String getFilterStartDate() {
        return filterStartDate;
    }

    public String getFilterEndDate() {
        return filterEndDate;
    }

    public boolean isFiltered() {
        return isFilteredByDate() || isFilteredByCategory();
    }

    public boolean isFilteredByDate() {
        return getResultStates().contains(DiscoverySearchType.FILTERED_BY_DATE) ? true : false;
    }

    public boolean isFilteredByCategory() {
        return getResultStates().contains(DiscoverySearchType.FILTER_BY_CATEGORY) ? true : false;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public SearchSuggestion getSearchSuggestion() {
        return searchSuggestion;
    }

    /**
     * Both suggestion and plain search flags can be set together; isSearched is true if either is.
     */
    public void setSearchQueryFromSuggestion(SearchSuggestion searchSuggestion) {
        addSearchQueryFromSuggestion(searchSuggestion);
    }

    public boolean isSearched() {
        return (isResultSearchQueried() || isResultSearchQueriedFromSuggestion());
    }

    public boolean isResultSearchQueried() {
        return getResultStates().contains(DiscoverySearchType.SEARCH_QUERY) ? true : false;
    }

    public boolean isResultSearchQueriedFromSuggestion() {
        return getResultStates().contains(DiscoverySearchType.SEARCH_QUERY_FROM_SUGGESTION) ? true : false;
    }

    /**
     * Sets the plain search flag but keeps any stored suggestion.
     */
    public void addSearchQuery(String query) {
        searchQuery = query;

        if (!getResultStates().contains(DiscoverySearchType.SEARCH_QUERY)) {
            getResultStates().add(DiscoverySearchType.SEARCH_QUERY);
        }
    }

    private void addSearchQueryFromSuggestion(SearchSuggestion selectedSearchSuggestion) {
        searchSuggestion = selectedSearchSuggestion;
        // The query text is taken from the suggestion's name, so getSearchQuery reports it for
        // both kinds of search.
        searchQuery = selectedSearchSuggestion.getName();

        if (!getResultStates().contains(DiscoverySearchType.SEARCH_QUERY_FROM_SUGGESTION)) {
            getResultStates().add(DiscoverySearchType.SEARCH_QUERY_FROM_SUGGESTION);
        }
    }

    // Clear Methods
    public void clearAllSearchAndFilters() {
        // Search and filters are cleared independently, so this order has no effect on the result.
        clearSearch();
        clearFilters();
    }

    /**
     * Resets the date and category values and their two flags; search state is untouched.
     */
    public void clearFilters() {
        filterStartDate = null;
        filterEndDate = null;
        filterCategories = null;
        filterSubCategories = null;

        if (getResultStates().contains(DiscoverySearchType.FILTERED_BY_DATE)) {
            getResultStates().remove(DiscoverySearchType.FILTERED_BY_DATE);
        }

        if (getResultStates().contains(DiscoverySearchType.FILTER_BY_CATEGORY)) {
            getResultStates().remove(DiscoverySearchType.FILTER_BY_CATEGORY);
        }
    }

    /**
     * Drops the query and suggestion together with both search flags.
     */
    public void clearSearch() {
        searchQuery = null;
        searchSuggestion = null;

        if (getResultStates().contains(DiscoverySearchType.SEARCH_QUERY_FROM_SUGGESTION)) {
            getResultStates().remove(DiscoverySearchType.SEARCH_QUERY_FROM_SUGGESTION);
        }

        if (getResultStates().contains(DiscoverySearchType.SEARCH_QUERY)) {
            getResultStates().remove(DiscoverySearchType.SEARCH_QUERY);
        }
    }

    /**
     * Flag values kept in the result-state set; each maps to one kind of active search or filter.
     */
    private enum DiscoverySearchType {
        FILTERED_BY_DATE,
        FILTER_BY_CATEGORY,
        SEARCH_QUERY,
        SEARCH_QUERY_FROM_SUGGESTION
    }

}
