/*
 * Asks for suggestions for the text typed so far. The request requires SEARCH_FILTER and sends it
 * as its only query parameter, q, and SearchSuggestionParser reads the answer. Typing col gives
 * search/suggest?q=col under the server's base path.
 */
package com.obrenor.services.requests;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.SearchSuggestion;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.services.parsers.SearchSuggestionParser;

import java.util.List;
import java.util.Map;

/**
 * The search suggestions for the text typed so far (action 102): GET search/suggest?q=text,
 * read by {@link SearchSuggestionParser}.
 */
public class SearchSuggestRequest extends AbstractTapRequest<List<SearchSuggestion>> {

    public SearchSuggestRequest(String serverUrl, String language, String installationId,
            Map<ParameterKey, Object> params, DataCallback<List<SearchSuggestion>> callback)
            throws DataOperationException {
        super(serverUrl, language, installationId, params, callback);
    }

    @Override
    protected void validateParameters(Map params) throws DataOperationException {
        validateParameters(params, ParameterKey.SEARCH_FILTER);
    }

    @Override
    protected String getServicePath() {
        return "search/suggest";
    }

    @Override
    protected String getQueryString(Map params) {
        // toQuery URL-encodes the text, so a typed space is sent as +.
        return toQuery("q", params.get(ParameterKey.SEARCH_FILTER));
    }

    @Override
    protected Class getParserClass() {
        return SearchSuggestionParser.class;
    }
}
