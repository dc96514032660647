package com.obrenor.app.model.setListFM;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The original artist of a song played as a cover.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SetListCover implements Serializable {
}
