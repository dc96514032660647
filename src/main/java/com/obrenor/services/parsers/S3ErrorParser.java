/*
 * Turns an S3 XML error body into an S3ErrorException. The stream overload reads and logs the
 * response bytes, decodes them as UTF-8 and hands the text to parse(String). That method walks the
 * XML with a pull parser, keeping the name of the current element in a field so each text event
 * can be matched to Code, Message, RequestTime or ServerTime. Request and server times survive
 * only when the code is RequestTimeTooSkewed. Any XML, read or date failure becomes a
 * ParseException.
 */
package com.obrenor.services.parsers;

import com.obrenor.app.S3ErrorException;
import com.obrenor.app.Utils;
import com.obrenor.services.requests.AbstractHttpRequest;
import com.dranotix.common.TmUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parses error response from s3 as {@link S3ErrorException}
 */

public class S3ErrorParser implements DataParser<String, S3ErrorException> {

    private static Logger logger = LoggerFactory.getLogger(S3ErrorParser.class);

    private static final String REQUEST_TIME = "RequestTime";
    private static final String SERVER_TIME = "ServerTime";
    private static final String CODE = "Code";
    private static final String MESSAGE = "Message";

    /**
     * Name of the element whose text is being read; set on each start tag and cleared on each end
     * tag. Because it is an instance field, every parse call on one parser object writes the same
     * slot.
     */
    private String type;

    @Override
    public S3ErrorException parse(String rawResponse) throws ParseException {

        // Starts with an empty message; fields whose elements never appear keep the exception's
        // defaults.
        S3ErrorException error = new S3ErrorException("");

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespaces on, getName returns the local name, so a prefixed tag still matches
            // the plain constants.
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(rawResponse));

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {

                if (eventType == XmlPullParser.START_DOCUMENT) {

                } else if (eventType == XmlPullParser.START_TAG) {
                    type = parser.getName();
                } else if (eventType == XmlPullParser.END_TAG) {
                    // Without this reset, the whitespace text between </Code> and the next start
                    // tag would overwrite the error code just read.
                    type = null;
                } else if (eventType == XmlPullParser.TEXT) {
                    if (CODE.equals(type)) {
                        error.setErrorCode(parser.getText());
                    } else if (MESSAGE.equals(type)) {
                        error.setDetailMessage(parser.getText());
                    } else if (REQUEST_TIME.equals(type)) {
                        String requestTimeStr = parser.getText();
                        if (!TmUtil.isEmpty(requestTimeStr)) {
                            // A string the GMT formatter rejects throws java.text.ParseException,
                            // which aborts the whole parse through the catch below.
                            Date s3RequestDate = Utils.getGMTLongDateTimeFormatter()
                                    .parse(requestTimeStr);
                            if (s3RequestDate != null) {
                                error.setRequestTime(s3RequestDate.getTime());
                            }
                        }
                        logger.debug("S3ErrorParser.parse() requestTime=" + requestTimeStr + "=" +
                                error.getRequestTime());
                    } else if (SERVER_TIME.equals(type)) {
                        String serverTimeStr = parser.getText();
                        if (!TmUtil.isEmpty(serverTimeStr)) {
                            // ServerTime goes through a different helper than RequestTime; a null
                            // result leaves the server time unset.
                            Date s3ServerDate = DateParserHelper.parseDate(serverTimeStr);
                            if (s3ServerDate != null) {
                                error.setServerTime(s3ServerDate.getTime());
                            }
                        }
                        logger.debug("S3ErrorParser.parse() serverTime=" + serverTimeStr + "=" +
                                error.getServerTime());
                    }
                }

                eventType = parser.next();
            }

        } catch (XmlPullParserException e) {
            logger.info(e.getMessage());
            // Only the exception class name is carried; the original message goes to the info log,
            // not into the thrown exception.
            throw new ParseException(e.getClass().getSimpleName() + " in S3ErrorParser.parse()");
        } catch (IOException e) {
            logger.info(e.getMessage());
            throw new ParseException(e.getClass().getSimpleName() + " in S3ErrorParser.parse()");
        } catch (java.text.ParseException e) {
            logger.info(e.getMessage());
            throw new ParseException(e.getClass().getSimpleName() + " in S3ErrorParser.parse()");
        }

        // Request and server times are only kept for clock skew errors
        if (!"RequestTimeTooSkewed".equals(error.getErrorCode())) {
            error.setRequestTime(0);
            error.setServerTime(0);
        }

        return error;
    }

    @Override
    public S3ErrorException parse(InputStream stream, int len, String logTag, int responseCode,
            String url) throws ParseException {
        String xml = "";
        try {
            // Reads up to len bytes; the result is logged before the null check, so even an empty
            // read is recorded.
            byte[] bytes = AbstractHttpRequest.readBytes(stream, len);
            AbstractHttpRequest.logResponse(bytes, responseCode, url, logTag);
            if (bytes == null) {
                // A missing body yields null rather than an exception, so callers must handle a
                // null error.
                return null;
            }
            xml = new String(bytes, StandardCharsets.UTF_8);
            return parse(xml);
        } catch (IOException e) {
            throw new ParseException(
                    "Unable to convert input stream to byte[] in " + String.valueOf(getClass()), e);
        }
    }
}
