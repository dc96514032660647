/*
 * Shows each row of a contacts cursor as a list item with the name as the title and the email
 * below it. newView and createView inflate the row and cache its two text views in a holder stored
 * as the view's tag. bindView reads the row through getContactAt, which moves the adapter's cursor
 * and reads the data1, data2 and data3 columns as email, first name and last name.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.dranotix.android.shared.resource.BackgroundResource;
import com.dranotix.mobile.android.library.R;

public class AddressBookCursorAdapter extends CursorAdapter {

    private LayoutInflater mLayoutInflater;
    private ContentResolver contentResolver;

    public AddressBookCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor);

        mLayoutInflater = LayoutInflater.from(context);
        contentResolver = context.getContentResolver();

    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final int pos = cursor.getPosition();
        Contact contact = getContactAt(pos);

        if (view == null) {
            view = createView();
        }
        // Rows alternate backgrounds by cursor position: position 0 gets BG_ODD, position 1 gets
        // BG_EVEN, position 2 BG_ODD again, and so on.
        view.setBackgroundResource(pos % 2 == 0 ? BackgroundResource.BG_ODD : BackgroundResource.BG_EVEN);
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.contentView.setText(contact.email);
        holder.headerView.setText(contact.firstname + " " + contact.lastname);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return createView();
    }

    public View createView() {
        View listItemContainer = mLayoutInflater
                .inflate(R.layout.listitem_contact, null);

        ViewHolder holder = new ViewHolder();
        holder.headerView = listItemContainer.findViewById(R.id.title);
        holder.contentView = listItemContainer.findViewById(R.id.content);
        // Every new row starts with BG_ODD; bindView then sets the background that matches its
        // position.
        listItemContainer.setBackgroundResource(BackgroundResource.BG_ODD);
        listItemContainer.setTag(holder);

        return listItemContainer;
    }

    @Override
    protected void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Moves the adapter's shared cursor to pos before reading, so the cursor's position changes as
     * a side effect; the cursor must contain data1, data2 and data3 columns.
     */
    public Contact getContactAt(int pos) {
        String firstname, lastname, email;
        getCursor().moveToPosition(pos);
        Contact contact = new Contact();

        email = getCursor().getString(getCursor().getColumnIndex("data1"));
        firstname = getCursor().getString(getCursor().getColumnIndex("data2"));
        lastname = getCursor().getString(getCursor().getColumnIndex("data3"));

        contact.email = email;
        contact.firstname = firstname;
        contact.lastname = lastname;

        return contact;
    }

    private static class ViewHolder {
        TextView headerView;
        TextView contentView;
    }

    public class Contact {
        public String id = "";
        public String email = "";
        public String lastname = "";
        public String firstname = "";
    }
}
