/*
 * Builds and owns an HTTP client, a thread pool and a single TapWebService that it hands out for
 * every request type. The app name and version live in static fields shared by all instances, and
 * the user agent builder reads them. An instance builds its default client when it is constructed.
 * It creates the executor and web service on the first getWebService call and then passes later
 * language, installation id and server settings on to that service. shutDown stops the executor
 * and the client's connection manager and clears parser state; many interface callbacks have empty
 * bodies.
 */
package com.obrenor.services;

import android.os.Build;

import com.obrenor.app.WebServiceFactory;
import com.obrenor.app.model.AppServerConfigParams;
import com.obrenor.app.model.Member;
import com.obrenor.app.ws.WSInterface;
import com.obrenor.services.parsers.Parsers;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebServiceFactoryImpl implements WebServiceFactory {
    private static Logger logger = LoggerFactory.getLogger(WebServiceFactoryImpl.class);
    /**
     * These statics are shared across instances, so each constructor overwrites the name and
     * version that getTapUserAgent will see.
     */
    private static String appVersion;
    private static String appName;
    private String installationId;
    /**
     * The field initializer runs before the constructor body, so this client is built with
     * getThreadSafeClient's defaults and sends no custom user agent.
     */
    private HttpClient httpClient = getThreadSafeClient();
    private AppServerConfigParams appServerConfigParams;
    private ExecutorService executor;
    private TapWebService webService;

    /**
     * HttpConnectionParams reads these as milliseconds: 15 seconds to connect and 30 seconds
     * waiting for data.
     */
    private static final int CONNECTION_TIMEOUT = 15000;
    private static final int SOCKET_TIMEOUT = 30000;

    public static String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        WebServiceFactoryImpl.appVersion = appVersion;
    }

    public static String getAppName() {
        return appName;
    }

    public static void setAppName(String appName) {
        WebServiceFactoryImpl.appName = appName;
    }

    public WebServiceFactoryImpl(final AppServerConfigParams appServerConfigParams, final String installationId,
        String appName, String appVersion) {
        this.appServerConfigParams = appServerConfigParams;
        // The installation id is only stored here; it reaches the web service on each
        // getWebService call.
        this.setInstallationId(installationId);
        WebServiceFactoryImpl.setAppName(appName);
        setAppVersion(appVersion);
    }

    public static HttpClient getThreadSafeClient() {
        logger.debug("WebServiceFactoryImpl.getThreadSafeClient()");
        // This first client is made only to borrow its default params and scheme registry. The
        // timeouts are set on those params, and a second client is built over a
        // ThreadSafeClientConnManager so that one client can serve concurrent requests from the
        // executor's threads.
        DefaultHttpClient client = new DefaultHttpClient();
        ClientConnectionManager mgr = client.getConnectionManager();
        HttpParams params = client.getParams();
        HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT);
        client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, mgr.getSchemeRegistry()), params);

        return client;
    }

    /**
     * Create and return a thread safe HttpClient that sends the tap user agent
     * and registers only the plain http scheme. Falls back to
     * {@link #getThreadSafeClient()} if the setup fails.
     * 
     * @return the configured HttpClient
     */
    public static HttpClient getTapThreadSafeClient() {
        HttpClient httpClient = null;
        SchemeRegistry registry = null;
        HttpParams params = null;
        try {
            logger.debug("ssl adding pinning ");
            params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);

            HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT);

            // Reads the static name and version, so these must be set first; StringBuilder appends
            // a null String as the text "null".
            String useragentstring = getTapUserAgent(getAppName(), getAppVersion());
            params.setParameter(HTTP.USER_AGENT, useragentstring);

            final KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);

            registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            logger.debug("ssl pinning added ");
        } catch (final KeyStoreException e) {
            e.printStackTrace();
        } catch (final NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (final CertificateException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        }
        // The registry is assigned only as the last step of the try block, so any caught exception
        // leaves it null and selects the fallback client.
        if (registry == null) {
            httpClient = getThreadSafeClient();
        } else {
            // Uses the same params that carry the timeouts and user agent, and resolves only the
            // http scheme on port 80.
            final ClientConnectionManager connMgr = new ThreadSafeClientConnManager(params, registry);
            httpClient = new DefaultHttpClient(connMgr, params);
        }
        return httpClient;
    }

    public static String getTapUserAgent(final String appName, final String appVersion) {
        final StringBuilder builder = new StringBuilder();

        // Example: name "App" and version "2.1" give "App-2.1-Android-" followed by the SDK level,
        // brand and model, each separated by a hyphen.
        builder.append(appName).append("-").append(appVersion).append("-").append("Android").append("-")
            .append(Build.VERSION.SDK_INT).append("-").append(Build.BRAND).append("-")
            .append(Build.MODEL);
        return builder.toString();
    }

    @Override public void setInstallationId(String installationId) {
        logger.debug("WebServiceFactoryImpl sending setInstallationId to WebService's Impl ");
        // Stored only; getWebService passes it to the service on its next call.
        this.installationId = installationId;
    }

    @Override public void serviceTokenReceived(String token, String refreshToken, String scope) {

    }

    @Override public void captchaVerified(String tokenFromCaptcha) {

    }

    @Override public void initTap(final CertInitializer certInitializer, final Member member, final String accountId,
        final String server, final String key, final String path, final boolean useHttps,
        final boolean forceTapProduction) {

    }

    @Override public void initUwdTap(final Member member, final String accountId, final String server,
            final String key, final String path, final boolean useHttps,
            final boolean forceTapProduction, final String api,
            final String secret, final String scope) {

    }

    private ExecutorService getExecutor() {
        if (executor == null) {
            // A cached pool starts threads on demand and reuses idle ones, so nothing runs until
            // the first request.
            executor = Executors.newCachedThreadPool();
        }
        logger.debug("getExecutor(), executor={}", executor);
        return executor;
    }

    @Override public void cartCleared() {
    }

    @Override public boolean shutDown() {
        if (executor != null) {
            // shutdownNow also interrupts tasks that are running, not only queued ones.
            executor.shutdownNow();
        }
        // Connections idle longer than 5 seconds are closed before the manager itself is shut
        // down.
        httpClient.getConnectionManager().closeIdleConnections(5, TimeUnit.SECONDS);
        httpClient.getConnectionManager().shutdown();
        // Returns true only when Parsers.clear succeeds and the executor is either absent or shut
        // down.
        return Parsers.clear() && (executor == null || executor.isShutdown());
    }

    /**
     * One client serves every action type; it is made on first use and told the caller's
     * language (name) and the installation id on each call.
     */
    @Override public WSInterface getWebService(int type, String name) {
        if (webService == null) {
            // The executor is created here if needed, so constructing the factory alone starts no
            // threads; the service is built with the settings current at this moment.
            webService = new TapWebService(httpClient, getExecutor(), appServerConfigParams);
        }
        webService.setLanguage(name);
        webService.setInstallationId(installationId);
        return webService;
    }

    /**
     * The settings' app server address, handed on to the client for its next requests.
     */
    @Override public void setAppServerConfigParams(AppServerConfigParams appServerConfigParams) {
        logger.debug("appServer WebServiceFactoryImpl.setAppServerConfigParams() appServerConfigParams={} ias={}",
            appServerConfigParams);
        this.appServerConfigParams = appServerConfigParams;
        // A service not yet created receives the new settings through its constructor on the next
        // getWebService call.
        if (webService != null) {
            webService.setAppServerConfigParams(appServerConfigParams);
        }
    }

    @Override public boolean isCaptchaRequired() {
        // Always false, so callers never enter a captcha step through this factory.
        return false;
    }

    @Override public void cleanInvalidServiceToken() {

    }

    @Override
    public void prepareForTicketPurchase(boolean useJitb, String encodedWalletUrl) {
    }

    @Override public void completeTapCertInit() {

    }
}
