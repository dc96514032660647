/*
 * Jackson-mapped song entry: "@name" binds to the song name and "cover" to a SetListCover, with
 * unknown properties ignored.
 */
package com.obrenor.app.model.setListFM;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SetListSong implements Serializable{

    @JsonProperty("@name")
    private String name;
    @JsonProperty("cover")
    private SetListCover cover;

    @JsonProperty ("@name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SetListCover getCover() {
        return cover;
    }

    public void setCover(SetListCover cover) {
        this.cover = cover;
    }

}
