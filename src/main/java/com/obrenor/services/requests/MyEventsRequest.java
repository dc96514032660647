/*
 * Fetches the member's events for one market. validateParameters requires MARKET_ID, and the query
 * always carries a version. The token or credentials in the same parameters become the
 * Authorization header in the base class, and MyEventsParser reads the answer.
 */
package com.obrenor.services.requests;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.ui.AdapterListEvent;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.services.parsers.JsonTags;
import com.obrenor.services.parsers.MyEventsParser;

import java.util.Map;

/**
 * The signed-in member's events with their orders (action 66): GET member/events for the market,
 * version 2 of the answer when the caller supports it; the member's credentials go in the
 * Authorization header. The answer is read by {@link MyEventsParser}.
 */
public class MyEventsRequest extends AbstractTapRequest<AdapterListEvent> {

    public MyEventsRequest(String serverUrl, String language, String installationId,
            Map<ParameterKey, Object> params, DataCallback<AdapterListEvent> callback) throws DataOperationException {
        super(serverUrl, language, installationId, params, callback);
    }

    @Override
    protected void validateParameters(Map params) throws DataOperationException {
        validateParameters(params, ParameterKey.MARKET_ID);
    }

    @Override
    protected String getServicePath() {
        return "member/events";
    }

    @Override
    protected String getQueryString(Map params) {
        return toQuery(JsonTags.MARKET_ID, params.get(ParameterKey.MARKET_ID),
                "version", Boolean.TRUE.equals(params.get(ParameterKey.SUPPORTS_V2)) ? "2" : "1");
    }

    @Override
    protected Class getParserClass() {
        return MyEventsParser.class;
    }
}
