/*
 * Single public mutable field holding one raw text, null until set.
 */
package com.rallelio.sdk.internal.api.models;

/**
 * Raw text of a server response, before it becomes a {@link com.rallelio.sdk.models.Text}.
 */
public class TextDTO {
    public String mText;
}
