/*
 * CheckoutDataManager turns account, country, region, transfer-customer and ticket-redemption
 * requests into parameter maps keyed by ParameterKey, then hands each one to the WSInterface that
 * the injected WebServiceFactory returns for that action. Each request returns a PendingResult
 * that wraps the call's Future and adds a PendingJob to a shared queue. A single-thread executor
 * runs WSResponsePoller, which checks the queue every 10 ms and passes each finished job to
 * onSuccess (per-action post-processing) or onFailure (date/time retry or a failure report); both
 * end at the job's DataCallback. setWsFactory must be called before any request, and connectivity,
 * language and the available country list are shared state that later requests and results read.
 */
package com.obrenor.app.checkout;

import com.obrenor.app.Action;
import com.obrenor.app.AppErrorCode;
import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.PendingJob;
import com.obrenor.app.Progress;
import com.obrenor.app.Utils;
import com.obrenor.app.WebServiceFactory;
import com.obrenor.app.WebServiceHistory;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.Recipient;
import com.obrenor.app.model.ResetPasswordModel;
import com.obrenor.app.model.State;
import com.obrenor.app.model.TAPCertificate;
import com.obrenor.app.model.redemption.RedemptionCompleteOrderNumber;
import com.obrenor.app.model.redemption.RedemptionInfoRoot;
import com.obrenor.app.ws.ConnectivityStatus;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.app.ws.WSInterface;
import com.dranotix.common.TmUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.net.ssl.SSLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the request state (connectivity, language, factory, pending queue) for one client, while
 * the platform flag below is static and shared by all instances.
 */
public class CheckoutDataManager {
    private static Logger logger = LoggerFactory.getLogger(CheckoutDataManager.class);
    private static boolean DEBUG = true;
    /**
     * Static, so each constructor call overwrites it for every instance; the last manager
     * constructed decides its value.
     */
    public static boolean IS_RUNNING_ON_ANDROID = false;

    public static String DEFAULT_LANGUAGE = "en-us";

    /**
     * A fixed pool of one thread, so at most one poller runs at a time and the next submitted
     * poller waits until the current one returns.
     */
    private ExecutorService webServiceListener;

    /**
     * Created by the first listen() call; the caller's thread adds jobs while the poller iterates
     * and removes them, and this queue's iterator does not throw ConcurrentModificationException.
     */
    private Queue<PendingJob> pendingJobs = null;
    private ConnectivityStatus connectivityStatus;
    private WebServiceHistory webServiceRequestHistory;

    /**
     * Country ids kept by filterCountryList for GET_COUNTRY_LIST results; it stays null until
     * setAvailableCountryList, and the filter then returns an empty list, so the full list is
     * delivered.
     */
    int[] availableCountry;

    private WebServiceFactory wsFactory;
    private String language;

    private String installationId;

    /**
     * True by default, so shutDown() returns true straight away and cancels nothing; code in the
     * same package must set it to false before shutdown has any effect.
     */
    boolean skipShutdown = true;

    /**
     * Substrings that isUKorIEApp looks for anywhere in the language string.
     */
    private static final String UK = "uk";
    private static final String GB = "gb";
    private static final String IE = "ie";

    /**
     * wsFactory is still null when the constructor returns, so setWsFactory must run before the
     * first request.
     */
    public CheckoutDataManager(boolean isRunningOnAndroid) {

        IS_RUNNING_ON_ANDROID = isRunningOnAndroid;
        webServiceRequestHistory = new WebServiceHistory();

        //default connectivity to connected in case no-one bothers to call setConnectivityStatus in the code
        connectivityStatus = ConnectivityStatus.CONNECTED;
        webServiceListener = Executors.newFixedThreadPool(1);
        language = DEFAULT_LANGUAGE;
    }

    public WSInterface getWebService(int typeRequested) {

        // Unlike the notification methods below, this does not null-check wsFactory, so it throws
        // NullPointerException when no factory has been set.
        return wsFactory.getWebService(typeRequested, getLanguage());

    }

    public void setWsFactory(WebServiceFactory wsFactory) {
        this.wsFactory = wsFactory;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * This method is used to feed connectivity status into the DataManager and might be called many times if connectivity changes
     * It is up to the client code to check for connectivity
     *
     * @param connectivityStatus the current connectivity status
     */
    public void setConnectivityStatus(ConnectivityStatus connectivityStatus) {
        this.connectivityStatus = connectivityStatus;
    }

    /**
     * A null future gives a null PendingResult, which is also what callers get on every failed
     * start.
     */
    private static <T> PendingResult<T> toPendingResult(Future<T> result) {
        return result == null ? null : new PendingResult<T>(result);
    }

    /**
     * Each of these forwarding methods does nothing when no factory is set yet, so early calls are
     * dropped rather than queued.
     */
    public void captchaVerified(String captchaToken) {
        if (wsFactory != null) {
            wsFactory.captchaVerified(captchaToken);
        }
    }

    public void cartCleared() {
        if (wsFactory != null) {
            wsFactory.cartCleared();
        }
    }

    public void prepareForTicketPurchase(boolean requestServiceTokenPush, String gcmId) {
        logger.debug("CheckoutDataManager.prepareForTicketPurchase() requestServiceTokenPush=" + requestServiceTokenPush + ", gcmId=" + gcmId);

        if (wsFactory != null) {
            wsFactory.prepareForTicketPurchase(requestServiceTokenPush, gcmId);
        }
    }

    public void serviceTokenReceived(String serviceToken, String requestId, String ttl) {
        logger.debug("CheckoutDataManager.serviceTokenReceived() requestId=" + requestId + ", ttl=" + ttl + ", serviceToken=" + serviceToken);
        if (wsFactory != null) {
            wsFactory.serviceTokenReceived(serviceToken, requestId, ttl);
        }
    }

    /**
     * The current language goes into the map at call time, so a later setLanguage does not change
     * a request already sent; returns null if the request could not start.
     */
    public PendingResult<Member> signUp(String fName,
                                        String email,
                                        String password,
                                        int countryId,
                                        String postCode,
                                        Boolean mktOptIn,
                                        DataCallback<Member> callback) {
        Map<ParameterKey, Object> paramMap = new HashMap<>();
        paramMap.put(ParameterKey.NAME, fName);
        paramMap.put(ParameterKey.EMAIL, email);
        paramMap.put(ParameterKey.PASSWORD, password);
        paramMap.put(ParameterKey.COUNTRY_ID, countryId);
        paramMap.put(ParameterKey.POSTCODE, postCode);
        paramMap.put(ParameterKey.LANGUAGE, getLanguage());
        paramMap.put(ParameterKey.MARKETING_OPT_IN, mktOptIn);
        return makeWebServiceRequest(paramMap, Action.SIGN_UP, callback);
    }

    public PendingResult<Member> signIn(String username,
                                        String password,
                                        DataCallback<Member> callback) {
        Map<ParameterKey, Object> paramMap = new HashMap<>();
        paramMap.put(ParameterKey.USERNAME, username);
        paramMap.put(ParameterKey.PASSWORD, password);
        return makeWebServiceRequest(paramMap, Action.SIGN_IN, callback);
    }

    /**
     * The certificate travels as an object value in the map; the web service behind RESET_PASSWORD
     * decides how to use it.
     */
    public PendingResult<ResetPasswordModel> resetPassword(String cardNumber,
                                                 String newPassword,
                                                 String username,
                                                 String password,
                                                 TAPCertificate tapCert,
                                                 DataCallback<ResetPasswordModel> callback) {
        Map<ParameterKey, Object> paramMap = new HashMap<>();
        paramMap.put(ParameterKey.TAP_CERT, tapCert);
        paramMap.put(ParameterKey.CARD_NUMBER, cardNumber);
        paramMap.put(ParameterKey.NEW_PASSWORD, newPassword);
        paramMap.put(ParameterKey.USERNAME, username);
        paramMap.put(ParameterKey.PASSWORD, password);
        return makeWebServiceRequest(paramMap, Action.RESET_PASSWORD, callback);
    }

    /**
     * Defaults callBackOnFail to true, so any failure needs a non-null callback or notifyFailure
     * throws IllegalArgumentException.
     */
    private <T> PendingResult<T> makeWebServiceRequest(Map<ParameterKey, Object> paramMap, int typeRequested, DataCallback<T> callback) {
        return makeWebServiceRequest(paramMap, typeRequested, callback, true);
    }

    private <T> PendingResult<T> makeWebServiceRequest(Map<ParameterKey, Object> paramMap,
                                                       int typeRequested,
                                                       DataCallback<T> callback,
                                                       boolean callBackOnFail)
    {

        logger.debug("makeWebServiceRequest() timing: thread={}, action={}, connected={} start.",
                new Object[]{
                        Thread.currentThread().getName(),
                        typeRequested,
                        connectivityStatus
                });
        // A request goes ahead when the status says to act online or is UNKNOWN; any other status
        // fails at once with NO_CONNECTIVITY, calls onFailure then onFinish, and returns null
        // without touching the web service.
        if (!connectivityStatus.shouldActOnline() && !connectivityStatus.equals(ConnectivityStatus.UNKNOWN)) {
            DataOperationException dataOperationException = new DataOperationException("Unable to make web service request("+typeRequested+"), no network connection available.");
            dataOperationException.setErrorCode(AppErrorCode.NO_CONNECTIVITY);
            notifyFailure(dataOperationException, callback, callBackOnFail, true);
            return null;
        }

        Progress currentProgress = null;
        try {
            // The same callback is given to the service call and to the pending job, so the job is
            // queued before the caller sees any progress.
            Future<T> future = getWebService(typeRequested).makeAPICall(typeRequested, paramMap, callback);
            listen(future, callback, typeRequested, paramMap, callBackOnFail);
            // currentProgress is set only after listen() returns. If makeAPICall or listen
            // throws, it is still null, so the failure path below reports finished=true and skips
            // the extra onProgress.
            currentProgress = Progress.STARTING_REMOTE_CALL;
            // The callback is dereferenced here without a check, so this path needs a non-null
            // callback.
            callback.onProgress(currentProgress);
            return toPendingResult(future);
        } catch (DataOperationException e) {
            // An SSL cause is reported as lost connectivity and always finishes the callback;
            // other causes keep their own error code.
            if (e.getCause() instanceof SSLException) {
                e.setErrorCode(AppErrorCode.NO_CONNECTIVITY);
                notifyFailure(e, callback, callBackOnFail, true);
            } else {
                e.printStackTrace();
                boolean finished = currentProgress != Progress.STARTING_REMOTE_CALL;
                notifyFailure(e, callback, callBackOnFail, finished);
            }
            if(callback != null && currentProgress != null) callback.onProgress(currentProgress);
            return null;
        }
    }

    private <T> void notifyFailure(Throwable t,
                                   DataCallback<T> callback,
                                   boolean callBackOnFail) {
        notifyFailure(t, callback, callBackOnFail, false);
    }


    /**
     * The steps run in order: check the callback, let evaluateThrowable react to token error
     * codes, call onFailure only if callBackOnFail, then call onFinish if finished; with
     * callBackOnFail false and a callback present, the callback gets only onFinish.
     */
    private <T> void notifyFailure(Throwable t,
                                   DataCallback<T> callback,
                                   boolean callBackOnFail,
                                   boolean finished) {
        logger.debug("notifyFailure(), callbackOnFail=" + callBackOnFail + ", finished="+finished+", callback=" + callback);

        if(callBackOnFail && callback == null) {
            throw new IllegalArgumentException("notifyFailure() requires a non-null callback parameter when callbackOnFail=" + callBackOnFail);
        }

        evaluateThrowable(t);

        if (callBackOnFail) {
            callback.onFailure(t);
        }
        if (finished && callback != null) {
            callback.onFinish();
        }

    }

    /**
     * Only a DataOperationException whose error code is 10028 or 10029 makes the factory drop its
     * stored service token; any other throwable, code or empty code leaves it alone.
     */
    private void evaluateThrowable(Throwable throwable) {
        // we are interested in the DOE
        if (throwable != null && (throwable instanceof DataOperationException)) {
            DataOperationException dataOperationException = (DataOperationException) throwable;

            // check for the error code; these codes mean the service token is no longer valid
            String errorCode = dataOperationException.getErrorCode();
            if (!TmUtil.isEmpty(errorCode) && ("10028".equals(errorCode) || "10029".equals(errorCode))) {
                if (this.wsFactory != null) {
                    this.wsFactory.cleanInvalidServiceToken();
                }
            }
        }
    }


    /**
     * With a null callback the result is dropped and nothing is logged or thrown.
     */
    private <T> void notifySuccess(DataCallback<T> callback,
                                   T result,
                                   boolean finished) {
        if (callback != null) {
            logger.debug("fav onSuccess result=" + result + ", callback=" + callback);
            callback.onSuccess(result);

            if (finished) {
                callback.onFinish();
            }
        }
    }


    /**
     * Every request submits a fresh poller; on the single thread they run one after another, and a
     * poller that starts after the queue has emptied returns at once.
     */
    private <T> void listen(Future<T> future, DataCallback<T> callback, int typeRequested, Map<ParameterKey, Object> paramMap, boolean callbackOnFail) {
        PendingJob<T> pendingJob = new PendingJob<>(future, callback, typeRequested, paramMap, callbackOnFail);
        if (pendingJobs == null) {
            pendingJobs = new ConcurrentLinkedQueue<>();
        }
        pendingJobs.add(pendingJob);

        try {
            WSResponsePoller poller = new WSResponsePoller();
            webServiceListener.submit(poller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the executor thread, not the caller's thread, so callbacks must not assume the
     * thread that made the request.
     */
    @SuppressWarnings("unchecked")
    private void onSuccess(Object object, PendingJob pendingJob) {
        logger.debug(pendingJob.getAction() + " onSuccess, result=" + object);

        long timing = System.currentTimeMillis();
        DataCallback callback = pendingJob.getCallback();

        try {
            switch (pendingJob.getAction()) {
                // Artist names and the search summary are rebuilt on the Event before the caller
                // receives it.
                case Action.GET_TAP_EVENT_DETAIL: {
                    Event eventDetail = (Event) object;
                    eventDetail.refreshArtistNames();
                    eventDetail.refreshSearchSummary();
                    notifySuccess(callback, eventDetail, true);
                    break;
                }
                case Action.GET_COUNTRY_LIST: {

                    List<Country> result = (List<Country>) object;

                    // Example: available ids {1, 2} and returned ids "1", "3" deliver only country
                    // 1; if the filter gives an empty list (no ids set, or no overlap), the
                    // unfiltered list is delivered.
                    List<Country> filterList = filterCountryList(getAvailableCountryList(), result);

                    if (TmUtil.isEmpty(filterList)) {
                        filterList = result;
                    }

                    notifySuccess(callback, filterList, true);
                    break;
                }

                // A Member with an empty email, or a null result, is neither delivered nor failed,
                // so the callback gets no onSuccess, onFailure or onFinish for that job.
                case Action.SIGN_IN:
                case Action.SIGN_UP: {
                    logger.debug("----SIGN_UP result" + object);
                    if (object != null && !TmUtil.isEmpty((((Member) object).getEmail()))) {
                        notifySuccess(callback, object, true);
                    }
                    break;
                }
                default:
                    //just shove the result into the callback
                    notifySuccess(callback, object, true);
            }
        } catch (Exception e) {

            // Any exception from a cast, a refresh or the callback's own onSuccess is turned into
            // a failure that also finishes the callback.
            logger.debug(pendingJob.getAction() + " onSuccess had Exception:"+e.getMessage());
            Utils.logStackTrace(Integer.toString(pendingJob.getAction()), e);

            notifyFailure(e, callback, pendingJob.callBackOnFail(),true);
        }


        logger.debug("CheckoutDataManager.onSuccess on {} timing={} for {}", Thread.currentThread().getName(),
                System.currentTimeMillis() - timing, pendingJob.getAction());
    }

    /**
     * Keeps countries in countryList order whose numeric id appears in availableCty; a repeated id
     * in availableCty adds the same country once per match. A non-numeric id makes
     * Integer.parseInt throw NumberFormatException, which onSuccess catches and reports as a
     * failure.
     */
    public List<Country> filterCountryList(final int[] availableCty, List<Country> countryList) {

        List<Country> list = new ArrayList<>();

        if (countryList != null && availableCty != null) {
            for (Country country : countryList) {
                int ctyId = Integer.parseInt(country.getId());
                for (int i = 0; i < availableCty.length; i++) {
                    if (ctyId == availableCty[i]) {
                        list.add(country);
                    }
                }
            }
        }

        return list;

    }

    /**
     * When Utils classifies the error as a date/time discrepancy, the callback gets onFailure
     * without onFinish, and the same parameters, action and callback are sent again as a new
     * queued job, whose outcome later reaches the same callback.
     */
    private void onFailure(Throwable t, PendingJob job) {
        logger.error(job.getAction() + " onFailure() msg=" + t.getMessage()+" job.callBackOnFail="+job.callBackOnFail());
        if(Utils.isDateTimeDiscrepancyError(t)) {
            DataCallback dataCallback = job.getCallback();
            notifyFailure(t, dataCallback, job.callBackOnFail(), false); //don't finish now, we are retrying request
            makeWebServiceRequest(job.getParamMap(), job.getAction(), dataCallback, job.callBackOnFail());
        } else {

            Utils.logStackTrace(Integer.toString(job.getAction()), t);

            notifyFailure(t, job.getCallback(), job.callBackOnFail(), true);
        }
    }

    /**
     * Past the skip flag, it cancels every queued job, drops the request history and interrupts
     * the poller thread with shutdownNow; the result is whether the executor reports itself shut
     * down.
     */
    public boolean shutDown() {

        if (skipShutdown)
            return true;

        if (!TmUtil.isEmpty(pendingJobs)) {
            for (PendingJob job : pendingJobs) {
                job.cancel();
            }
        }

        webServiceRequestHistory = null;
        if (webServiceListener != null) {
            webServiceListener.shutdownNow();
        }
        if (webServiceListener != null) {
            return webServiceListener.isShutdown();
        }

        return false;
    }

    /**
     * The copy means later changes to the caller's array do not alter filtering; a null argument
     * throws NullPointerException.
     */
    public void setAvailableCountryList(int[] countryList) {
        availableCountry = countryList.clone();

    }

    /**
     * Returns the stored copy itself, so a caller that edits it changes what filterCountryList
     * sees.
     */
    public int[] getAvailableCountryList() {
        return availableCountry;
    }

    /**
     * This method is used to add transfer customer info to the server
     *
     * @param fromCustomer - the transferrer name, address, phone and email address
     * @param callback - handler to receive set transfer result
     * @return PendingResult<Boolean> - pending result, can be null if call failed before even starting
     */
    public PendingResult<Boolean> addTransferCustomerInfo(Recipient fromCustomer, DataCallback<Boolean> callback) {
        // First name and email always go into the map, even when null, while last name, address
        // lines, city, postcode and phone are added only when non-empty.
        if (fromCustomer == null) {
            throw new IllegalArgumentException("addTransferCustomerInfo() Recipient cannot be null.");
        }

        Map<ParameterKey, Object> paramMap = new HashMap<>();
        paramMap.put(ParameterKey.FNAME, fromCustomer.getFname());

        if (!TmUtil.isEmpty(fromCustomer.getLname())) {
            paramMap.put(ParameterKey.LNAME, fromCustomer.getLname());
        }

        if (fromCustomer.getAddress() != null) {

            if (!TmUtil.isEmpty(fromCustomer.getAddress().getPostCode())) {
                paramMap.put(ParameterKey.POSTCODE, fromCustomer.getAddress().getPostCode());
            }

            if (!TmUtil.isEmpty(fromCustomer.getAddress().getStreetLine1())) {
                paramMap.put(ParameterKey.ADDRESS_LINE1, fromCustomer.getAddress().getStreetLine1());
            }

            if (!TmUtil.isEmpty(fromCustomer.getAddress().getStreetLine2())) {
                paramMap.put(ParameterKey.ADDRESS_LINE2, fromCustomer.getAddress().getStreetLine2());
            }

            if (!TmUtil.isEmpty(fromCustomer.getAddress().getCity())) {
                paramMap.put(ParameterKey.CITY, fromCustomer.getAddress().getCity());
            }

        }

        // A region code of 0 means no region is sent.
        if (fromCustomer.getRegionCode() != 0) {
            paramMap.put(ParameterKey.REGION, fromCustomer.getRegionCode());
        }

        // getAddress() is read here without a null check, so the recipient must carry an address
        // even though the block above treats it as optional.
        paramMap.put(ParameterKey.COUNTRY_ID, fromCustomer.getAddress().getCountryId());

        if (!TmUtil.isEmpty(fromCustomer.getPhone())) {
            paramMap.put(ParameterKey.PHONE, fromCustomer.getPhone());
        }

        paramMap.put(ParameterKey.EMAIL, fromCustomer.getEmail());

        return makeWebServiceRequest(paramMap, Action.ADD_CUSTOMER_INFO, callback);
    }


    /**
     * The country id is passed exactly as Country.getId() returns it, without the numeric parsing
     * filterCountryList applies.
     */
    public PendingResult<List<State>> getRegions(Country country, DataCallback<List<State>> callback) {
        if (country == null) {
            throw new IllegalArgumentException("getRegions() Country cannot be null.");
        }

        Map<ParameterKey, Object> paramMap = new HashMap<>();
        paramMap.put(ParameterKey.COUNTRY_ID, country.getId());

        return makeWebServiceRequest(paramMap, Action.GET_REGION_LIST, callback);
    }

    /**
     * Adds credentials to the map in place and returns it, without replacing keys the caller
     * already set; a member without both email and password adds nothing.
     */
    private Map<ParameterKey, Object> addMemberDetails(Map<ParameterKey, Object> paramMap, Member member) {
        if(member == null) { //just return
            return paramMap;
        }

        String username = member.getEmail();
        String password  = member.getPassword();

        if(username != null && password != null) {
            logger.info("adding parameters for WebService Request, username="+username);

            // Callers here always pass a map, so a map created on this branch reaches a caller
            // only through the return value.
            if(paramMap == null){
                paramMap = new HashMap<>();
            }

            // OAuth token and expiry are added together, and only when the token is non-empty, no
            // OAuth key is present yet and the language is not a UK/IE one; for example "en-gb"
            // gets no OAuth while "en-us" does.
            if(!TmUtil.isEmpty(member.getOAuthToken()) && !paramMap.containsKey(ParameterKey.OAUTH) && !isUKorIEApp()) {
                paramMap.put(ParameterKey.OAUTH, member.getOAuthToken());
                paramMap.put(ParameterKey.OAUTH_EXPIRATION, member.getOAuthExpiresIn());
            }

            if(!paramMap.containsKey(ParameterKey.USERNAME)) {
                paramMap.put(ParameterKey.USERNAME, username);
            }
            if(!paramMap.containsKey(ParameterKey.PASSWORD)) {
                paramMap.put(ParameterKey.PASSWORD, password);
            }
        }

        return paramMap;
    }

    private boolean isUKorIEApp() {
        // A plain substring test, so "en-ie" and "en-gb" match and "en-us" does not.
        return language.contains(UK) || language.contains(GB) || language.contains(IE);
    }

    /**
     * The returned list is filtered by the available country ids in onSuccess before the callback
     * sees it.
     */
    public PendingResult<List<Country>> getCountries(Member currentMember, DataCallback<List<Country>> callback) {
        logger.debug("getCountries about to request country list from web service...");

        Map<ParameterKey, Object> paramMap = new HashMap<>();
        addMemberDetails(paramMap, currentMember);

        return makeWebServiceRequest(paramMap, Action.GET_COUNTRY_LIST, callback);
    }

    /**
     * The redemption id is always put into the map, and member credentials are added after it
     * without overwriting it.
     */
    public PendingResult<RedemptionInfoRoot> getRedemptionInfo(String redemptionId,
                                                 Member currentMember,
                                                 DataCallback<RedemptionInfoRoot> callback) {

        Map<ParameterKey, Object> paramMap = new HashMap<>();
        paramMap.put(ParameterKey.REDEMPTION_ID, redemptionId);
        addMemberDetails(paramMap, currentMember);

        return makeWebServiceRequest(paramMap, Action.GET_TICKET_REDEMPTION_INFO, callback);
    }

    /**
     * Sends the same parameters as getRedemptionInfo under a different action, so both calls share
     * the member-details rules above.
     */
    public PendingResult<RedemptionCompleteOrderNumber> completeTicketRedemption(String redemptionId,
                                                                Member currentMember,
                                                                DataCallback<RedemptionCompleteOrderNumber> callback) {
        Map<ParameterKey, Object> paramMap = new HashMap<>();
        paramMap.put(ParameterKey.REDEMPTION_ID, redemptionId);
        addMemberDetails(paramMap, currentMember);

        return makeWebServiceRequest(paramMap, Action.COMPLETE_TICKET_REDEMPTION, callback);
    }

    /**
     * Drains the shared queue: it keeps polling while any job remains, sleeping 10 ms between
     * passes, and returns when the queue is empty; an interrupt during the sleep is ignored and
     * the loop goes on.
     */
    private class WSResponsePoller implements Runnable {
        @Override
        public void run() {
            while (pendingJobs.peek() != null) {
                processQueue();
                try {
                    Thread.sleep(10, 0);
                } catch (InterruptedException e) {
                }
            }
        }

        /**
         * One pass over the queue handles every job that has finished by now and leaves unfinished
         * jobs for the next pass.
         */
        private void processQueue() {

            for (Iterator<PendingJob> i = pendingJobs.iterator(); i.hasNext(); ) {
                PendingJob job = i.next();
                Future future = job.getFuture();

                // A cancelled future also reports isDone(), so it is removed here and skipped;
                // calling remove() a second time on the same element would throw
                // IllegalStateException.
                if (future.isCancelled()) {
                    i.remove();
                    continue;
                }

                // The job is removed before get() so each result is delivered once, and get() does
                // not block here because the future is already done.
                if (future.isDone()) {
                    i.remove();
                    Object futureResult;
                    try {
                        futureResult = future.get();

                        if (futureResult != null) {
                            // Only jobs that returned a non-null result are recorded in the
                            // request history.
                            webServiceRequestHistory.add(job);
                            onSuccess(futureResult, job);

                        } else {
                            // A null result becomes a failure with code "null_error", so it goes
                            // through the same retry and reporting path as a real error.
                            DataOperationException dataOperationException = new DataOperationException("null_error");
                            dataOperationException.setErrorCode("null_error");
                            onFailure(dataOperationException, job);
                        }

                    } catch (InterruptedException e) {
                        onFailure(e, job);

                    } catch (ExecutionException e) {
                        // The ExecutionException is unwrapped so the callback and the date/time
                        // and token checks see the underlying cause.
                        onFailure(e.getCause(), job);

                    }

                }
            }
        }
    }
}
