package com.dranotix.mobile.android.library.iccp.general;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dranotix.mobile.android.library.iccp.ActionLiveData;

/**
 * Generic web content model tracking the title, url and propagating back press interaction
 * from the view
 */
public class GeneralWebContentViewModel extends ViewModel {
    private String baseUrl;

    private final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> urlLiveData = new MutableLiveData<>();
    private final ActionLiveData<GeneralWebContentAction> actionLiveData = new ActionLiveData<>();

    /**
     * The original base url for the flow
     * @param baseUrl
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * The base url; the actual url is known by querying the web view
     * @return
     */

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The title for the view
     * @param title
     */
    public void setTitle(String title) {
        // postValue makes this callable from any thread, including JavaScript bridge threads.
        // Rapid posts before the main thread runs keep only the last value.
        titleLiveData.postValue(title);
    }

    public LiveData<String> getTitle() {
        return titleLiveData;
    }

    /**
     * The url to load
     * @param url
     */
    public void setUrl(String url) {
        // Posting is asynchronous, and observers only see the latest of several quick posts.
        urlLiveData.postValue(url);
    }

    /**
     * The url that might not match the base url anymore as the user navigated our web content.
     * The url live data gets updated when the view stops, this is managed by the view but a url
     * can be loaded by setting this value.
     * @return
     */

    public LiveData<String> getUrl() {
        return urlLiveData;
    }

    /**
     * Send an action from the view
     * @param action
     */
    public void sendAction(GeneralWebContentAction action) {
        // Goes through ActionLiveData instead of MutableLiveData, so actions are routed separately
        // from the title and url state.
        actionLiveData.postValue(action);
    }

    /**
     * Extract the the action coming from the view if it needs to be handled somewhere else
     * @return
     */
    public ActionLiveData<GeneralWebContentAction> getAction() {
        return actionLiveData;
    }
}
