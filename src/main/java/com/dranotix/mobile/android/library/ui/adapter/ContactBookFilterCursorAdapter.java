/*
 * Shows contact-book people as list rows backed by a Cursor, and turns typed text into a new
 * cursor for filtering. getFilter lazily builds an ArrayFilter and gives it this adapter as its
 * client. runQueryOnBackgroundThread uses the FilterQueryProvider when one is set and
 * ContactBookCursor otherwise. Each row reads its person by moving the adapter's own cursor to a
 * position and then reading from it, so positioning and reading must happen together. Rows keep
 * their two TextViews in a ViewHolder tag set up in createView.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.Filter;
import android.widget.FilterQueryProvider;
import android.widget.Filterable;
import android.widget.TextView;

import com.dranotix.android.shared.resource.BackgroundResource;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;

public class ContactBookFilterCursorAdapter extends CursorAdapter implements Filterable, ArrayFilter.CursorFilterClient {

    private LayoutInflater mLayoutInflater;
    private ArrayFilter mArrayFilter;
    private ContentResolver contentResolver;
    /**
     * Passed unchanged as the third argument of ContactBookCursor.getMatrixCursor, and only when
     * no FilterQueryProvider is set.
     */
    int THRESHOLD = 1;

    public ContactBookFilterCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        mLayoutInflater = LayoutInflater.from(context);
        contentResolver = context.getContentResolver();
    }

    @Override
    public Filter getFilter() {
        // Built on the first call; later calls return the same instance.
        if(mArrayFilter == null) {
            mArrayFilter = new ArrayFilter(this);
        }
        return mArrayFilter;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        int position = cursor.getPosition();
        // This moves the shared cursor to the position it already holds, so the cursor the
        // framework passed in stays where it was.
        ContactBookPerson person = getContactBookPersonAt(position);

        if (view == null) {
            view = createView();
        }
        // Backgrounds alternate by cursor position: 0 gives BG_ODD, 1 gives BG_EVEN, 2 gives
        // BG_ODD again.
        view.setBackgroundResource((position % 2 == 0) ? BackgroundResource.BG_ODD : BackgroundResource.BG_EVEN);
        // The cast depends on the ViewHolder tag that createView sets on every view it builds.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.contentView.setText(person.getEmail());
        holder.headerView.setText(person.getDisplayName());
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        return createView();
    }

    public View createView() {
        View listItemContainer = mLayoutInflater.inflate(R.layout.listitem_contact, null);

        ViewHolder holder = new ViewHolder();
        holder.headerView = listItemContainer.findViewById(R.id.title);
        holder.contentView = listItemContainer.findViewById(R.id.content);
        listItemContainer.setBackgroundResource(BackgroundResource.BG_ODD);
        listItemContainer.setTag(holder);
        return listItemContainer;
    }

    public ContactBookPerson getContactBookPerson() {
        return ContactBookCursor.getContactBookPerson(getCursor());
    }

    /**
     * Moving the cursor is a side effect, so later calls to getContactBookPerson read this same
     * row until the cursor moves again.
     */
    public ContactBookPerson getContactBookPersonAt(int position) {
        getCursor().moveToPosition(position);
        return getContactBookPerson();
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        return getContactBookPerson().getDisplayName();
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // A null constraint is handled the same way as empty text.
        String query = "";
        if (constraint != null) {
            query = constraint.toString().trim();
        }
        Cursor cursor;
        // A provider set with setFilterQueryProvider takes precedence, and it gets the trimmed
        // text rather than the raw constraint.
        if (!TmUtil.isEmpty(query)) {
            FilterQueryProvider filterQueryProvider = getFilterQueryProvider();
            cursor = filterQueryProvider != null ?
                filterQueryProvider.runQuery( query ) :
                ContactBookCursor.getMatrixCursor(contentResolver, query, THRESHOLD);
        } else {
            // no query present, create an empty matrix cursor
            cursor = ContactBookCursor.getEmptyMatrixCursor();
        }
        return cursor;
    }

    @Override
    protected void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView headerView;
        TextView contentView;
    }
}
