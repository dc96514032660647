package com.obrenor.app.model.discover;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A public sale or presale of an event, as read from JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoveryEventSaleDetails implements Serializable {
}
