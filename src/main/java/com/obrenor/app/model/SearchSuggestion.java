/*
 * A serializable search suggestion holding an id, a name, display strings and a type that is
 * either VENUE or ARTIST. The type can be set from the enum value or from its name.
 */
package com.obrenor.app.model;

import java.io.Serializable;

public class SearchSuggestion implements Serializable{
	private String id;
	private String name;
	private String suggestionString;
	private String suggestSubtitleString;
	private SearchSuggestionType searchSuggestionType;
	

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSuggestionString() {
		return suggestionString;
	}

	public void setSuggestionString(String suggestionString) {
		this.suggestionString = suggestionString;
	}

	public String getSuggestSubtitleString() {
		return suggestSubtitleString;
	}

	public void setSuggestSubtitleString(String suggestSubtitleString) {
		this.suggestSubtitleString = suggestSubtitleString;
	}

	public SearchSuggestionType getSearchSuggestionType() {
		return searchSuggestionType;
	}

	public void setSearchSuggestionType(SearchSuggestionType searchSuggestionType) {
		this.searchSuggestionType = searchSuggestionType;
	}


	/**
	 * Enum.valueOf matches case-sensitively, so only "VENUE" or "ARTIST" are accepted. Any other
	 * string throws IllegalArgumentException, and null throws NullPointerException.
	 */
	public void setSearchSuggestionType(String stringRepOfEnum) {
		searchSuggestionType = SearchSuggestionType.valueOf(stringRepOfEnum);
	}

	public enum SearchSuggestionType  {VENUE,ARTIST};
}
