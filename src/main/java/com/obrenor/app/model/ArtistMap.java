package com.obrenor.app.model;

import com.dranotix.common.TmUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps artists by a key derived from their ids or name, so that artists which may have
 * changed can be looked up and updated.
 */
public class ArtistMap {

    /**
     * Created lazily on the first add, so every reader must handle a null map.
     */
    private Map<String, Artist> map;

    public void addArtist(Artist artist) {
        String key = getMapKeyForArtist(artist);
        if (TmUtil.isEmpty(key))
        {
            throw(new IllegalStateException("ArtistMap.addArtist() - Can't find a map key for this artist:" + artist));
        }

        if (map == null) {
            map = new HashMap<String, Artist>();
        }
        map.put(key, artist);
    }

    /**
     * Looks up the stored artist that has the same key as the given artist.
     */
    public Artist getArtist(Artist artist) {
        String key = getMapKeyForArtist(artist);
        if (TmUtil.isEmpty(key))
        {
            throw(new IllegalStateException("ArtistMap.getArtist(artist) - Can't find a map key for this artist:" + artist));
        }

        if (map == null) return null;

        return map.get(key);
    }

    public Artist getArtist(String artistKey) {
        // "0" is rejected here as well, because getMapKeyForArtist never produces it as a tap-id
        // key.
        if (TmUtil.isEmpty(artistKey) || "0".equals(artistKey))
        {
            throw(new IllegalStateException("ArtistMap.getArtist(key) - Can't find an artist with this key:" + artistKey));
        }

        // Returns null both when the map is empty and when the key is absent.
        if ((map == null) || (!map.containsKey(artistKey))) {
            return null;
        }

        return map.get(artistKey);
    }

    public Artist removeArtist(Artist artist) {
        String key = getMapKeyForArtist(artist);
        if (TmUtil.isEmpty(key))
        {
            throw(new IllegalStateException("ArtistMap.removeArtist() - Can't find a map key for this artist:" + artist));
        }

        if (map == null) return null;

        return map.remove(key);
    }

    public boolean contains(Artist artist) {
        if (map == null) return false;
        // Unlike the other lookups, a null or empty key is not rejected here; it simply isn't
        // found.
        return map.containsKey(getMapKeyForArtist(artist));
    }

    /**
     * Here we define how we are deciding our uniqueness. If even any one of these things matches, we will make no accomodations for the
     * possibility that these are not really the same artist.
     */
    public static String getMapKeyForArtist(Artist artist) {
        // Keys fall back from tap id to MusicBrainz id to local id to name, so two artists collide
        // whenever the first non-empty value matches, even at different levels.
        if (artist == null) return null;

        String key;

        // first choice is the TAP id
        key = artist.getTapId();
        if (TmUtil.isEmpty(key) || "0".equals(key)) {
            // then the musicbrainz id
            key = artist.getMusicBrainzId();
            if (TmUtil.isEmpty(key)) {
                // then the local id
                key = artist.getId();

                // failing all that, we'll go on the band name itself.
                if (TmUtil.isEmpty(key)) {
                    key = artist.getArtistName();
                }
            }
        }

        return key;
    }

    public int size() {
        return (map == null ? 0 : map.size());
    }

    public Collection<Artist> values() {
        // Returns null, not an empty collection, before the first artist is added; the collection
        // is a live view of the map.
        return (map == null ? null : map.values());
    }

    public void clear() {
        if (map != null) {
            map.clear();
        }
    }
}
