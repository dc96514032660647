package com.dranotix.presencesdk.login;

import android.os.Handler;

import com.dranotix.presencesdk.login.config.TMLoginConfiguration;

/**
 * MVP design pattern implementation.
 * Login Presenter
 * decouples the Login view from the model
 * opens the login page and notifies listeners when login was cancelled
 *
 */
class TmxLoginPresenter {
    private static final String TAG = "TmxLoginPresenter";
    TmxLoginView mView;
    TMLoginApi mLogin;
    private ConfigManager mConfigManager;
    TmxCountDownTimer mTimer;
    TMLoginApi.BackendName mBackendName;
    /**
     * Not read by the code in this class.
     */
    static final int mFrequency = 1;

    /**
     * constructor of takes in the backendname associated with the login
     * @param backendName the backend associated with the login
     */
    TmxLoginPresenter(TMLoginApi.BackendName backendName) {
        mBackendName = backendName;
    }

    /**
     * call back when the view is created to start the login process
     * @param loginView View associated with login
     */
    void onTakeView(TmxLoginView loginView) {
        this.mView = loginView;
        if (mLogin == null) {
            mLogin = TMLoginApi.getInstance(mView.getApplicationContext());
        }
        if(mConfigManager == null){
            mConfigManager = ConfigManager.getInstance(mView.getApplicationContext());
        }
        refreshView();
    }

    /**
     * refresh the view to start the login process
     */
    void refreshView() {
        if (mView != null) {
            TMLoginConfiguration configuration = null;
            // An already logged-in backend shows nothing and leaves the view as it is.
            if (!mLogin.isLoggedIn(mBackendName)) {
                // Any positive extra turns the timer display on and counts down from that many
                // seconds.
                if(mView.getIntent().getIntExtra("CountDown_Timer_Num_Of_Sec_Key", 0) > 0) {
                        mView.setShowCountDownTimer(true);
                        runCountDown();

                }
                configuration = mConfigManager.getLoginConfiguration(mBackendName);
                if (configuration != null) {
                    String url = configuration.getCompleteOAuthAuthorizeUrl(mBackendName);
                    mView.showLogInPage(url);
                } else {
                    // Without a configuration for this backend the login page cannot be built, so
                    // the view is closed.
                    mView.onBackPressed();
                }
            }
        }
    }



    TmxLoginModel getLoginModel() {
        return new TmxLoginModel(mView, mBackendName, this);
    }

     void runCountDown() {
        // The remaining time comes from the seconds extra of the view's intent.
        mTimer = new TmxCountDownTimer(mView.getIntent().getIntExtra("CountDown_Timer_Num_Of_Sec_Key", 0) * 1000L, 1000L);
        mTimer.start();
    }

    /**
     * countdown timer that updates the view once per interval
     */
    private class TmxCountDownTimer {
        private long millisInFuture;
        private long countDownInterval;
        private Handler mHandler;

        /**
         * @param millisInFuture    complete time
         * @param countDownInterval interval in milliseconds
         */
        public TmxCountDownTimer(long millisInFuture, long countDownInterval) {
            this.millisInFuture = millisInFuture;
            this.countDownInterval = countDownInterval;
            // Bound to the looper of the calling thread, which must have one; the presenter is
            // driven from the view's callbacks.
            mHandler = new Handler();
        }

        /**
         * Format the timer into M:SS for the given total number of seconds
         *
         * @param totalNumberOfSecs total seconds to be formatted
         * @return string format of total seconds
         */
        String formatCurrentTimerValue(long totalNumberOfSecs) {
            // For example, 125 seconds gives 2 minutes and 5 seconds, shown as 2:05.
            long minutes = totalNumberOfSecs / 60;
            long seconds = totalNumberOfSecs % 60;
            return String.format("%d:%02d", minutes, seconds);
        }


        public void start() {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (millisInFuture <= 0) {
                        if (mView != null) {
                            mView.updateCountDownTimerValue(formatCurrentTimerValue(0));
                        }
                    } else {
                        long sec = millisInFuture / 1000;
                        // Ticks stop rescheduling once the view is gone, so a dropped view ends
                        // the countdown.
                        if (mView != null) {
                            mView.updateCountDownTimerValue(formatCurrentTimerValue(sec));
                            millisInFuture -= countDownInterval;
                            mHandler.postDelayed(this, countDownInterval);
                        }
                    }
                }
            };
            // The first update comes one interval after start, not immediately.
            mHandler.postDelayed(runnable, countDownInterval);
        }
    }

    /**
     * login was cancelled, notify listeners
     */
    void onLoginCancelled() {
        TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.LOGIN_CANCELLED, mBackendName);
    }

}
