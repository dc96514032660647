/*
 * Stand-in for the tracer SDK's Android tracer (com.tortemex.tracer.android), which no registry
 * serves. It is an OpenTracing 0.33 tracer: spans are built with their tags (the tracer-wide tags
 * from Options first) and parent, timed, and kept in memory once finished. No report is sent.
 */
package com.tortemex.tracer.android;

import android.content.Context;

import com.tortemex.tracer.shared.Options;

import io.opentracing.Scope;
import io.opentracing.ScopeManager;
import io.opentracing.Span;
import io.opentracing.SpanContext;
import io.opentracing.propagation.Format;
import io.opentracing.tag.Tag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class Tracer implements io.opentracing.Tracer {

    /** Finished spans kept at most; the oldest go first. */
    static final int MAX_FINISHED = 1000;

    private static final AtomicLong IDS = new AtomicLong(System.nanoTime());

    private final Options options;
    private final List<FinishedSpan> finished = new ArrayList<>();
    private final ThreadLocal<TracerSpan> active = new ThreadLocal<>();
    private final ScopeManager scopeManager = new ScopeManager() {
        @Override
        public Scope activate(Span span) {
            final TracerSpan previous = active.get();
            active.set((TracerSpan) span);
            return new Scope() {
                @Override
                public void close() {
                    active.set(previous);
                }
            };
        }

        @Override
        public Span activeSpan() {
            return active.get();
        }
    };

    public Tracer(Context context, Options options) {
        this.options = options;
    }

    public Options getOptions() {
        return options;
    }

    /** A finished span: operation, tags, times in microseconds, ids. */
    public static final class FinishedSpan {
        public final String operationName;
        public final Map<String, Object> tags;
        public final long startMicros;
        public final long finishMicros;
        public final String traceId;
        public final String spanId;
        public final String parentSpanId;

        FinishedSpan(TracerSpan span, long finishMicros) {
            this.operationName = span.operationName;
            this.tags = Collections.unmodifiableMap(new HashMap<>(span.tags));
            this.startMicros = span.startMicros;
            this.finishMicros = finishMicros;
            this.traceId = span.context.traceId;
            this.spanId = span.context.spanId;
            this.parentSpanId = span.parentSpanId;
        }
    }

    public synchronized List<FinishedSpan> getFinishedSpans() {
        return new ArrayList<>(finished);
    }

    synchronized void record(FinishedSpan span) {
        finished.add(span);
        if (finished.size() > MAX_FINISHED) {
            finished.remove(0);
        }
    }

    @Override
    public ScopeManager scopeManager() {
        return scopeManager;
    }

    @Override
    public Span activeSpan() {
        return active.get();
    }

    @Override
    public Scope activateSpan(Span span) {
        return scopeManager.activate(span);
    }

    @Override
    public SpanBuilder buildSpan(String operationName) {
        return new TracerSpanBuilder(operationName);
    }

    @Override
    public <C> void inject(SpanContext spanContext, Format<C> format, C carrier) {
        // Propagation always throws here, while an OpenTracing tracer writes the span context into
        // the carrier in the given format, and extract reads it back.
        throw new UnsupportedOperationException("Propagation is not supported by this tracer");
    }

    @Override
    public <C> SpanContext extract(Format<C> format, C carrier) {
        throw new UnsupportedOperationException("Propagation is not supported by this tracer");
    }

    @Override
    public void close() {
    }

    static final class TracerSpanContext implements SpanContext {
        final String traceId;
        final String spanId;
        final Map<String, String> baggage = new HashMap<>();

        TracerSpanContext(String traceId, String spanId) {
            this.traceId = traceId;
            this.spanId = spanId;
        }

        @Override
        public String toTraceId() {
            return traceId;
        }

        @Override
        public String toSpanId() {
            return spanId;
        }

        @Override
        public Iterable<Map.Entry<String, String>> baggageItems() {
            return baggage.entrySet();
        }
    }

    final class TracerSpanBuilder implements SpanBuilder {
        private final String operationName;
        private final Map<String, Object> tags = new HashMap<>();
        private TracerSpanContext parent;
        private boolean ignoreActive;
        private long startMicros;

        TracerSpanBuilder(String operationName) {
            this.operationName = operationName;
            if (options != null) {
                tags.putAll(options.tags);
            }
        }

        @Override
        public SpanBuilder asChildOf(SpanContext parent) {
            this.parent = (TracerSpanContext) parent;
            return this;
        }

        @Override
        public SpanBuilder asChildOf(Span parent) {
            return asChildOf(parent == null ? null : parent.context());
        }

        @Override
        public SpanBuilder addReference(String referenceType, SpanContext referencedContext) {
            if (parent == null) {
                parent = (TracerSpanContext) referencedContext;
            }
            return this;
        }

        @Override
        public SpanBuilder ignoreActiveSpan() {
            ignoreActive = true;
            return this;
        }

        @Override
        public SpanBuilder withTag(String key, String value) {
            tags.put(key, value);
            return this;
        }

        @Override
        public SpanBuilder withTag(String key, boolean value) {
            tags.put(key, value);
            return this;
        }

        @Override
        public SpanBuilder withTag(String key, Number value) {
            tags.put(key, value);
            return this;
        }

        @Override
        public <T> SpanBuilder withTag(Tag<T> tag, T value) {
            tags.put(tag.getKey(), value);
            return this;
        }

        @Override
        public SpanBuilder withStartTimestamp(long microseconds) {
            this.startMicros = microseconds;
            return this;
        }

        @Override
        public Span start() {
            TracerSpanContext parentContext = parent;
            if (parentContext == null && !ignoreActive && active.get() != null) {
                parentContext = active.get().context;
            }
            String traceId = parentContext != null ? parentContext.traceId : Long.toHexString(IDS.incrementAndGet());
            TracerSpanContext context = new TracerSpanContext(traceId, Long.toHexString(IDS.incrementAndGet()));
            if (parentContext != null) {
                context.baggage.putAll(parentContext.baggage);
            }
            long start = startMicros != 0 ? startMicros : nowMicros();
            return new TracerSpan(operationName, tags, context, parentContext != null ? parentContext.spanId : null, start);
        }
    }

    final class TracerSpan implements Span {
        String operationName;
        final Map<String, Object> tags;
        final TracerSpanContext context;
        final String parentSpanId;
        final long startMicros;
        private boolean done;

        TracerSpan(String operationName, Map<String, Object> tags, TracerSpanContext context, String parentSpanId, long startMicros) {
            this.operationName = operationName;
            this.tags = new HashMap<>(tags);
            this.context = context;
            this.parentSpanId = parentSpanId;
            this.startMicros = startMicros;
        }

        @Override
        public SpanContext context() {
            return context;
        }

        @Override
        public synchronized Span setTag(String key, String value) {
            tags.put(key, value);
            return this;
        }

        @Override
        public synchronized Span setTag(String key, boolean value) {
            tags.put(key, value);
            return this;
        }

        @Override
        public synchronized Span setTag(String key, Number value) {
            tags.put(key, value);
            return this;
        }

        @Override
        public synchronized <T> Span setTag(Tag<T> tag, T value) {
            tags.put(tag.getKey(), value);
            return this;
        }

        /**
         * Every log call is dropped here and never reaches a FinishedSpan, while OpenTracing
         * defines log as recording the fields or event on the span.
         */
        @Override
        public Span log(Map<String, ?> fields) {
            return this;
        }

        @Override
        public Span log(long timestampMicroseconds, Map<String, ?> fields) {
            return this;
        }

        @Override
        public Span log(String event) {
            return this;
        }

        @Override
        public Span log(long timestampMicroseconds, String event) {
            return this;
        }

        @Override
        public synchronized Span setBaggageItem(String key, String value) {
            context.baggage.put(key, value);
            return this;
        }

        @Override
        public synchronized String getBaggageItem(String key) {
            return context.baggage.get(key);
        }

        @Override
        public synchronized Span setOperationName(String operationName) {
            this.operationName = operationName;
            return this;
        }

        @Override
        public void finish() {
            finish(nowMicros());
        }

        /** A span is recorded once; finishing it again does nothing. */
        @Override
        public synchronized void finish(long finishMicros) {
            if (done) {
                return;
            }
            done = true;
            record(new FinishedSpan(this, finishMicros));
        }
    }

    private static long nowMicros() {
        return TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    }
}
