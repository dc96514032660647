/*
 * Wires up the marketing-cloud data extension stack from a client id and secret. There are two
 * Retrofit clients: one on the auth host, behind the auth repository, and one on the REST host,
 * whose interceptor and authenticator are given the same local token store. Nearly every
 * collaborator is lazy, so no network client exists until a getter first needs
 * dataExtensionService. Each getter returns a new remote data source with a new mapper over the
 * one shared service.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.di

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.data.salesforce.dataextension.artist.mapper.ArtistDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.artist.remote.ArtistDataExtensionRemoteDataSource
import com.dranotix.android.shared.data.salesforce.dataextension.artist.remote.ArtistDataExtensionRemoteDataSourceImpl
import com.dranotix.android.shared.data.salesforce.dataextension.auth.local.DataExtensionAuthLocalDataSource
import com.dranotix.android.shared.data.salesforce.dataextension.auth.local.DataExtensionAuthLocalDataSourceImpl
import com.dranotix.android.shared.data.salesforce.dataextension.auth.mapper.DataExtensionCredentialsMapper
import com.dranotix.android.shared.data.salesforce.dataextension.auth.remote.DataExtensionAccessTokenInterceptor
import com.dranotix.android.shared.data.salesforce.dataextension.auth.remote.DataExtensionAuthRemoteRepository
import com.dranotix.android.shared.data.salesforce.dataextension.auth.remote.DataExtensionAuthRemoteRepositoryImpl
import com.dranotix.android.shared.data.salesforce.dataextension.auth.remote.DataExtensionAuthService
import com.dranotix.android.shared.data.salesforce.dataextension.auth.remote.DataExtensionAuthenticator
import com.dranotix.android.shared.data.salesforce.dataextension.cart.mapper.CartDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.cart.remote.CartDataExtensionRemoteDataSource
import com.dranotix.android.shared.data.salesforce.dataextension.cart.remote.CartDataExtensionRemoteDataSourceImpl
import com.dranotix.android.shared.data.salesforce.dataextension.event.mapper.EventDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.event.remote.EventDataExtensionRemoteDataSource
import com.dranotix.android.shared.data.salesforce.dataextension.event.remote.EventDataExtensionRemoteDataSourceImpl
import com.dranotix.android.shared.data.salesforce.dataextension.inbox.mapper.SubscribeInboxDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.inbox.remote.SubscribeInboxDataExtensionRemoteDataSource
import com.dranotix.android.shared.data.salesforce.dataextension.inbox.remote.SubscribeInboxDataExtensionRemoteDataSourceImpl
import com.dranotix.android.shared.data.salesforce.dataextension.notification.mapper.NotificationDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.notification.remote.NotificationDataExtensionRemoteDataSource
import com.dranotix.android.shared.data.salesforce.dataextension.notification.remote.NotificationDataExtensionRemoteDataSourceImpl
import com.dranotix.android.shared.data.salesforce.dataextension.order.mapper.OrderDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.order.remote.OrderDataExtensionRemoteDataSource
import com.dranotix.android.shared.data.salesforce.dataextension.order.remote.OrderDataExtensionRemoteDataSourceImpl
import com.dranotix.android.shared.data.salesforce.dataextension.remote.DataExtensionService
import com.dranotix.android.shared.data.salesforce.dataextension.search.mapper.SearchDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.search.remote.SearchDataExtensionRemoteDataSource
import com.dranotix.android.shared.data.salesforce.dataextension.search.remote.SearchDataExtensionRemoteDataSourceImpl
import com.dranotix.android.shared.network.Retrofit as TMRetrofit
import retrofit2.Retrofit

/**
 * clientId and clientSecret are only handed to the auth repository; nothing else in this class
 * reads them.
 */
internal class DataExtensionAuthProvider(
    private val clientId: String,
    private val clientSecret: String
) {
    /**
     * Called twice while the instance is constructed, once for each host URL, so SharedToolkit
     * must already be able to answer when this class is instantiated.
     */
    fun isNABuild(): Boolean {
        return SharedToolkit.isNorthAmericaBuild()
    }

    /**
     * This single instance goes to both the interceptor and the authenticator, so they work
     * against the same local token state. Kotlin's default synchronized lazy mode gives one
     * instance even on concurrent first access.
     */
    private val dataExtensionAuthLocalDataSource: DataExtensionAuthLocalDataSource by lazy {
        DataExtensionAuthLocalDataSourceImpl()
    }

    private val dataExtensionCredentialsMapper by lazy {
        DataExtensionCredentialsMapper()
    }

    /**
     * Eager, unlike most members, and computed during construction, so the region is fixed for the
     * provider's lifetime: an NA build gets the NA host, any other build the international one.
     */
    private val authServerUrl = if (isNABuild()) {
        "https://YOUR_NA_TENANT_SUBDOMAIN.auth.marketingcloudapis.com"
    } else {
        "https://YOUR_INTL_TENANT_SUBDOMAIN.auth.marketingcloudapis.com"
    }

    /**
     * Built with only the server URL, whereas restRetrofit also receives the token interceptor and
     * authenticator.
     */
    private val authRetrofit: Retrofit by lazy {
        TMRetrofit.getRetrofitBuilder(serverUrl = authServerUrl)
    }

    private val dataExtensionAuthService by lazy {
        authRetrofit.create(DataExtensionAuthService::class.java)
    }

    /**
     * Created on first use by the authenticator, which also forces dataExtensionAuthService and
     * authRetrofit into existence.
     */
    private val dataExtensionAuthRemoteRepository: DataExtensionAuthRemoteRepository by lazy {
        DataExtensionAuthRemoteRepositoryImpl(
            dataExtensionAuthService = dataExtensionAuthService,
            dataExtensionCredentialsMapper = dataExtensionCredentialsMapper,
            clientId = clientId,
            clientSecret = clientSecret
        )
    }

    /**
     * Holds both the remote repository and the local store, making it the link from the REST
     * client back to the auth host.
     */
    private val dataExtensionAuthenticator by lazy {
        DataExtensionAuthenticator(
            dataExtensionAuthRemoteRepository = dataExtensionAuthRemoteRepository,
            dataExtensionAuthLocalDataSource = dataExtensionAuthLocalDataSource
        )
    }

    /**
     * Takes only the local store and no repository, so it has no route of its own to the auth
     * host.
     */
    private val accessTokenInterceptor by lazy {
        DataExtensionAccessTokenInterceptor(
            dataExtensionAuthLocalDataSource = dataExtensionAuthLocalDataSource
        )
    }

    /**
     * Eager like authServerUrl and decided by the same isNABuild check, so the auth and REST hosts
     * always belong to the same region.
     */
    private val getRestUrl = if (isNABuild()) {
        "https://YOUR_NA_TENANT_SUBDOMAIN.rest.marketingcloudapis.com"
    } else {
        "https://YOUR_INTL_TENANT_SUBDOMAIN.rest.marketingcloudapis.com"
    }

    /**
     * The only client carrying the interceptor and the authenticator; every call through
     * dataExtensionService passes through both.
     */
    private val restRetrofit: Retrofit by lazy {
        TMRetrofit.getRetrofitBuilder(
            serverUrl = getRestUrl,
            accessTokenInterceptor = accessTokenInterceptor,
            authenticator = dataExtensionAuthenticator
        )
    }

    /**
     * Shared by every data source the getters create. The first getter call builds the whole
     * chain: restRetrofit, interceptor, local store, authenticator, auth repository, auth service
     * and authRetrofit.
     */
    private val dataExtensionService by lazy {
        restRetrofit.create(DataExtensionService::class.java)
    }

    /**
     * Each call constructs a new data source and mapper, and only dataExtensionService is reused,
     * so two calls yield two independent objects over one service.
     */
    fun getArtistDataExtensionRemoteDataSource(): ArtistDataExtensionRemoteDataSource {
        return ArtistDataExtensionRemoteDataSourceImpl(
            dataExtensionService = dataExtensionService,
            artistDataExtensionMapper = ArtistDataExtensionMapper()
        )
    }

    /**
     * Supplies the source behind trackCart, with a fresh CartDataExtensionMapper each time.
     */
    fun getCartDataExtensionRemoteDataSource(): CartDataExtensionRemoteDataSource {
        return CartDataExtensionRemoteDataSourceImpl(
            dataExtensionService = dataExtensionService,
            cartDataExtensionMapper = CartDataExtensionMapper()
        )
    }

    fun getEventDataExtensionRemoteDataSource(): EventDataExtensionRemoteDataSource {
        return EventDataExtensionRemoteDataSourceImpl(
            dataExtensionService = dataExtensionService,
            eventDataExtensionMapper = EventDataExtensionMapper()
        )
    }

    fun getSubscribeInboxDataExtensionRemoteDataSource(): SubscribeInboxDataExtensionRemoteDataSource {
        return SubscribeInboxDataExtensionRemoteDataSourceImpl(
            dataExtensionService = dataExtensionService,
            subscribeInboxDataExtensionMapper = SubscribeInboxDataExtensionMapper()
        )
    }

    fun getNotificationDataExtensionRemoteDataSource(): NotificationDataExtensionRemoteDataSource {
        return NotificationDataExtensionRemoteDataSourceImpl(
            dataExtensionService = dataExtensionService,
            notificationDataExtensionMapper = NotificationDataExtensionMapper()
        )
    }

    fun getOrderDataExtensionRemoteDataSource(): OrderDataExtensionRemoteDataSource {
        return OrderDataExtensionRemoteDataSourceImpl(
            dataExtensionService = dataExtensionService,
            orderDataExtensionMapper = OrderDataExtensionMapper()
        )
    }

    /**
     * Same pattern as the other getters: nothing is cached beyond the shared service.
     */
    fun getSearchDataExtensionRemoteDataSource(): SearchDataExtensionRemoteDataSource {
        return SearchDataExtensionRemoteDataSourceImpl(
            dataExtensionService = dataExtensionService,
            searchDataExtensionMapper = SearchDataExtensionMapper()
        )
    }
}
