/*
 * A dialog fragment with a title, a message, two buttons and an optional text input. The texts
 * travel in the fragment arguments and are applied when the views are built, and button clicks are
 * forwarded to a SimpleCommonDialogListener. Input settings made through the public setters are
 * stored in fields and take effect only if set before onCreateView runs. Typing enables the right
 * button and clearing the field disables it again. handleErrorState then puts the input into an
 * error style, using a message drawn from a DataOperationException.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.obrenor.app.DataOperationException;
import com.dranotix.android.shared.R;
import com.dranotix.common.TmUtil;

public class SimpleCommonDialog extends IsmDialogFragment implements View.OnClickListener,
    TextWatcher {
  public static final String TAG = "com.dranotix.android.shared.views.SimpleCommonDialog";

  public static final String TITLE = "title";
  public static final String MESSAGE = "message";
  public static final String LEFT_BUTTON = "left_button";
  public static final String RIGHT_BUTTON = "right_button";

  private Button rightButton, leftButton;
  private TextView dialogBoxTitle, messageTextView;
  private EditText inputText;
  private TextInputLayout inputTextWrapper;
  private SimpleCommonDialogListener listener;

  /**
   * Pending settings that initViews applies once the views exist.
   */
  private int editTextVisibility = View.GONE;
  private String editTextHint = "";
  private boolean shouldDisableRightButton = false;

  /**
   * Title, message and button labels go into the arguments so they survive the fragment being
   * recreated; a null label is shown as an empty string.
   */
  public static SimpleCommonDialog newInstance(SimpleCommonDialogListener listener, String title,
      String message, String leftButton, String rightButton,
      IsmDialogFragment.DialogFragmentListener dialogFragmentListener) {
    Bundle args = new Bundle(1);

    args.putString(TITLE, title);
    args.putString(MESSAGE, message);
    args.putString(LEFT_BUTTON, leftButton);
    args.putString(RIGHT_BUTTON, rightButton);

    SimpleCommonDialog simpleCommonDialog = new SimpleCommonDialog();
    // The listener is a plain field and is not kept in the arguments. After the fragment is
    // recreated, onAttach takes it from the fragment or activity showing the dialog.
    simpleCommonDialog.listener = listener;
    simpleCommonDialog.setArguments(args);

    // Assigned through the class name, so it is a static field: the most recent newInstance call
    // sets it for every dialog.
    IsmDialogFragment.dialogFragmentListener = dialogFragmentListener;

    return simpleCommonDialog;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Only fills a missing listener; the parent fragment is tried before the hosting activity.
    if (listener == null && getParentFragment() instanceof SimpleCommonDialogListener) {
      listener = (SimpleCommonDialogListener) getParentFragment();
    } else if (listener == null && context instanceof SimpleCommonDialogListener) {
      listener = (SimpleCommonDialogListener) context;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Window features must be requested before content is added, so this comes before the inflate.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    View view = inflater.inflate(R.layout.simple_common_dialog, container);
    initViews(view);
    return view;
  }

  private void initViews(View v) {
    dialogBoxTitle = v.findViewById(R.id.txt_title);
    messageTextView = v.findViewById(R.id.txt_message);
    rightButton = v.findViewById(R.id.btn_right_simple_dialog);
    rightButton.setOnClickListener(this);
    // Disabling here needs rightButton, which is why the flag waits for initViews rather than
    // acting in the setter.
    if (shouldDisableRightButton) {
      disableRightButton();
    }
    leftButton = v.findViewById(R.id.btn_left_simple_dialog);
    leftButton.setOnClickListener(this);
    inputTextWrapper = v.findViewById(R.id.input_text_wrapper);
    inputTextWrapper.setVisibility(editTextVisibility);
    inputText = v.findViewById(R.id.input_text);
    inputText.setHint(editTextHint);
    inputText.addTextChangedListener(this);

    dialogBoxTitle.setText(getArguments().getString(TITLE, ""));
    messageTextView.setText(getArguments().getString(MESSAGE, ""));
    leftButton.setText(getArguments().getString(LEFT_BUTTON, ""));
    rightButton.setText(getArguments().getString(RIGHT_BUTTON, ""));
    // When TmUtil.isEmpty reports both labels empty, both buttons are hidden and the dialog has no
    // buttons.
    if (TmUtil.isEmpty(getArguments().getString(LEFT_BUTTON)) && TmUtil.isEmpty(
        getArguments().getString(RIGHT_BUTTON))) {
      leftButton.setVisibility(View.GONE);
      rightButton.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View v) {
    if (listener != null) {
      if (v == leftButton) {
        listener.onLeftButtonClicked(this);
      } else if (v == rightButton) {
        // The right button passes the trimmed input, or an empty string when the input is not
        // visible.
        String userInputText = getUserInputText("");
        listener.onRightButtonClicked(userInputText, this);
      }
    }
  }

  /**
   * Returns defaultValue unless the EditText itself is VISIBLE and has text. Only the EditText's
   * own visibility is checked here, not the wrapper's.
   */
  private String getUserInputText(String defaultValue) {
    String inputStr = defaultValue;
    if (inputText != null && inputText.getVisibility() == View.VISIBLE && inputText.getText() != null) {
      inputStr = inputText.getText().toString().trim();
    }
    return inputStr;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Any character enables the right button. Example: typing "  " enables it, yet
    // getUserInputText trims it to "". An empty field disables the button and clears the error
    // display.
    if (s.length() > 0) {
      enableRightButton();
    } else {
      disableRightButton();
      recoverTextInputLayoutToStartState();
    }
  }

  /**
   * Both button-state methods act on rightButton directly, so they need the views to exist.
   */
  public void disableRightButton() {
    rightButton.setEnabled(false);
    rightButton.setTextColor(getResources().getColor(R.color.tm_rebrand_body_secondary_grey));
  }

  public void enableRightButton() {
    rightButton.setEnabled(true);
    rightButton.setTextColor(getResources().getColor(R.color.tm_rebrand_blue));
  }

  /**
   * Must be called before the dialog's views are created; it shows the input, sets its hint and
   * starts with the right button disabled.
   */
  public void setEditTextVisibleAndDisableRightBtnAfterInitialisation(String editTextHint) {
    this.editTextVisibility = View.VISIBLE;
    this.editTextHint = editTextHint;
    this.shouldDisableRightButton = true;
  }

  /**
   * Only resets the visibility; the hint and the disabled-button flag set earlier are kept.
   */
  public void setEditTextInvisible() {
    this.editTextVisibility = View.GONE;
  }

  private void recoverTextInputLayoutToStartState() {
    inputTextWrapper.setError(null);
    inputTextWrapper.setErrorEnabled(false);
    inputTextWrapper.setHintTextAppearance(R.style.TextInputLayoutMobile);
  }

  /**
   * Returns early when the fragment is not attached. For any throwable other than a
   * DataOperationException the message stays null, but the input still switches to the error
   * style.
   */
  public void handleErrorState(Throwable throwable, Context context) {
    if (!isAdded()) return;
    String errorMessage = null;
    if (AlertDialogBox.isThrowableExInstanceOfDataOperationException(throwable)) {
      DataOperationException ex = (DataOperationException) throwable;
      String errorCode = AlertDialogBox.extractRawErrorCodeOffDataOperationException(ex);
      errorMessage = AlertDialogBox.parseExceptionAndReturnMessage(context, ex, errorCode);
      errorMessage = AlertDialogBox.getUnknownErrorMessageIfRequired(context, errorMessage);
    }
    inputTextWrapper.setErrorEnabled(true);
    inputTextWrapper.setError(errorMessage);
    inputTextWrapper.setHintTextAppearance(R.style.FloatingErrorTextAppearance);
    // Tints the input's background red on top of the drawable.
    inputText.getBackground().setColorFilter(getResources().getColor(R.color.tm_rebrand_error_red), PorterDuff.Mode.SRC_ATOP);
  }

  @Override
  public void afterTextChanged(Editable s) {
    // No implementation need here
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // No implementation need here
  }

  public interface SimpleCommonDialogListener {
    void onRightButtonClicked(String inputText, SimpleCommonDialog dialog);

    void onLeftButtonClicked(SimpleCommonDialog dialog);
  }
}
