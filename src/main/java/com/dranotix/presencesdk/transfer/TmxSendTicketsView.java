/*
 * A ticket-transfer form shown as a child of the transfer dialog: it pre-fills the recipient
 * fields and a section/row/seats summary from its arguments, forwards every edit to the parent
 * dialog, and checks the input when asked. getInstance packs the arguments and onCreate finds the
 * parent dialog. onCreateView binds the views, and onViewCreated attaches the listeners before
 * filling the fields. onStart and onStop add and remove a layout listener on the activity root.
 * That listener tracks keyboard open and close so the note field can be scrolled into view.
 */
package com.dranotix.presencesdk.transfer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.event_tickets.EventTicketsInterface;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TmxSendTicketsView extends Fragment {

  //region GLOBAL CONSTANTS

  private static final String TAG = "SendTicketsView";

  /**
   * Argument keys, written by getInstance and read back by setSelectedTicketsText.
   */
  private static final String KEY_SELECTED_TICKETS = "selected_tickets";
  private static final String KEY_FIRST_NAME = "first_name";
  private static final String KEY_LAST_NAME = "last_name";
  private static final String KEY_EMAIL = "email";
  private static final String KEY_PHONE = "phone";

  //endregion

  //region GLOBAL DATA MEMBERS
  private TextView ticketsSelectedText, sectionText, rowText, seatsText;
  private TextView sectionLabel, rowLabel, seatsLabel;
  private EditText firstNameField, lastNameField, emailOrPhoneField, noteField;
  private ImageButton firstNameResetButton, lastNameResetButton, emailOrPhoneResetButton;
  private TextView firstNameError, lastNameError, emailOrPhoneError;
  private ScrollView transferScroll;
  // this variable helps us keep a reference to the dialog layout to help with scrollling.
  private TmxTransferDialogView transferFragment;
  // this flag is used to help us identify keyboard open and keyboard closed events.
  private boolean isKeyboardOpened;
  //endregion


  public static TmxSendTicketsView getInstance(String firstName, String lastName, String email, String phone, List<TmxEventTicketsResponseBody.EventTicket> selectedTickets) {
    // The cast to Serializable throws ClassCastException if the passed list's class does not
    // implement Serializable; a null list passes the cast and is stored as null.
    TmxSendTicketsView tmxSendTicketsView = new TmxSendTicketsView();
    Bundle args = new Bundle();
    args.putString(KEY_FIRST_NAME, firstName);
    args.putString(KEY_LAST_NAME, lastName);
    args.putString(KEY_EMAIL, email);
    args.putString(KEY_PHONE, phone);
    args.putSerializable(KEY_SELECTED_TICKETS, (Serializable) selectedTickets);
    tmxSendTicketsView.setArguments(args);
    return tmxSendTicketsView;
  }

  //region FRAGMENT LIFECYCLE CALLBACKS

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // transferFragment is set only when the parent is the transfer dialog; the focus listener,
    // text watchers, keyboard observer and onStart/onStop all call into it.
    if (!(getParentFragment() instanceof TmxTransferDialogView)) {
      Log.e(TAG, "TmxSendTicketsView has wrong parent Fragment (should be TmxTransferDialogView)");
      return;
    }

    this.transferFragment = (TmxTransferDialogView) getParentFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View view = inflater.inflate(R.layout.presence_sdk_fragment_send_tickets, container, false);

    transferScroll = view.findViewById(R.id.presence_sdk_transfer_scroll);

    ticketsSelectedText = view.findViewById(R.id.presence_sdk_send_tickets_selected);

    sectionLabel = view.findViewById(R.id.presence_sdk_send_tickets_section_label);
    rowLabel = view.findViewById(R.id.presence_sdk_send_tickets_row_label);
    seatsLabel = view.findViewById(R.id.presence_sdk_send_tickets_seat_label);

    sectionText = view.findViewById(R.id.presence_sdk_send_tickets_section);
    rowText = view.findViewById(R.id.presence_sdk_send_tickets_row);
    seatsText = view.findViewById(R.id.presence_sdk_send_tickets_seats);

    firstNameField = view.findViewById(R.id.presence_sdk_send_first_name);
    lastNameField = view.findViewById(R.id.presence_sdk_send_last_name);
    emailOrPhoneField = view.findViewById(R.id.presence_sdk_send_mail_or_mobile);
    noteField = view.findViewById(R.id.presence_sdk_send_note);

    firstNameResetButton = view.findViewById(R.id.presence_sdk_send_first_name_reset);
    lastNameResetButton = view.findViewById(R.id.presence_sdk_send_last_name_reset);
    emailOrPhoneResetButton = view.findViewById(R.id.presence_sdk_send_email_or_mob_reset);

    firstNameError = view.findViewById(R.id.presence_sdk_send_first_name_error);
    lastNameError = view.findViewById(R.id.presence_sdk_send_last_name_error);
    emailOrPhoneError = view.findViewById(R.id.presence_sdk_send_email_or_mobile_error);

    AppCompatTextView firstNameLabel = view.findViewById(R.id.presence_sdk_transfer_first_name_label);
    AppCompatTextView lastNameLabel = view.findViewById(R.id.presence_sdk_transfer_last_name_label);
    AppCompatTextView emailOrPhoneLabel = view.findViewById(R.id.presence_sdk_transfer_email_name_label);
    AppCompatTextView noteLabel = view.findViewById(R.id.presence_sdk_transfer_note_label);


    // Section, row and seat labels and values, plus every form label, field and error text, go to
    // TypeFaceUtil.setTypeFace together; ticketsSelectedText and the reset buttons are not in the
    // list.
    List<View> viewList = new ArrayList<>();
    viewList.add(sectionLabel);
    viewList.add(rowLabel);
    viewList.add(seatsLabel);
    viewList.add(sectionText);
    viewList.add(rowText);
    viewList.add(seatsText);
    viewList.add(firstNameLabel);
    viewList.add(firstNameField);
    viewList.add(firstNameError);
    viewList.add(lastNameLabel);
    viewList.add(lastNameField);
    viewList.add(lastNameError);
    viewList.add(emailOrPhoneLabel);
    viewList.add(emailOrPhoneField);
    viewList.add(emailOrPhoneError);
    viewList.add(noteLabel);
    viewList.add(noteField);

    TypeFaceUtil.setTypeFace(viewList);


    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Each field gets its own watcher, so afterTextChanged knows which field changed; the note
    // field is watched too, so its text also reaches the parent.
    firstNameField.addTextChangedListener(new FormTextWatcher(firstNameField));
    lastNameField.addTextChangedListener(new FormTextWatcher(lastNameField));
    emailOrPhoneField.addTextChangedListener(new FormTextWatcher(emailOrPhoneField));
    noteField.addTextChangedListener(new FormTextWatcher(noteField));

    // One listener serves all three reset buttons; it finds the field to clear by the button's
    // position in its parent.
    firstNameResetButton.setOnClickListener(resetFieldListener);
    lastNameResetButton.setOnClickListener(resetFieldListener);
    emailOrPhoneResetButton.setOnClickListener(resetFieldListener);


    // On focus gain or loss the parent dialog is told to adjust for the keyboard; the post defers
    // fullScroll until after the pending layout pass, so the scroll reaches the new bottom.
    noteField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        transferFragment.scrollToBottomWithKeyboardOn(hasFocus);
        if (hasFocus) {
          noteField.post(new Runnable() {
            public void run() {
              transferScroll.fullScroll(View.FOCUS_DOWN);
            }
          });
        }
      }
    });

    // Runs after the watchers are attached, so the pre-filled values go through afterTextChanged:
    // the parent gets the initial contact and note, and the error texts are set invisible.
    setSelectedTicketsText(getArguments());
  }

  @Override
  public void onStart() {
    super.onStart();

    // getActivity() is null once the parent dialog is detached, so there is no root view to
    // observe.
    if (transferFragment.getActivity() == null) {
      // parent Transfer Dialog View is not attached
      return;
    }

    // A global layout listener on the activity root fires on each layout pass, including the one
    // caused by the soft keyboard resizing the window.
    View root = transferFragment.getActivity().findViewById(R.id.presence_sdk_cl_activity_tickets_root);
    if (root != null && root.getViewTreeObserver() != null) {
      root.getViewTreeObserver().addOnGlobalLayoutListener(keyboardObserver);
    }
  }

  @Override
  public void onStop() {
    super.onStop();

    if (transferFragment.getActivity() == null) {
      // parent Transfer Dialog View is not attached
      return;
    }

    // Removes the same listener instance added in onStart, so a stopped fragment gets no layout
    // callbacks.
    View root = transferFragment.getActivity().findViewById(R.id.presence_sdk_cl_activity_tickets_root);
    if (root != null && root.getViewTreeObserver() != null) {
      root.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardObserver);
    }
  }

  //endregion

  private void setSelectedTicketsText(Bundle args) {
    // Fields and summary stay as inflated when no arguments were set.
    if (args == null) return;

    String firstName = args.getString(KEY_FIRST_NAME, "");
    String lastName = args.getString(KEY_LAST_NAME, "");
    String email = args.getString(KEY_EMAIL, "");
    String phone = args.getString(KEY_PHONE, "");
    firstNameField.setText(firstName);
    lastNameField.setText(lastName);
    emailOrPhoneField.setText(!phone.isEmpty() ? phone : email);

    // Unchecked cast of whatever list getInstance stored; a null or empty list leaves the ticket
    // summary as inflated.
    List<TmxEventTicketsResponseBody.EventTicket> tickets = (List<TmxEventTicketsResponseBody.EventTicket>) args.getSerializable(KEY_SELECTED_TICKETS);
    if (tickets == null || tickets.isEmpty()) return;

    int selectedTicketsCount = tickets.size();
    TmxEventTicketsResponseBody.EventTicket firstSelectedTicket = tickets.get(0);

    // Divider reads ", <seat word> " with the word pluralised by count; with 3 tickets the "other"
    // quantity form is used for both this and the fallback text.
    String divider = String.format(", %s ", getResources().getQuantityString(R.plurals.presence_sdk_transfer_seat, selectedTicketsCount, selectedTicketsCount));
    String selectedSeatsText = getResources().getQuantityString(R.plurals.presence_sdk_num_tickets, selectedTicketsCount, selectedTicketsCount);
    // Only the first ticket's seat type is checked. For GA, selectedSeatsText keeps the pluralised
    // ticket count and the divider drops the seat word, so the last part shows something like ", 3
    // tickets" instead of seat labels.
    if ("GA".equalsIgnoreCase(tickets.get(0).mSeatType)) {
      divider = ", ";
    } else if (selectedTicketsCount > 1) {
      // Labels are collected in the list's order; this loop does not sort them, and
      // generateSelectedSeatsText builds the final text from them.
      List<String> sortedSeatLabels = new ArrayList<>();
      for (TmxEventTicketsResponseBody.EventTicket ticket : tickets)
        sortedSeatLabels.add(ticket.mSeatLabel);

      selectedSeatsText = CommonUtils.generateSelectedSeatsText(sortedSeatLabels);
    } else {
      // A single reserved-seat ticket shows just its own seat label.
      selectedSeatsText = firstSelectedTicket.mSeatLabel;
    }

    // The summary reads as "<Section> <section>, <Row> <row><divider><seats>", with section and
    // row taken from the first ticket only.
    ticketsSelectedText.setText(getResources().getQuantityString(R.plurals.presence_sdk_transfer_num_selected, selectedTicketsCount, selectedTicketsCount));
    sectionLabel.setText(String.format("%s ", getString(R.string.presence_sdk_transfer_section)));
    rowLabel.setText(String.format(", %s ", getString(R.string.presence_sdk_transfer_row)));
    seatsLabel.setText(divider);
    sectionText.setText(firstSelectedTicket.mSectionLabel);
    rowText.setText(firstSelectedTicket.mRowLabel);
    seatsText.setText(selectedSeatsText);
  }


  public boolean isFormInputValid() {
    // every field is checked so that all missing-input errors are shown at once
    boolean firstNameValid = checkFieldInput(firstNameField);
    boolean lastNameValid = checkFieldInput(lastNameField);
    boolean namesValid = lastNameValid && firstNameValid;
    // checkFieldInput on the contact field runs before namesValid is tested, so its required error
    // also shows when a name is missing; the result is still false in that case.
    boolean mailOrMobValid = checkFieldInput(emailOrPhoneField) && namesValid;

    if (mailOrMobValid) {
      String emailOrPhone = emailOrPhoneField.getText().toString();

      // Input with no ASCII letters, such as "+1 555 0100", counts as a phone number and passes
      // without further checks; any letter makes it an email and hands it to
      // CommonUtils.isEmailValid.
      if (!Pattern.matches("[^a-zA-Z]+", emailOrPhone)) {
        mailOrMobValid = CommonUtils.isEmailValid(emailOrPhone);
        if (!mailOrMobValid) {
          // Reuses the contact error view with the invalid-input text in place of the required
          // text.
          emailOrPhoneError.setText(R.string.presence_sdk_transfer_form_invalid_input);
          emailOrPhoneError.setVisibility(View.VISIBLE);
        }
      }
    }

    return mailOrMobValid;
  }


  // Utils -------------------------------------------------------------------------------------------------------------------------------------------

  private boolean checkFieldInput(EditText field) {
    // This only shows an error, never hides one; errors are hidden by the text watcher on the next
    // edit.
    if (TextUtils.isEmpty(field.getText().toString())) {
      toggleError(field, true);
      return false;
    }

    return true;
  }

  /**
   * Maps a field to its error view by id; the note field has no error view, so for it this logs
   * and returns.
   */
  private void toggleError(EditText field, boolean showError) {
    TextView error = null;

    if (field.getId() == R.id.presence_sdk_send_first_name)
      error = firstNameError;

    if (field.getId() == R.id.presence_sdk_send_last_name)
      error = lastNameError;

    if (field.getId() == R.id.presence_sdk_send_mail_or_mobile)
      error = emailOrPhoneError;

    if (error == null) {
      Log.e(TAG, "cannot calculate Error view");
      return;
    }


    // The required text is set even when hiding, which also replaces an earlier invalid-input
    // message after the next edit.
    error.setText(R.string.presence_sdk_transfer_form_required_error);
    // INVISIBLE keeps the error's space in the layout, so showing or hiding it does not shift the
    // form.
    error.setVisibility(showError ? View.VISIBLE : View.INVISIBLE);
  }

  // Interfaces --------------------------------------------------------------------------------------------------------------------------------------

  private class FormTextWatcher implements TextWatcher {
    EditText field;

    FormTextWatcher(EditText field) {
      super();
      this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
      // The note is skipped because toggleError has no error view for it and would only log.
      if (field.getId() != R.id.presence_sdk_send_note)
        toggleError(field, false);

      String firstName = firstNameField.getText().toString();
      String lastName = lastNameField.getText().toString();
      String emailOrPhone = emailOrPhoneField.getText().toString();
      String note = noteField.getText().toString();

      // After any single edit all four current values are pushed, so the parent always holds the
      // full form state.
      transferFragment.setContactName(firstName, lastName);
      transferFragment.setContactEmailOrPhone(emailOrPhone);
      transferFragment.setNote(note);
    }
  }

  // clears the EditText placed right before the clicked reset button
  private final View.OnClickListener resetFieldListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // The field to clear must be the sibling just before the reset button in the same ViewGroup.
      final ViewGroup parent = (ViewGroup) v.getParent();
      EditText field = (EditText) parent.getChildAt(parent.indexOfChild(v) - 1);
      // Clearing goes through the field's watcher, which hides its error and sends the now-empty
      // value to the parent.
      field.setText(null);
    }
  };

  private final ViewTreeObserver.OnGlobalLayoutListener keyboardObserver = new ViewTreeObserver.OnGlobalLayoutListener() {
    @Override
    public void onGlobalLayout() {
      // The fragment may already be detached when the activity's root lays out.
      if (getActivity() == null) return;

      int softKeyboardHeight = 0;
      try {
        // The activity is cast to EventTicketsInterface for the keyboard height; any exception,
        // such as ClassCastException, leaves the height at 0, which is treated as keyboard closed.
        softKeyboardHeight = ((EventTicketsInterface) getActivity()).calcSoftKeyboardSize();
      } catch (Exception e) { }

      // A height above 100 counts as open. The flag is set on every such layout pass, but
      // scrolling happens only while the note has focus.
      if (softKeyboardHeight > 100) {
        isKeyboardOpened = true;

        // we can only scroll to bottom if keyboard is open and focus is on the body note
        if (noteField.hasFocus()) {
          transferFragment.scrollToBottomWithKeyboardOn(true);
          noteField.post(new Runnable() {
            public void run() {
              transferScroll.fullScroll(View.FOCUS_DOWN);
            }
          });
        }

      } else if (isKeyboardOpened) {
        // Clearing the flag means the parent gets one close call per keyboard close, not one on
        // every later layout pass.
        isKeyboardOpened = false;
        transferFragment.scrollToBottomWithKeyboardOn(false);
      }
    }
  };
}
