/*
 * Caches one parser per class in a concurrent map, each made by reflection through its no-argument
 * constructor the first time it is requested. It also holds a single Jackson JsonFactory for
 * streaming parsers. clear empties the cache, so the next request for a class makes a fresh
 * instance.
 */
package com.obrenor.services.parsers;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One shared instance of each parser class, made on first use.
 */
public final class Parsers {

    /**
     * Shared across threads; the concurrent map lets getDataParser run without a lock.
     */
    private static final Map<Class<?>, DataParser<?, ?>> PARSERS = new ConcurrentHashMap<>();
    private static final JsonFactory JSON_FACTORY = new JsonFactory();

    private Parsers() {
    }

    /**
     * The parser of the given class, or null for a null class or one that cannot be made.
     */
    @SuppressWarnings("unchecked")
    public static <T> DataParser<String, T> getDataParser(Class<? extends DataParser> parserClass) {
        if (parserClass == null) {
            return null;
        }
        DataParser<?, ?> parser = PARSERS.get(parserClass);
        if (parser == null) {
            try {
                // Needs an accessible no-argument constructor; otherwise the reflective error
                // makes this method return null, so callers get null rather than an exception.
                parser = parserClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
            // Two threads may both build a parser for the same class. putIfAbsent keeps whichever
            // was stored first and the other instance is dropped, so every caller gets the same
            // object.
            DataParser<?, ?> previous = PARSERS.putIfAbsent(parserClass, parser);
            if (previous != null) {
                parser = previous;
            }
        }
        // The cast is unchecked: T is whatever the caller asks for, and a mismatch only shows up
        // as a ClassCastException where the result is used.
        return (DataParser<String, T>) parser;
    }

    /** A streaming JSON parser over the given stream. */
    public static JsonParser createJsonParser(InputStream in) throws IOException {
        return JSON_FACTORY.createParser(in);
    }

    /** Drops the shared parsers; always true. */
    public static boolean clear() {
        PARSERS.clear();
        return true;
    }
}
