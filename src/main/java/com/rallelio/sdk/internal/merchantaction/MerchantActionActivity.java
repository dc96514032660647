/*
 * Shows the loading screen for a merchant action and lets MerchantActionPresenter drive it through
 * the MerchantActionController methods. onCreate reads the action and settings from the intent
 * extras and builds the presenter. Animation callbacks pace the flow. When the slide-up ends, the
 * presenter looks up the action. When the slide-down ends, it launches the resolved app action or
 * the web fallback. onResume hands control back so the presenter can report the result and close
 * the activity.
 */
package com.rallelio.sdk.internal.merchantaction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.rallelio.sdk.Button;
import com.rallelio.sdk.R;
import com.rallelio.sdk.internal.ButtonPrivate;
import com.rallelio.sdk.internal.WebViewActivity;
import com.rallelio.sdk.internal.base.BaseActivity;
import com.rallelio.sdk.models.AppAction;
import com.rallelio.sdk.models.Link;
import com.rallelio.sdk.models.MerchantAction;
import com.rallelio.sdk.models.MerchantActionSettings;

@SuppressWarnings("WeakerAccess")
public class MerchantActionActivity extends BaseActivity<MerchantActionPresenter> implements MerchantActionController {

    /**
     * createIntent writes these keys and onCreate reads them back, so both must use the same
     * constants.
     */
    static final String EXTRA_MERCHANT_ACTION = "extra_merchant_action";
    static final String EXTRA_MERCHANT_ACTION_SETTINGS = "extra_merchant_action_settings";

    private MerchantActionPresenter presenter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.btn_activity_merchant_action);

        // Create presenter.
        final Intent intent = getIntent();
        final MerchantAction action = intent.getParcelableExtra(EXTRA_MERCHANT_ACTION);
        // This is null when the extra is absent, and the presenter then falls back to
        // default-built settings.
        final MerchantActionSettings settings = intent.getParcelableExtra(EXTRA_MERCHANT_ACTION_SETTINGS);

        final Button button = Button.getButton(this);
        presenter = new MerchantActionPresenter(button, action, settings);
        attachPresenterToLifecycle(presenter, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once the action or fallback has launched, returning here makes the presenter report the
        // result and shut down. Before that, this does nothing.
        presenter.onResume();
    }

    //region ViewController interface

    @Override
    public void showProgress() {
        // Fade in background.
        final View background = findViewById(R.id.merchant_action_background);
        animate(background, R.anim.btn_fade_in, null);

        // Slide loading in.
        final View loading = findViewById(R.id.merchant_action_loading);
        // The lookup in onShowProgressComplete starts only after this slide-up finishes, so the
        // loading view is already on screen.
        animate(loading, R.anim.btn_slide_up, new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                presenter.onShowProgressComplete();
            }
        });
    }

    @Override
    public void hideProgress() {
        // Slide loading out.
        final View loading = findViewById(R.id.merchant_action_loading);
        animate(loading, R.anim.btn_slide_down, new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                // Hidden before onHideProgressComplete runs, so the loading view is gone before
                // the action or fallback launches.
                loading.setVisibility(View.GONE);
                presenter.onHideProgressComplete();
            }
        });
    }

    @Override
    public void invokeAction(AppAction action) {
        action.invokeAction(this);
    }

    @Override
    public void invokeFallback(Uri url) {
        // The fallback URL opens inside WebViewActivity, wrapped in a Link.
        ButtonPrivate.safelyOpenIntent(this, WebViewActivity.createIntent(this, new Link(null, url)));
    }

    @Override
    public void shutdown() {
        // The presenter calls this after reporting a result, or straight away when the action
        // yields no URL.
        finish();
    }

    //endregion

    private void animate(View view, int id, final OnAnimationEndListener listener) {
        Animation animation = AnimationUtils.loadAnimation(this, id);
        // A null listener, as the background fade passes, means nothing is told when the animation
        // ends.
        if (listener != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    listener.onAnimationEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        view.startAnimation(animation);
    }

    public static Intent createIntent(Context context, MerchantAction action, MerchantActionSettings settings) {
        final Intent intent = new Intent(context, MerchantActionActivity.class);
        // NEW_TASK lets callers start this from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_MERCHANT_ACTION, action);
        intent.putExtra(EXTRA_MERCHANT_ACTION_SETTINGS, settings);
        return intent;
    }

    /**
     * Callers handle only the end of an animation, not its start or repeat.
     */
    interface OnAnimationEndListener {
        void onAnimationEnd();
    }

}
