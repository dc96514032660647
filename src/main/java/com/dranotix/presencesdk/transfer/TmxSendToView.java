/*
 * Lets the user choose a transfer recipient from the device contacts or by typing one in, and
 * reports each choice to the parent fragment through Callback. Picking a contact runs as a chain
 * of asynchronous steps: a READ_CONTACTS check, with a request if needed, then the system contact
 * picker, then a loader that reads the picked contact's lookup key, then a second loader that
 * reads its name, email and phone rows. Name rows go straight to the callback. Emails and numbers
 * are collected in emailsAndNumbers and offered in a single-choice dialog. The progress overlay is
 * shown when the chain starts and hidden again when it ends through denial, cancellation, a
 * missing contacts app or finished loading.
 */
package com.dranotix.presencesdk.transfer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.TmxToast;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.util.ArrayList;
import java.util.List;

public class TmxSendToView extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final String TAG = "TmxSendToView";

    /**
     * Serves as both the permission request code and the contact picker request code, so
     * onRequestPermissionsResult and onActivityResult each match on this one value.
     */
    private final int PICK_CONTACT_REQUEST_CODE = 1532;
    /**
     * Loader ids: SINGLE_CONTACT_LOADER resolves the picked contact's lookup key, and
     * CONTACT_DATA_LOADER then reads that contact's data rows; onCreateLoader and onLoadFinished
     * branch on them.
     */
    private final int SINGLE_CONTACT_LOADER = 2387;
    private final int CONTACT_DATA_LOADER = 5975;

    private View progressOverlay;
    private View selectFromContactsButton;
    private View enterRecipientButton;
    /**
     * Emails and phone numbers of the current contact. Each CONTACT_DATA_LOADER result refills it,
     * a cancelled pick clears it, and the selection dialog indexes into it by row position.
     */
    private List<String> emailsAndNumbers = new ArrayList<>();
    /**
     * Set from the first loader's result and bound as the selection argument by onCreateLoader, so
     * the data loader must only start after it is set.
     */
    private String lookupKey;
    /**
     * Contact URI returned by the picker; the single-contact loader queries it.
     */
    private Uri contactUri;
    /**
     * Taken from the parent fragment in onCreate; the button handlers and loader callbacks call it
     * directly, so it must be set before the user interacts.
     */
    private Callback mCallback;

    /**
     * Implemented by the parent fragment. resetContactDetails runs before either recipient path
     * starts; a picked contact then yields setContactName once per name row, then
     * setContactEmailOrPhone followed by onEnterRecipientSelected once the user confirms an entry.
     */
    interface Callback {
        void setContactName(String firstName, String lastName);

        void setContactEmailOrPhone(String emailOrPhone);

        void resetContactDetails();

        void onEnterRecipientSelected();
    }

    public static TmxSendToView newInstance() {
        return new TmxSendToView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casting a null parent yields null without an exception; only a parent of another type
        // reaches the catch, which logs and leaves mCallback null.
        try {
            mCallback = (Callback) getParentFragment();
        } catch (ClassCastException e) {
            Log.e(TAG, "Parent must implement the TmxSendToView.Callback interface!", e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.presence_sdk_fragment_send_to, container, false);
        progressOverlay = view.findViewById(R.id.presence_sdk_send_to_progress);

        selectFromContactsButton = view.findViewById(R.id.presence_sdk_transfer_select_from_contacts);
        selectFromContactsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears earlier recipient details before a new pick, so a cancelled pick leaves
                // the parent with none.
                mCallback.resetContactDetails();
                chooseContactIfPermitted();
            }
        });

        enterRecipientButton = view.findViewById(R.id.presence_sdk_transfer_add_recipient);
        enterRecipientButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears details first, then hands control to the parent for manual entry.
                mCallback.resetContactDetails();
                mCallback.onEnterRecipientSelected();
            }
        });

        AppCompatTextView recipientExplanationTitle = view.findViewById(R.id.presence_sdk_transfer_recipient_options_explanation_title);
        AppCompatTextView recipientExplanationBody = view.findViewById(R.id.presence_sdk_transfer_recipient_options_explanation_body);

        // Applies the SDK type face to both explanation texts and both buttons in one call.
        List<View> viewsToSetTypeFace = new ArrayList<>();
        viewsToSetTypeFace.add(recipientExplanationTitle);
        viewsToSetTypeFace.add(recipientExplanationBody);
        viewsToSetTypeFace.add(selectFromContactsButton);
        viewsToSetTypeFace.add(enterRecipientButton);

        TypeFaceUtil.setTypeFace(viewsToSetTypeFace);
        return view;
    }

    private void chooseContactIfPermitted() {
        // Shown before the permission check so it covers the whole asynchronous chain; each later
        // branch hides it when the chain ends there.
        progressOverlay.setVisibility(View.VISIBLE);

        // Without READ_CONTACTS a permission request is made, and chooseContact runs later from
        // onRequestPermissionsResult instead.
        if (PermissionChecker.checkSelfPermission(getContext(), android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestContactsPermissions();
        } else {
            chooseContact();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any other request code, or a denial, falls through to the rationale check, which reads
        // permissions[0]; an empty array is treated as a cancelled request.
        if (requestCode == PICK_CONTACT_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The grant path continues the same chain as an already granted permission.
            chooseContact();
        } else if (permissions.length > 0 && !shouldShowRequestPermissionRationale(permissions[0])) {
            // After a denial, a false rationale means the system will not prompt again, so the
            // dialog offers the app settings screen instead.
            showPermissionDeniedDialog();
        } else {
            // A denial that can still be asked again just ends the chain; tapping the button asks
            // again.
            progressOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_CONTACT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // restartLoader rather than initLoader makes a second pick rerun the query instead
                // of returning the loader's cached cursor.
                contactUri = data.getData();
                LoaderManager.getInstance(this).restartLoader(SINGLE_CONTACT_LOADER, null, this);
            } else {
                // A cancelled or failed pick drops numbers from any earlier pick and ends the
                // chain.
                emailsAndNumbers.clear();
                progressOverlay.setVisibility(View.GONE);
            }
        }
    }

    private void showPermissionDeniedDialog() {
        // Not cancelable, so the overlay is hidden only through one of the two buttons.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.presence_sdk_transfer_access_contacts)
                .setMessage(R.string.presence_sdk_transfer_access_denied)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressOverlay.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                })
                .setNeutralButton(R.string.presence_sdk_transfer_access_open_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Shows guidance as a toast, then opens this app's settings page; the
                        // overlay is hidden because the chain ends here.
                        TmxToast.showLong(getContext(), R.string.presence_sdk_transfer_access_contacts_toast);
                        openSettingsScreen();
                        progressOverlay.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Builds a single-choice list of the loaded emails and numbers with the first one preselected;
     * an empty list shows nothing, and the overlay stays hidden from onLoadFinished.
     */
    private void showEmailOrPhoneSelectionDialog() {
        int emailsAndNumbersLength = emailsAndNumbers.size();
        if (emailsAndNumbersLength > 0) {

            final String[] selectedEmailOrPhone = new String[]{emailsAndNumbers.get(0)};
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.presence_sdk_transfer_select_email_title)
                    .setSingleChoiceItems(emailsAndNumbers.toArray(new String[emailsAndNumbersLength]), 0,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    selectedEmailOrPhone[0] = emailsAndNumbers.get(which);
                                }
                            })
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming passes the chosen value to the parent and then moves it
                            // on to the recipient entry step.
                            progressOverlay.setVisibility(View.GONE);
                            dialog.dismiss();
                            mCallback.setContactEmailOrPhone(selectedEmailOrPhone[0]);
                            mCallback.onEnterRecipientSelected();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel sends no email or phone to the parent, though a name from the
                            // data rows may already have been sent during loading.
                            progressOverlay.setVisibility(View.GONE);
                            dialog.dismiss();
                        }
                    })
                    .create();

            dialog.show();
        }
    }

    /**
     * The result arrives in onRequestPermissionsResult under PICK_CONTACT_REQUEST_CODE.
     */
    private void requestContactsPermissions() {
        requestPermissions(new String[]{android.Manifest.permission.READ_CONTACTS}, PICK_CONTACT_REQUEST_CODE);
    }

    private void openSettingsScreen() {
        Intent intent = new Intent();
        // Without an attached context there is no package name, so the settings screen is not
        // opened.
        String packageName = getContext() != null ? getContext().getPackageName() : null;
        if (packageName == null) return;
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI with this app's name targets the app's own details page.
        intent.setData(Uri.fromParts("package", packageName, null));
        startActivity(intent);
    }

    private void chooseContact() {
        // Picks from the full contacts list; the chosen contact URI comes back through
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        try {
            startActivityForResult(intent, PICK_CONTACT_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "Failed to launch contact app. Contact app is disabled.");
            progressOverlay.setVisibility(View.GONE);
            showContactsAppDisableAlertDialog();
        }
    }

    private void showContactsAppDisableAlertDialog() {
        new AlertDialog.Builder(getActivity(), R.style.PresenceSdkBrandingColorDialogStyle)
                .setTitle(R.string.presence_sdk_transfer_contacts_app_disabled_error_title)
                .setMessage(R.string.presence_sdk_transfer_contacts_app_disabled_error_body)
                .setPositiveButton(R.string.presence_sdk_okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // The projection holds only LOOKUP_KEY, which onLoadFinished reads from the first row.
        if (id == SINGLE_CONTACT_LOADER) {
            return new CursorLoader(getContext(), contactUri,
                    new String[]{ContactsContract.Contacts.LOOKUP_KEY},
                    null, null, null);
        } else if (id == CONTACT_DATA_LOADER) {
            // Queries the Data table for the picked contact's rows, filtered to emails, phones and
            // the structured name. The lookup key is bound as an argument, while the MIME types
            // are platform constants concatenated into the selection.
            Uri lookupKeyUri = ContactsContract.Data.CONTENT_URI;
            String selection;
            selection = ContactsContract.Data.LOOKUP_KEY + " = ? AND ("
                    + ContactsContract.Data.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE + "'"
                    + " OR " + ContactsContract.Data.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'"
                    + " OR " + ContactsContract.Data.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "')";

            String[] selectionArgs = new String[]{lookupKey};
            // Sorting by MIME type keeps rows of the same kind together.
            String sortOrder = ContactsContract.Data.MIMETYPE;
            // Email and Phone rows both keep their value in DATA1, so one column yields both. The
            // same columns hold other fields on other kinds, which is why GIVEN_NAME and
            // FAMILY_NAME are read only on name rows.
            return new CursorLoader(getContext(), lookupKeyUri, new String[]{ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.DATA1, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME}, selection, selectionArgs, sortOrder);
        } else {
            // Any other id gets a loader with no URI; only the two ids above are started by this
            // class.
            return new CursorLoader(getContext(), null, null, null, null, null);
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        int id = loader.getId();

        if (id == SINGLE_CONTACT_LOADER) {
            // The first loader's cursor is moved to its first row to read the lookup key, which
            // then drives the second loader.
            data.moveToFirst();
            lookupKey = getString(data, ContactsContract.Contacts.LOOKUP_KEY);
            // Started only after lookupKey is set, because onCreateLoader binds it as the
            // selection argument.
            LoaderManager.getInstance(this).restartLoader(CONTACT_DATA_LOADER, null, this);
        } else if (id == CONTACT_DATA_LOADER) {
            // Cleared before each fill so a repeated delivery does not add duplicate entries.
            emailsAndNumbers.clear();
            while (data.moveToNext()) {
                String mimeType = getString(data, ContactsContract.Data.MIMETYPE);
                // Name rows go straight to the callback, once per name row.
                if (mimeType.equals(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)) {
                    String firstName = getString(data, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
                    String lastName = getString(data, ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME);
                    mCallback.setContactName(firstName, lastName);

                } else {
                    // Given the selection, every row that is not a name row is an email or a phone
                    // row.
                    String emailOrPhone = getString(data, ContactsContract.CommonDataKinds.Email.DATA1);
                    emailsAndNumbers.add(emailOrPhone);
                }
            }

            // Hides the overlay before the choice dialog, which is not shown when the list is
            // empty.
            progressOverlay.setVisibility(View.GONE);
            showEmailOrPhoneSelectionDialog();
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    /**
     * Reads a column by name on the current row; the column must be in the loader's projection.
     */
    private String getString(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        return cursor.getString(index);
    }
}
