/*
 * Describes one reported experience impression, mapping snake_case JSON keys to camelCase fields.
 * Gson fills the private fields directly, and the getters and setters give other code access to
 * them.
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImpressionReporting {

    @SerializedName("experience_type")
    private String experienceType;

    @SerializedName("experience_name")
    private String experienceName;

    /**
     * Stored as a float, which holds whole numbers exactly only up to 16777216; a larger id such
     * as 16777217 is stored as the nearest float, 16777216.
     */
    @SerializedName("experience_id")
    private float experienceId;

    @SerializedName("experience_label")
    private String experienceLabel;

    @SerializedName("variant_label")
    private String variantLabel;

    /**
     * This is null, not an empty list, when the reply has no "tags".
     */
    @SerializedName("tags")
    private List<String> tags;


    public String getExperienceType() {
        return experienceType;
    }

    public void setExperienceType(String experienceType) {
        this.experienceType = experienceType;
    }

    public String getExperienceName() {
        return experienceName;
    }

    public void setExperienceName(String experienceName) {
        this.experienceName = experienceName;
    }

    public float getExperienceId() {
        return experienceId;
    }

    public void setExperienceId(float experienceId) {
        this.experienceId = experienceId;
    }

    public String getExperienceLabel() {
        return experienceLabel;
    }

    public void setExperienceLabel(String experienceLabel) {
        this.experienceLabel = experienceLabel;
    }

    public String getVariantLabel() {
        return variantLabel;
    }

    public void setVariantLabel(String variantLabel) {
        this.variantLabel = variantLabel;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
