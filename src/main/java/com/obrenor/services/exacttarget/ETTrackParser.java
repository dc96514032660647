/*
 * Maps any tracking reply to an ETTrackParserResponse whose status is "success"; neither parse
 * path reads the reply content.
 */
package com.obrenor.services.exacttarget;

import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.obrenor.services.parsers.DefaultJSONParser;
import com.obrenor.services.parsers.ParseException;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * A response parser for ExactTarget tracking requests; always reports success.
 */
public class ETTrackParser extends DefaultJSONParser<ETTrackParserResponse> {

    /**
     * default constructor.
     */
    public ETTrackParser() {
        super();
    }

    @Override
    protected ETTrackParserResponse parse(JSONObject json) throws ParseException {
        // The JSON object is ignored, so this path gives the same fixed result as the stream
        // override.
        ETTrackParserResponse parserResponse = new ETTrackParserResponse() ;
        parserResponse.setStatus("success");
        return parserResponse;
    }

    /**
     * Ignores the response body and reports success.
    */
    @Override
    public ETTrackParserResponse parse(InputStream in,
                                                  int length,
                                                  String mimeType,
                                                  int statusCode,
                                                  String encoding) throws ParseException {
        // The stream, length, MIME type and status code are not read, so the result is the same
        // whatever status code is passed in.
        ETTrackParserResponse parserResponse = new ETTrackParserResponse() ;
        parserResponse.setStatus("success");
        return parserResponse;
    }
}
