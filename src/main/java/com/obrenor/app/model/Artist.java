/*
 * Models a music artist with a name, biography, image url, rank, categories and several external
 * ids, and supplies name-derived views used for indexing, sorting and filtering. toString and
 * populateFromString form a comma-separated text round trip for the id, tap id, musicBrainzId,
 * name and image url. Ordering through compareTo, and so through sortArtistsAlphabetically, uses
 * getSortingAndFilteringName, which ignores a leading "The " or "the ".
 */
package com.obrenor.app.model;

import com.obrenor.app.Utils;
import com.obrenor.app.model.category.Category;
import com.obrenor.app.model.category.CategoryImageHelper;
import com.dranotix.common.TmUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.persistence.Column;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Artist extends AbstractEntity implements Serializable, Categorized, Comparable<Artist> {

    private static Logger logger=LoggerFactory.getLogger(Artist.class);

    @Column(name="ARTIST_NAME")
    private String artistName;
    @Column(name="BIOGRAPHY")
    private String biography;
    @Column(name="HAS_BIO")
    private boolean hasBio= true;

    @Column(name="IMAGE_URL")
    private String imageUrl;

    private int rank;

    private List<Category> categories;
    private String musicBrainzId;

    private String sourceTapId;
    private String sourceArtistName;
    private boolean isMusicScape = false;

    public Artist()
    {
        super();
    }


    public String getArtistName() {
        return artistName;
    }

    public String getBiography() {
        return biography;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setArtistName(String name) {
        this.artistName = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean hasBio() {
        return hasBio;
    }

    public void setHasBio(boolean hasbio) {hasBio = hasbio; }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getMusicBrainzId() {
        return musicBrainzId;
    }

    public void setMusicBrainzId(String musicBrainzId) {
        this.musicBrainzId = musicBrainzId;
    }

    /**
     * Unlike hasMissingData, this counts an empty biography as set.
     */
    public boolean isBioSet() {return biography != null;}

    /**
     * The category key is ignored. The result is always the first character of the name, or ""
     * when TmUtil.isEmpty reports the name empty, so "Muse" gives "M" for any key.
     */
    @Override
    public String getCategoryName(String categoryApiKey) {
        // the first letter of the artist name, whatever the scheme
        if (TmUtil.isEmpty(getArtistName())) return "";
        return getArtistName().substring(0, 1);
    }

    /**
     * Returns the name used for alpha indexing this artist
     * @return the name without a leading "The"/"the" prefix
     */
    public String getAlphaIndexName()
    {
        if(artistName==null) return null;

        // Tries the capitalised prefix first, and falls back to the lowercase one only when the
        // first attempt returned the name unchanged.
        String simpleString=Utils.removePrefix("The",artistName);
        if(artistName.equals(simpleString)) {

            simpleString=Utils.removePrefix("the",artistName);
            if(artistName.equals(simpleString)) simpleString=artistName;
        }
        return simpleString;
    }

    /**
     * True only when a biography is expected and is null or exactly "". A string of spaces counts
     * as present.
     */
    public boolean hasMissingData()
    {
        return hasBio && (getBiography()==null || (getBiography().equals("")));
    }

    public String getSourceTapId() {
        return sourceTapId;
    }

    public void setSourceTapId(String sourceTapId) {
        this.sourceTapId = sourceTapId;
    }

    public String getSourceArtistName() {
        return sourceArtistName;
    }

    public void setSourceArtistName(String sourceArtistName) {
        this.sourceArtistName = sourceArtistName;
    }

    /**
     * A tap id of "0", even with surrounding spaces, counts as no id, so " 0 " gives false.
     */
    public boolean hasTapId() {
        return !TmUtil.isEmpty(getTapId()) && !"0".equals(getTapId().trim());
    }

    @Override
    public String toString(){
        // Null fields print as "null", which populateFromString turns back into null for the tap
        // id, musicBrainzId and image url.
        StringBuilder b=new StringBuilder();
        b.append("artist{");
        b.append(getId());

        b.append(",");
        b.append(tapId);
        b.append(",");
        b.append(musicBrainzId);
        b.append(",");
        b.append(artistName);
        b.append(",");
        b.append(imageUrl);

        b.append(", source=");
        b.append(sourceArtistName);

        b.append("}");
        return b.toString();
    }

    public void populateFromString(String serialForm)
    {
        try {
            // here we will remove the description
            String serializedVal=serialForm.substring(7, serialForm.length());
            logger.debug("populateFromString values = " + serializedVal);
            // Fields are matched by position, so the split assumes no field, including the name,
            // contains a comma. The trailing source part and closing brace are ignored.
            String[] values=serializedVal.split(",");

            // The id and name are taken verbatim, so a literal "null" there stays a string, unlike
            // the three fields passed through nullIfLiteral.
            setId(values[0]);
            setTapId(nullIfLiteral(values[1]));
            setMusicBrainzId(nullIfLiteral(values[2]));
            setArtistName(values[3]);
            setImageUrl(nullIfLiteral(values[4]));
        } catch(Exception e) {
            logger.error("populateFromString unable to parse input string: " + serialForm);
        }
    }

    private static String nullIfLiteral(String value) {
        return "null".equals(value) ? null : value;
    }

    /**
     * Only the name, source tap id and source name are compared, so differing biographies, images
     * or ids do not count as a change. Both arguments must be non-null.
     */
    public static boolean artistDataChanged(Artist a1, Artist a2)
    {
        if(!Utils.stringsMatch(a1.getArtistName(), a2.getArtistName())) return true;
        if(!Utils.stringsMatch(a1.getSourceTapId(), a2.getSourceTapId())) return true;

        return !Utils.stringsMatch(a1.getSourceArtistName(), a2.getSourceArtistName());
    }

    /**
     * Get the list of used categories.
     * @return The categories of this artist
     */
    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public boolean hasUrlImage() {
        String url = getImageUrl();
        if (TmUtil.isEmpty(url)) {
            return false;
        }
        return CategoryImageHelper.isImageUrl(url);
    }

    public boolean hasCategoryImage() {
        String url = getImageUrl();
        if (TmUtil.isEmpty(url)) {
            return false;
        }
        return CategoryImageHelper.isCategoryImageURL(url);
    }

    /**
     * this is a smarter accessor to get the artist name that excludes some
     * basic prefixes. The point of this is to get links that sort and filter in a somewhat
     * more useful way to the user.
     * @return an artist name suitable for sorting/filtering, etc.
     */
    public String getSortingAndFilteringName() {
        if (artistName == null) return null;

        String trimArtist = artistName.trim();

        // Requires the trailing space, so "Theatre" stays whole while "  The Cure " becomes
        // "Cure". An uppercase "THE " is not stripped.
        if (trimArtist.startsWith("The ") || trimArtist.startsWith("the ")) {
            // remove "The "
            return trimArtist.substring(4);
        } else {
            return trimArtist;
        }
    }

    /**
    * during compare, treat a null name as "lower" than any name!!
    */
    @Override
    public int compareTo(Artist artist) {
        String myName = this.getArtistName();
        String their = artist.getArtistName();
        // Names that TmUtil.isSame treats as equal give 0. Otherwise a null name sorts first. The
        // last step compares sorting names ignoring case, so "The Who" and "who" also compare as
        // 0, and "The Beatles" sorts as "Beatles", ahead of "Cream".
        if (TmUtil.isSame(myName, their)) return 0;
        if (myName == null) return -1;
        if (their == null) return 1;
        return this.getSortingAndFilteringName().compareToIgnoreCase(artist.getSortingAndFilteringName());
    }

    /**
     * sort the given list of artists, alphabetically, by name
     */
    public static void sortArtistsAlphabetically(List<Artist> artistsToSort) {
        if (artistsToSort == null) return;
        // A null list or a one-element list needs no work. Otherwise the list is sorted in place
        // through compareTo, so it must be modifiable.
        if (artistsToSort.size() == 1) return;

        Collections.sort(artistsToSort);
    }


    public boolean isMusicScape() {
        return isMusicScape;
    }

    public void setMusicScape(boolean musicScape) {
        isMusicScape = musicScape;
    }
}
