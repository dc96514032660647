/*
 * Jackson-mapped set within a setlist. The JSON "@name" attribute becomes the set name and the
 * "song" array becomes a list of SetListSong; unknown properties are skipped.
 */
package com.obrenor.app.model.setListFM;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SetListSet implements Serializable{
	
	@JsonProperty("@name")
    private String name;
	
	@JsonProperty("song")
    private List<SetListSong> song = null;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SetListSong> getSong() {
        return song;
    }

    public void setSong(List<SetListSong> song) {
        this.song = song;
    }
}
