package com.rallelio.sdk.internal.util;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.rallelio.sdk.Button;
import com.rallelio.sdk.internal.api.ButtonApi;
import com.rallelio.sdk.internal.core.Storage;
import com.rallelio.sdk.internal.models.Configuration;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends exceptions and error messages to the API at most once per configured interval, and can
 * record uncaught crashes on registered threads for reporting on a later check.
 */
public class RemoteLogger {
	private static final String TAG = "RemoteLogger";

	private final Storage mStorage;
	private final ButtonApi mApi;
	/**
	 * A single worker thread runs all API log calls in submission order, off the caller's thread.
	 */
	private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(new ButtonThreadFactory("RemoteLogger"));

	public RemoteLogger(Storage storage, ButtonApi api) {
		mStorage = storage;
		mApi = api;
	}

	/**
	 * Registers the current thread to remote log uncaught exceptions.
	 */
	public static void registerCurrentThread() {
		Button button = Button.getButton();
		if (button == null) {
			return;
		}

		RemoteLogger remoteLogger = button.getRemoteLogger();
		if (remoteLogger == null) {
			return;
		}

		remoteLogger.doRegisterCurrentThread();
	}

	/**
	 * Registers the current thread. The main thread is always skipped.
	 */
	void doRegisterCurrentThread() {
		Thread mainThread = Looper.getMainLooper().getThread();
		Thread mine = Thread.currentThread();

		// Skip the main thread entirely
		if (mine == mainThread) {
			return;
		} else {
			Thread.UncaughtExceptionHandler existingHandler = mine.getUncaughtExceptionHandler();
			// Because Android inserts a default handler, we see if it is the thread group, and
			// override it if it is.
			if (existingHandler == null || existingHandler == mine.getThreadGroup()) {
				mine.setUncaughtExceptionHandler(mOnUncaughtException);
			}
		}
	}

	/**
	 * Stores an exception for later reporting, if crash reporting is enabled and the minimum
	 * report interval has passed.
	 */
	public synchronized void onException(Throwable t) {
		if (shouldRemoteLog()) {
			mStorage.storeException(ButtonUtil.toString(t));
		}
	}

	/**
	 * @return True when both crash reporting is enabled and enough time has passed since we last remote logged
	 * something to Button logger.
	 */
	boolean shouldRemoteLog() {
		Configuration configuration = getConfiguration();
		Configuration.Parameters parameters = configuration.getParameters();

		if (!parameters.isCrashReporterEnabled()) {
			return false;
		}

		long timeSinceLastRemoteLog;
		long lastRemoteLogTime = mStorage.getExceptionTime();

		// If we never logged, we will say so, rather than check the time since 0
		if (lastRemoteLogTime == 0) {
			timeSinceLastRemoteLog = Long.MAX_VALUE;
		} else {
			// The min with the current time keeps the result at zero or above when the stored time
			// is in the future, for example after a clock change.
			timeSinceLastRemoteLog = System.currentTimeMillis() - Math.min(System.currentTimeMillis(), lastRemoteLogTime);
		}

		// With a 60-second interval, a log is allowed only once more than 60000 ms have passed
		// since the last one.
		return timeSinceLastRemoteLog > parameters.getCrashReportingIntervalSeconds() * 1000;
	}

	private Configuration getConfiguration() {
		Configuration configuration = mStorage.getConfiguration();
		if (configuration == null) {
			return Configuration.emptyConfiguration();
		}
		return configuration;
	}

	public static void logException(final Throwable throwable) {
		RemoteLogger logger = getLogger();
		if (logger == null) {
			return;
		}

		logger.doLogException(ButtonUtil.toString(throwable));
	}

	private static RemoteLogger getLogger() {
		Button button = Button.getButton();
		if (button == null) {
			return null;
		}

		RemoteLogger logger = button.getRemoteLogger();
		if (logger == null) {
			return null;
		}
		return logger;
	}

	private synchronized void doLogException(final String exception) {
		if (!shouldRemoteLog()) {
			return;
		}

		// The time is marked before the send is queued, so the throttle holds even if the call
		// fails.
		mStorage.markDidRemoteLog();
		mExecutor.submit(new Runnable() {
			@Override
			public void run() {
				try {
					mApi.logException(exception);
				} catch (Exception e) {
					Log.w(TAG, "Exception while logging error exception", e);
				}
			}
		});
	}

	public static void logError(final String message) {
		RemoteLogger logger = getLogger();
		if (logger == null) {
			return;
		}

		logger.doLogError(message);
	}

	synchronized void doLogError(final String errorMessage) {
		if (!shouldRemoteLog()) {
			return;
		}

		mStorage.markDidRemoteLog();
		mExecutor.submit(new Runnable() {
			@Override
			public void run() {
				try {
					mApi.logError(errorMessage);
				} catch (Exception e) {
					Log.w(TAG, "Exception while logging error message", e);
				}
			}
		});
	}
    /**
     * Clears the stored crash before sending. If the interval has not passed, the crash is dropped
     * and not retried.
     */
    public void checkPendingCrashes() {
        final String exception = mStorage.getException();
        if (TextUtils.isEmpty(exception)) {
            return;
        }
        mStorage.clearException();
        doLogException(exception);
    }

    /**
     * Catches its own failures so that handling a crash never throws out of the handler.
     */
    private Thread.UncaughtExceptionHandler mOnUncaughtException = new Thread.UncaughtExceptionHandler() {
		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			try {
				onException(ex);
				Log.e(TAG, "Handled exception.", ex);
			} catch (Exception e) {
				Log.e(TAG, "Exception while handling exception.", e);
			}
		}
	};

}
