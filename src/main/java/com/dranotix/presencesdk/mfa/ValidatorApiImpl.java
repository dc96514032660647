/*
 * Implements ValidatorApi by reading the host access token and member id from the SDK token and
 * user-info managers and delegating token storage to the injected VerifiedTokenStorageApi.
 * validateDvt sends a GET through the shared request queue. Headers are computed in getHeaders
 * when the request is sent, so they carry the token and credentials stored at that moment.
 */
package com.dranotix.presencesdk.mfa;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseListener;

import java.util.Map;

public class ValidatorApiImpl implements ValidatorApi {

  private Context mContext;
  private TmxNetworkRequestQueue mRequestQueue;
  private VerifiedTokenStorageApi mLocalApiImpl;

  public ValidatorApiImpl(Context context, TmxNetworkRequestQueue requestQueue, VerifiedTokenStorageApi localApiImpl) {
    mContext = context;
    mRequestQueue = requestQueue;
    mLocalApiImpl = localApiImpl;
  }

  @Override
  public String getHostAccessToken() {
    return TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
  }

  @Override
  public String getMemberId() {
    UserInfoManager.MemberInfo hostMemberIfo = UserInfoManager.getInstance(mContext).getMemberInfoFromStorage(TMLoginApi.BackendName.HOST);
    // Returns null when no host member info is stored, and the member id header is then left out.
    return hostMemberIfo != null ? hostMemberIfo.getLocalId() : null;
  }

  @Override
  public boolean hasDvt() {
    return mLocalApiImpl.hasDvt();
  }

  @Override
  public void deleteDvt() {
    mLocalApiImpl.deleteDvt();
  }

  @Override
  public void validateDvt(TmxNetworkRequestListener callback) {
    String url = getValidateTokenUrl();

    // The empty string is the request body argument; both listener wrappers feed the one callback,
    // for success and for failure.
    TmxNetworkRequest validationRequest = new TmxNetworkRequest(mContext, Request.Method.GET, url, "", new TmxNetworkResponseListener(callback), new TmxNetworkResponseErrorListener(callback)) {
      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();

        String dvt = mLocalApiImpl.readDvt();
        // With no stored token the header is omitted but the request is still sent.
        if (dvt != null) {
          headers.put("x-tmx-dvt", dvt);
        }

        applyCommonHeaders(headers);

        return headers;
      }
    };

    mRequestQueue.addNewRequest(validationRequest);
  }

  @Override
  public String readDvt() {
    return mLocalApiImpl.readDvt();
  }

  private void applyCommonHeaders(Map<String, String> headers) {
    String hostToken = getHostAccessToken();
    // The access token header is skipped when the token is null or empty, whereas the member id is
    // skipped only when it is null.
    if (hostToken != null && !hostToken.isEmpty()) {
      headers.put("Access-Token-Host", hostToken);
    }

    String hostMember = getMemberId();
    if (hostMember != null) {
      headers.put("x-host-member-id", hostMember);
    }
  }

  private String getValidateTokenUrl() {
    return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/mfa/device/validation";
  }
}
