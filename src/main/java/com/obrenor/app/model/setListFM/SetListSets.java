/*
 * Jackson-mapped wrapper that binds the JSON "set" array to a list of SetListSet. Unknown
 * properties are ignored rather than causing deserialization to fail.
 */
package com.obrenor.app.model.setListFM;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SetListSets implements Serializable{

    @JsonProperty("set")
    private List<SetListSet> set;

    public List<SetListSet> getSet() {
        return set;
    }

    public void setSet(List<SetListSet> set) {
        this.set = set;
    }
}
