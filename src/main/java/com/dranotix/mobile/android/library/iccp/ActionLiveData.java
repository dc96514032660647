package com.dranotix.mobile.android.library.iccp;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * {@link LiveData} class that acts like a stream of actions : a local value is set,
 * an observer is notified, and the local value is set back to null.
 *
 * @param <T> the class of the messages sent by this live data
 */
public class ActionLiveData<T> extends MutableLiveData<T> {

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // Every observer is wrapped, so it sees each non-null value once and then the value is
        // reset.
        super.observe(owner, new ActionObserver(observer));
    }

    class ActionObserver implements Observer<T> {
        private final Observer<? super T> observer;

        ActionObserver(Observer<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T t) {
            // Skips the null posted after delivery, so observers never receive the reset.
            if (t == null) {
                return;
            }

            observer.onChanged(t);

            // postValue runs asynchronously. With several observers, each is notified before the
            // reset lands, and the resulting null is ignored by the check above.
            ActionLiveData.this.postValue(null);
        }

        /**
         * Equality is delegated to the wrapped observer so that removeObserver with the original
         * observer can find the wrapper.
         */
        @Override
        public boolean equals(Object obj) {
            return observer.equals(obj);
        }

    }

}
