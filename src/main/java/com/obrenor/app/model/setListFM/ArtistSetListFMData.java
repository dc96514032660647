/*
 * Jackson-mapped root of a setlist response. It binds the JSON "setlists" property to an
 * ArtistSetLists object and ignores unknown properties instead of failing deserialization.
 */
package com.obrenor.app.model.setListFM;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ArtistSetListFMData implements Serializable{


    @JsonProperty("setlists")
    private ArtistSetLists setlists;

    public ArtistSetLists getSetlists() {
        return setlists;
    }

    public void setSetlists(ArtistSetLists setlists) {
        this.setlists = setlists;
    }
}
