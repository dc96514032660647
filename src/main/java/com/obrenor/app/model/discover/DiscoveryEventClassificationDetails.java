package com.obrenor.app.model.discover;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A segment, genre or sub-genre of an event's classification, as read from JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoveryEventClassificationDetails implements Serializable {
}
