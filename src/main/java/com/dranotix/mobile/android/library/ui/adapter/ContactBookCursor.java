/*
 * Builds a cursor of contacts whose given name, family name or email starts with the first word
 * the user typed, with columns for id, lookup key, first name, last name and email.
 * getMatrixCursor queries ContactsContract structured-name rows and email rows, each sorted by
 * lookup key and capped at RESULT_LIMIT. It walks both together with CursorJoiner and fills in a
 * missing email or name for a one-sided match with a further query by lookup key.
 * getContactBookPerson reads one row of the result back into a ContactBookPerson.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorJoiner;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.dranotix.common.TmUtil;

/**
 * This class builds cursors of contacts joining their names and emails.
 */
public class ContactBookCursor {

    /**
     * Caps each query's rows. The sort-order strings and NAME_EMAIL_JOIN_MAX_ROW copy its value
     * when the class loads, so assigning it later changes none of them.
     */
    public static int RESULT_LIMIT = 25;


    public static Uri EMAIL_URI = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
    public static String EMAIL_PROJECTION[] = new String[]{
            ContactsContract.CommonDataKinds.Email._ID,
            ContactsContract.CommonDataKinds.Email.DATA,
            ContactsContract.CommonDataKinds.Email.LOOKUP_KEY,
    };
    public static String EMAIL_WHERE_CLAUSE = ContactsContract.CommonDataKinds.Email.DATA + " IS NOT NULL AND " +
            ContactsContract.CommonDataKinds.Email.DATA +
            " LIKE ?";

    /**
     * The query call takes no limit argument, so " LIMIT 25" rides on the ORDER BY text. The
     * ascending lookup-key order is also what CursorJoiner needs, since it requires both cursors
     * sorted on the join column.
     */
    public static String EMAIL_SORT_ORDER = ContactsContract.CommonDataKinds.Email.LOOKUP_KEY + " ASC" + " LIMIT " + RESULT_LIMIT;

    public static Uri NAME_URI = ContactsContract.Data.CONTENT_URI;
    public static String NAME_PROJECTION[] = new String[]{
            ContactsContract.CommonDataKinds.StructuredName._ID,
            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
            ContactsContract.CommonDataKinds.StructuredName.LOOKUP_KEY
    };
    /**
     * Selects structured-name rows with both names present whose family or given name matches the
     * pattern; the pattern is bound twice, once for each LIKE.
     */
    public static String NAME_WHERE_CLAUSE = ContactsContract.CommonDataKinds.StructuredName.MIMETYPE + " = ? AND " +
            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME + " IS NOT NULL AND " +
            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME + " IS NOT NULL AND ( " +
            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME + " LIKE ? OR " +
            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME + " LIKE ?)";
    public static String NAME_SORT_ORDER = ContactsContract.CommonDataKinds.StructuredName.LOOKUP_KEY + " ASC" + " LIMIT " + RESULT_LIMIT;


    /**
     * Initial capacity for the joined cursor: two 25-row inputs give at most 50 join steps,
     * reached when no lookup key appears on both sides.
     */
    public static int NAME_EMAIL_JOIN_MAX_ROW = RESULT_LIMIT * 2;
    /**
     * Column order of every joined row. addRowToCursor fills the columns in this order and
     * getContactBookPerson reads them by these names, with DATA2, DATA3 and DATA1 holding first
     * name, last name and email.
     */
    public static String[] NAME_EMAIL_JOIN_PROJECTION = new String[]{
            "_id",
            ContactsContract.Data.LOOKUP_KEY,
            ContactsContract.Data.DATA2,
            ContactsContract.Data.DATA3,
            ContactsContract.Data.DATA1
    };

    public static String[] NAME_EMAIL_JOIN_NAME_COLUMNS = new String[]{
            ContactsContract.Contacts.LOOKUP_KEY
    };

    public static String[] NAME_EMAIL_JOIN_EMAIL_COLUMNS = new String[]{
            ContactsContract.Contacts.LOOKUP_KEY
    };

    public static MatrixCursor getEmptyMatrixCursor() {
        return new MatrixCursor(NAME_EMAIL_JOIN_PROJECTION, 0);
    }

    /**
     * Creates a MatrixCursor with data that is returned from the Android ContactContract provider
     *
     * @return MatrixCursor with un-ordered data
     */
    public static MatrixCursor getMatrixCursor(ContentResolver contentResolver,
                                               String contactName, int minimumResultCharacters) {

        if (TmUtil.isEmpty(contactName)) {
            return getEmptyMatrixCursor();
        }

        contactName = contactName.trim();

        // Null or empty input, and input shorter than minimumResultCharacters after trimming,
        // return an empty cursor with the joined columns rather than null. With a minimum of 2, "
        // a " trims to "a" and returns empty.
        if (TmUtil.isEmpty(contactName) || contactName.length() < minimumResultCharacters) {
            return getEmptyMatrixCursor();
        }

        // Only the first whitespace-separated word is used: "ann lee" queries names and emails
        // starting with "ann", and getNameCursor likewise reads only element 0 of the array.
        String[] nameParts = contactName.split("\\s");
        contactName = nameParts[0];

        // the cursor returned at the end, holding id, lookup key, first name, last name and email
        MatrixCursor correctedMatrixCursor = new MatrixCursor(NAME_EMAIL_JOIN_PROJECTION, NAME_EMAIL_JOIN_MAX_ROW);

        // nameCursor will contain rows of type StructuredName.CONTENT_ITEM_TYPE, queried on ContactsContract.Data.CONTENT_URI
        Cursor nameCursor = getNameCursor(contentResolver, nameParts);

        // emailCursor will contain a cursor of type(CommonDataKinds.Email.CONTENT_ITEM_TYPE)
        Cursor emailCursor = getEmailCursor(contentResolver, contactName);

        nameCursor.moveToFirst();
        emailCursor.moveToFirst();

        ContactBookPerson contactBookPerson;

        // Each step of the joiner compares the two cursors in lookup-key order and positions the
        // cursor or cursors named by the result, which the cases below then read.
        CursorJoiner joiner = new CursorJoiner(
                nameCursor, NAME_EMAIL_JOIN_NAME_COLUMNS,
                emailCursor, NAME_EMAIL_JOIN_EMAIL_COLUMNS);

        // Lookup key of the last added row, updated only when a row is added. Both inputs are
        // sorted by that key, so one contact's rows arrive together and this check keeps each
        // contact to one row. For example, a contact with two emails starting with the prefix
        // yields BOTH then RIGHT with the same key, and the RIGHT step is skipped.
        String prevLookup = "";
        contactBookPerson = new ContactBookPerson();
        for (CursorJoiner.Result joinerResult : joiner) {

            // One holder is reused for every step, so it is cleared first to keep an earlier
            // contact's fields out of this row.
            contactBookPerson.clear();

            switch (joinerResult) {
                case LEFT:
                    // handle case where a row in nameCursor exists, but
                    // there is no corresponding row in emailCursor
                    String nameLookupKey = nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.LOOKUP_KEY));


                    if (!prevLookup.equals(nameLookupKey)) {
                        // No email row for this contact is in the email cursor, either because
                        // none starts with the prefix or because the limit cut it off. Its first
                        // email is fetched by lookup key, and a contact with no email is left out.
                        String email = getEmail(contentResolver, nameLookupKey);
                        if (!TmUtil.isEmpty(email)) {
                            contactBookPerson.setLookup(nameLookupKey);
                            String firstName = nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                            String lastName = nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                            contactBookPerson.setId(nameCursor.getString(nameCursor.getColumnIndex("_id")));
                            contactBookPerson.setName(firstName, lastName);
                            contactBookPerson.setEmail(email);

                            if (contactBookPerson.isValid()) {
                                addRowToCursor(correctedMatrixCursor, contactBookPerson);
                                prevLookup = contactBookPerson.getLookup();
                            }
                        }
                    }

                    break;
                case RIGHT:
                    // handle case where a row in emailCursor exists, but
                    // there is no corresponding row in nameCursor
                    String emailLookupKey = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.LOOKUP_KEY));
                    if (!prevLookup.equals(emailLookupKey)) {
                        // The email matched but the contact's name row is absent from the name
                        // cursor, so the name is queried by lookup key. The row is added only if a
                        // non-empty name is found and the person is valid.
                        contactBookPerson = setContactBookPersonName(contentResolver, emailLookupKey, contactBookPerson);
                        if (!contactBookPerson.isNameEmpty()) {
                            contactBookPerson.setLookup(emailLookupKey);
                            contactBookPerson.setEmail(emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)));
                            contactBookPerson.setId(emailCursor.getString(emailCursor.getColumnIndex("_id")));

                            if (contactBookPerson.isValid()) {
                                addRowToCursor(correctedMatrixCursor, contactBookPerson);
                                prevLookup = contactBookPerson.getLookup();
                            }
                        }
                    }

                    break;

                case BOTH:
                    //handle case where rows in nameCursor and emailCursor exist
                    nameLookupKey = nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.LOOKUP_KEY));

                    // Both sides matched, so the row is added without the isValid check that the
                    // one-sided cases apply.
                    if (!prevLookup.equals(nameLookupKey)) {
                        contactBookPerson.setLookup(nameLookupKey);
                        String firstName = nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                        String lastName = nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));

                        contactBookPerson.setId(nameCursor.getString(nameCursor.getColumnIndex("_id")));
                        contactBookPerson.setName(firstName, lastName);
                        contactBookPerson.setEmail(emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)));

                        addRowToCursor(correctedMatrixCursor, contactBookPerson);
                        prevLookup = contactBookPerson.getLookup();
                    }

                    break;
            }


        }

        nameCursor.close();
        emailCursor.close();

        return correctedMatrixCursor;
    }

    private static void addRowToCursor(MatrixCursor cursor, ContactBookPerson contactBookPerson) {
        cursor.addRow(new String[]{
                contactBookPerson.getId(),
                contactBookPerson.getLookup(),
                contactBookPerson.getFirstName(),
                contactBookPerson.getLastName(),
                contactBookPerson.getEmail()
        });
    }

    /**
     * Get the first email for the given lookup key
     *
     * @return email
     */
    public static String getEmail(ContentResolver contentResolver, String lookupKey) {
        // Returns an empty string when the contact has no email row. The loop breaks after the
        // first row, so only one email is read, in whatever order the provider returns.
        String email = "";
        String[] emailBindValue = {lookupKey};
        String emailLookupWhereClause = ContactsContract.CommonDataKinds.Email.LOOKUP_KEY + " =  ?";

        String[] emailProjection = new String[]{
                ContactsContract.CommonDataKinds.Email.DATA,
        };

        Cursor emailCursor = contentResolver.query(EMAIL_URI, emailProjection, emailLookupWhereClause,
                emailBindValue, null);

        while (emailCursor.moveToNext()) {
            email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
            break;
        }

        emailCursor.close();

        return email;
    }

    private static ContactBookPerson setContactBookPersonName(ContentResolver contentResolver, String lookupKey, ContactBookPerson contactBookPerson) {
        String firstName;
        String lastName;

        String[] bindValues = {
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                lookupKey
        };

        // Uses the Email class's MIMETYPE constant for the Data table's mimetype column, bound to
        // the structured-name type so that only name rows are returned.
        String nameLookupWhereClause = ContactsContract.CommonDataKinds.Email.MIMETYPE + " = ? AND " + ContactsContract.Data.LOOKUP_KEY + " = ?";

        String[] nameProjection = new String[]{
                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME
        };

        Cursor nameCursor = contentResolver.query(NAME_URI, nameProjection, nameLookupWhereClause,
                bindValues, null);


        // Takes names row by row and stops at the first for which isNameEmpty is false. With no
        // such row, the person holds the name from the last row read, or none if there were no
        // rows.
        while (nameCursor.moveToNext()) {
            firstName = nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
            lastName = nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
            contactBookPerson.setName(firstName, lastName);

            if (!contactBookPerson.isNameEmpty()) {
                break;
            }
        }

        nameCursor.close();

        return contactBookPerson;
    }

    private static Cursor getEmailCursor(ContentResolver contentResolver, String contactName) {
        // Prefix match: "ann" binds as "ann%", so only emails that begin with those letters match.
        String[] emailBindValue = {contactName + "%"};

        return contentResolver.query(EMAIL_URI, EMAIL_PROJECTION, EMAIL_WHERE_CLAUSE,
                emailBindValue, EMAIL_SORT_ORDER);
    }

    private static Cursor getNameCursor(ContentResolver contentResolver, String[] nameBindValue) {
        String firstNameQuery = nameBindValue[0] + "%";
        String[] bindValueArgs = {
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                firstNameQuery,
                firstNameQuery
        };

        return contentResolver.query(NAME_URI, NAME_PROJECTION, NAME_WHERE_CLAUSE,
                bindValueArgs, NAME_SORT_ORDER);
    }


    /**
     * Reads the cursor's current row by the joined column names, so the caller must have it
     * positioned on a row. A null or closed cursor yields a person with nothing set.
     */
    public static ContactBookPerson getContactBookPerson(Cursor cursor) {
        ContactBookPerson person = new ContactBookPerson();

        if (cursor != null && !cursor.isClosed()) {
            String lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.LOOKUP_KEY));
            String firstName = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA2));
            String lastName = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA3));
            String email = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1));

            person.setId(cursor.getString(cursor.getColumnIndex("_id")));
            person.setLookup(lookupKey);
            person.setName(firstName, lastName);
            person.setEmail(email);
        }

        return person;
    }
}
