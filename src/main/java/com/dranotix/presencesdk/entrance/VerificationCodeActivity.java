/*
 * Runs the screen where the user types a verification code, submits it or asks for a new one,
 * acting as the View side of a presenter pairing. onCreate finds the views, colors the buttons
 * from the branding color and theme, then builds the Api, Model and Presenter chain and calls
 * start, which pushes the title and the first button states back through the View methods. Clicks
 * are forwarded to the presenter, which reports progress, errors and success through the setter,
 * showError and finishWithSuccessResult methods. Delayed resend resets are posted to mHandler, and
 * onDestroy removes its pending callbacks.
 */
package com.dranotix.presencesdk.entrance;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.StateSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.base.TmxBaseActivity;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor;
import com.dranotix.presencesdk.util.PresenceSdkTheme;
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil;

public class VerificationCodeActivity extends TmxBaseActivity implements View.OnClickListener,
        VerificationCodeContract.View {

    /**
     * Delay in milliseconds (5 seconds) that changeResendStateAfterXSecs waits before running the
     * runnable the presenter hands it.
     */
    private static final long RESEND_CODE_BACK_TO_INITIAL_TIME = 5000;

    private TextView enterCodeTitle;
    private EditText verificationCodeEt;
    private FrameLayout resendCodeBtn;
    private TextView resendBtnText;
    private ProgressBar resendProgress;
    private FrameLayout submitBtn;
    private TextView submitBtnText;
    private ProgressBar submitProgress;

    /**
     * Read from the "is_posting_flow" intent extra, false when absent; when true, up navigation
     * asks for confirmation before leaving.
     */
    private boolean isPostingFlow;
    /**
     * Shared accent for the resend text, its spinner, the tick icon and dialog buttons: brand blue
     * in the DARK theme, otherwise the branding color.
     */
    private int buttonTextColor;
    /**
     * Exact length the typed code must have before submit is enabled.
     */
    private int verificationCodeLength;

    private VerificationCodePresenter presenter;

    /**
     * Handler that runs the delayed resend reset; changeResendStateAfterXSecs replaces it with a
     * new instance on each call.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so view lookups such as getToolbar already
        // resolve if the base setup calls them.
        setContentView(R.layout.presence_sdk_activity_verification_code);
        super.onCreate(savedInstanceState);
        isPostingFlow = getIntent().getBooleanExtra("is_posting_flow", false);
        verificationCodeLength = getResources().getInteger(R.integer.presence_sdk_verification_code_lenght);

        enterCodeTitle = findViewById(R.id.presence_sdk_enter_code_title);
        verificationCodeEt = findViewById(R.id.presence_sdk_verification_code);
        resendCodeBtn = findViewById(R.id.presence_sdk_resend_code_btn);
        resendBtnText = findViewById(R.id.presence_sdk_resend_code_text);
        resendProgress = findViewById(R.id.presence_sdk_resend_code_progress);
        submitBtn = findViewById(R.id.presence_sdk_submit_btn);
        submitBtnText = findViewById(R.id.presence_sdk_submit_btn_text);
        submitProgress = findViewById(R.id.presence_sdk_submit_progress);

        @ColorInt int brandingColor = PresenceSdkBrandingColor.getBrandingColor(this);

        this.buttonTextColor = PresenceSdkThemeUtil.getTheme(this) == PresenceSdkTheme.DARK
                ? ContextCompat.getColor(this, R.color.presence_sdk_tm_brand_blue) : brandingColor;
        resendBtnText.setTextColor(buttonTextColor);

        // The theme is passed in so the submit text color can switch to brand blue in DARK.
        changeColorOfSubmitBtn(brandingColor, PresenceSdkThemeUtil.getTheme(this));
        verificationCodeEt.addTextChangedListener(textWatcher);

        // The submit spinner shows over the colored button, so it is tinted with the theme color,
        // while the resend spinner uses buttonTextColor.
        submitProgress.getIndeterminateDrawable().setColorFilter(
                PresenceSdkThemeUtil.getTheme(this).getColor(), PorterDuff.Mode.MULTIPLY);
        resendProgress.getIndeterminateDrawable().setColorFilter(buttonTextColor, PorterDuff.Mode.MULTIPLY);

        submitBtn.setOnClickListener(this);
        resendCodeBtn.setOnClickListener(this);

        // The presenter is built only after every view is found, because start calls straight back
        // into setEnterCodeTitle and the button setters.
        setPresenter();
        presenter.start();
    }

    /**
     * Wires the chain bottom up; setView must run before start, since start calls getView()
     * without a null check.
     */
    private void setPresenter() {
        VerificationCodeApi api = new VerificationCodeApi(this, TmxNetworkRequestQueue.getInstance(this));
        VerificationCodeModel model = new VerificationCodeModel(api, UserInfoManager.getInstance(this));
        presenter = new VerificationCodePresenter(model);
        presenter.setView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending resend reset so it does not run against a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.presence_sdk_verification_code_toolbar);
    }

    /**
     * Expects the submit background to be a StateListDrawable whose child at index 1 is a
     * GradientDrawable, and recolors that child; any other background fails the casts. The text
     * gets a color state list: the disabled color when not enabled, otherwise brand blue in DARK
     * or the theme color.
     */
    void changeColorOfSubmitBtn(@ColorInt int color, PresenceSdkTheme presenceSdkTheme) {
        StateListDrawable stateListDrawable = (StateListDrawable) submitBtn.getBackground();
        DrawableContainer.DrawableContainerState drawableContainerState =
                (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();

        if (drawableContainerState != null) {
            Drawable[] drawableItems = drawableContainerState.getChildren();
            GradientDrawable enabledBackground = (GradientDrawable) drawableItems[1];
            enabledBackground.setColor(color);
        }

        int textColor = presenceSdkTheme == PresenceSdkTheme.DARK
                ? ContextCompat.getColor(this, R.color.presence_sdk_tm_brand_blue) : presenceSdkTheme.getColor();

        // A ColorStateList takes the first state set that matches, so the not-enabled entry must
        // come before WILD_CARD or the disabled color would never show.
        ColorStateList enabledTextColorStateList = new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_enabled}, StateSet.WILD_CARD},
                new int[]{ContextCompat.getColor(this, R.color.presence_sdk_text_color_disabled), textColor});
        submitBtnText.setTextColor(enabledTextColorStateList);
    }

    @Override
    public void setEnterCodeTitle(String email) {
        enterCodeTitle.setText(getString(R.string.presence_sdk_verification_code_title, email));
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Submit is enabled only at exactly verificationCodeLength characters; if the resource
            // were 6, "12345" and "1234567" give DISABLED_STATE and "123456" gives ENABLED_STATE.
            boolean enabled = !TextUtils.isEmpty(s) && s.length() == verificationCodeLength;
            setSubmitButtonState(enabled ? VerificationCodePresenter.SubmitButtonState.ENABLED_STATE :
                    VerificationCodePresenter.SubmitButtonState.DISABLED_STATE);
        }
    };

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handles the toolbar's up button; the keyboard is hidden first so it does not stay open
        // over the dialog or the next screen.
        if (item.getItemId() == android.R.id.home) {
            CommonUtils.hideKeyboard(this, verificationCodeEt);

            if (isPostingFlow) {
                showDialog();
            } else {
                // Outside the posting flow, up navigation cancels at once with RESULT_CANCELED.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both the frame and its text are toggled so the background selector and the text color list
     * follow the same enabled state.
     */
    private void setSubmitEnabled(boolean enabled) {
        submitBtn.setEnabled(enabled);
        submitBtnText.setEnabled(enabled);
    }

    @Override
    public void setResendButtonState(VerificationCodePresenter.ResendButtonState state) {
        // INITIAL_STATE is the only clickable state; IN_PROGRESS shows the spinner and CODE_SENT
        // shows a tinted tick, and both block clicks until the presenter moves the state on.
        switch (state) {
            case INITIAL_STATE:
                resendBtnText.setText(R.string.presence_sdk_resend_code);
                resendBtnText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                resendProgress.setVisibility(View.GONE);
                resendCodeBtn.setClickable(true);
                break;
            case IN_PROGRESS:
                resendBtnText.setText(R.string.presence_sdk_resend_code);
                resendBtnText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                resendProgress.setVisibility(View.VISIBLE);
                resendCodeBtn.setClickable(false);
                break;
            case CODE_SENT:
                resendBtnText.setText(R.string.presence_sdk_code_sent);
                // The tick is tinted only when the drawable loads; a null drawable simply leaves
                // no left icon.
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.presence_sdk_ic_tick);
                if (drawable != null) {
                    DrawableCompat.setTint(drawable, buttonTextColor);
                }
                resendBtnText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                resendProgress.setVisibility(View.GONE);
                resendCodeBtn.setClickable(false);
                break;
        }
    }

    @Override
    public void setSubmitButtonState(VerificationCodePresenter.SubmitButtonState state) {
        // Only ENABLED_STATE accepts clicks; IN_PROGRESS keeps the button enabled so its
        // background stays colored behind the spinner, but makes it unclickable to block a second
        // submit.
        switch (state) {
            case ENABLED_STATE:
                submitBtnText.setVisibility(View.VISIBLE);
                submitProgress.setVisibility(View.GONE);
                setSubmitEnabled(true);
                submitBtn.setClickable(true);
                break;
            case DISABLED_STATE:
                submitBtnText.setVisibility(View.VISIBLE);
                submitProgress.setVisibility(View.GONE);
                setSubmitEnabled(false);
                submitBtn.setClickable(false);
                break;
            case IN_PROGRESS:
                submitBtnText.setVisibility(View.GONE);
                submitProgress.setVisibility(View.VISIBLE);
                setSubmitEnabled(true);
                submitBtn.setClickable(false);
                break;
        }
    }

    @Override
    public void showError(String error) {
        // Shows the error with a single dismiss button; the button is recolored only after show(),
        // which is when the dialog builds its buttons, and the null check skips recoloring if it
        // is absent.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.PresenceSdkBrandingColorDialogStyle)
                .setMessage(error).setNeutralButton(R.string.presence_sdk_okay, (dialogInterface, which) -> dialogInterface.dismiss())
                .create();
        dialog.show();
        Button neutralBtn = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        if (neutralBtn != null) {
            neutralBtn.setTextColor(buttonTextColor);
        }
    }

    @Override
    public void showError(int error) {
        // Resolves the string resource and reuses the String overload.
        showError(getString(error));
    }

    @Override
    public void finishWithSuccessResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Confirms leaving during the posting flow: the positive button, labeled with the "no" string,
     * only dismisses, and the negative button, labeled "yes", cancels and finishes;
     * setCancelable(false) stops back or outside touches from closing it.
     */
    private void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.PresenceSdkBrandingColorDialogStyle)
                .setTitle(R.string.presence_sdk_resend_code_dialog_title)
                .setMessage(R.string.presence_sdk_resend_code_dialog_message).setCancelable(false)
                .setPositiveButton(R.string.presence_sdk_no, (dialogInterface, which) -> dialogInterface.dismiss())
                .setNegativeButton(R.string.presence_sdk_yes, (dialogInterface, which) -> {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                })
                .create();
        dialog.show();
        Button positiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        // Both buttons are recolored together, only when both were found.
        if (positiveBtn != null && negativeBtn != null) {
            positiveBtn.setTextColor(buttonTextColor);
            negativeBtn.setTextColor(buttonTextColor);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit and resend buttons are registered, so any id other than submit is
        // treated as resend.
        if (v.getId() == R.id.presence_sdk_submit_btn) {
            presenter.onSubmitBtnClicked(verificationCodeEt.getText().toString());
        } else {
            presenter.onResendBtnClicked();
        }
    }

    @Override
    public void changeResendStateAfterXSecs(Runnable runnable) {
        // Handler() binds to the looper of the calling thread, and the runnable fires
        // RESEND_CODE_BACK_TO_INITIAL_TIME later.
        mHandler = new Handler();
        mHandler.postDelayed(runnable, RESEND_CODE_BACK_TO_INITIAL_TIME);
    }
}
