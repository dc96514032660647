package com.obrenor.app.model.discover;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * An event's status, as read from JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoveryEventStatus implements Serializable {
}
