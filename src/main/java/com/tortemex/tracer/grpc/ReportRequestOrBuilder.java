/*
 * Read accessors shared by a report request message and its builder: optional auth, reporter and
 * internal metrics, a repeated list of spans, and a timestamp offset in microseconds.
 */
package com.tortemex.tracer.grpc;

public interface ReportRequestOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  boolean hasAuth();

  com.tortemex.tracer.grpc.Auth getAuth();

  com.tortemex.tracer.grpc.AuthOrBuilder getAuthOrBuilder();

  boolean hasReporter();

  com.tortemex.tracer.grpc.Reporter getReporter();

  com.tortemex.tracer.grpc.ReporterOrBuilder getReporterOrBuilder();

  java.util.List<com.tortemex.tracer.grpc.Span> 
      getSpansList();

  /**
   * The index must lie between 0 and getSpansCount() minus one.
   */
  com.tortemex.tracer.grpc.Span getSpans(int index);

  int getSpansCount();

  java.util.List<? extends com.tortemex.tracer.grpc.SpanOrBuilder> 
      getSpansOrBuilderList();

  com.tortemex.tracer.grpc.SpanOrBuilder getSpansOrBuilder(
      int index);

  /**
   * No has-method exists for this field, so an unset offset reads as zero.
   */
  long getTimestampOffsetMicros();

  boolean hasInternalMetrics();

  com.tortemex.tracer.grpc.InternalMetrics getInternalMetrics();

  com.tortemex.tracer.grpc.InternalMetricsOrBuilder getInternalMetricsOrBuilder();
}
