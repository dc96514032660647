/*
 * Feeds a RecyclerView with artist names. Each row is inflated from recycler_artist_item into an
 * InfoPageArtistViewholder, and binding sets the name at that position on its artistTitle.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.InfoPageArtistViewholder;

import java.util.List;

public class InfoPageArtistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> artists;

    public InfoPageArtistAdapter(List<String> artists) {
        this.artists = artists;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        View artistView = inflater.inflate(R.layout.recycler_artist_item, parent, false);

        return new InfoPageArtistViewholder(artistView);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        InfoPageArtistViewholder artistViewholder = (InfoPageArtistViewholder) holder;
        artistViewholder.artistTitle.setText(artists.get(position));
    }

    @Override public int getItemCount() {
        // Reports 0 rows whenever TmUtil.isEmpty judges the list empty, and otherwise the list's
        // size.
        return !TmUtil.isEmpty(artists) ? artists.size() : 0;
    }
}
