/*
 * Read accessors shared by a reference message and its builder: an optional span context plus a
 * relationship.
 */
package com.tortemex.tracer.grpc;

public interface ReferenceOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  boolean hasSpanContext();

  com.tortemex.tracer.grpc.SpanContext getSpanContext();

  com.tortemex.tracer.grpc.SpanContextOrBuilder getSpanContextOrBuilder();

  /**
   * Raw wire number of the relationship, kept even when it matches no known constant.
   */
  int getRelationshipValue();

  com.tortemex.tracer.grpc.Reference.Relationship getRelationship();
}
