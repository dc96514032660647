/*
 * View operations the merchant-action presenter calls: progress animations, launching an action or
 * web fallback, and closing.
 */
package com.rallelio.sdk.internal.merchantaction;

import android.net.Uri;

import com.rallelio.sdk.internal.base.BaseViewController;
import com.rallelio.sdk.models.AppAction;

interface MerchantActionController extends BaseViewController {
    void showProgress();
    void hideProgress();
    void invokeAction(AppAction action);
    void invokeFallback(Uri url);
    void shutdown();
}
