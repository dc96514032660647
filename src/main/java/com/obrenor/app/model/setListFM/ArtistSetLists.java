package com.obrenor.app.model.setListFM;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * An artist's set lists as setlist.fm sends them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ArtistSetLists implements Serializable {
}
