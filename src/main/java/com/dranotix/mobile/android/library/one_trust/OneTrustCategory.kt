/*
 * Maps SDKs and libraries to fixed OneTrust SDK id strings so that consent can be checked per SDK.
 * Each constant carries one id in UUID form. isSdkEnabledByOneTrust passes that id to the headless
 * OneTrust SDK's getConsentStatusForSDKId. The helper reads only id, so constant names and ordinal
 * order play no part in the consent lookup.
 */
package com.dranotix.mobile.android.library.one_trust

/**
 * id is the only value sent to OneTrust. Changing an id changes which consent entry the helper
 * reads, while renaming a constant does not. Any id whose reported status is not 1 counts as not
 * consented.
 */
enum class OneTrustCategory constructor(val id: String) {
    comUsebuttonSdkInternal(id = "90db5657-b97b-46fa-afc5-0c424d30ddf5"),
    orgAspectjLangInternal(id = "957cef2a-2ca9-4796-802a-12627ea7cf3c"),
    comTicketmasterVoltronIdentity(id = "09f04d91-8101-40d2-a35a-1895dcfbd683"),
    firebaseMessagingAndroidSdk(id = "abaf82e3-e22c-4da6-9caa-1958ad41d6ab"),
    firebaseAuthAndroidSdk(id = "55aa730d-b14c-4f56-92ca-2046d77f1faf"),
    firebaseCoreAndroidSdk(id = "0e57455d-edb6-4e32-ac64-21b2b5df6c9e"),
    comMparticleInternal(id = "ad7632ba-833a-46b9-a531-3dc10ccfddf0"),
    gsonReflectAndroidSdk(id = "00d4ade6-d5a4-4eee-9f16-3e1dd2e46f88"),
    firebaseIIDAndroidSdk(id = "c9010efe-5d39-4e18-b1f5-4382c370a216"),
    firebaseConfigAndroidSdk(id = "161b2a80-4d19-4117-8f14-477661e6265a"),
    orgAspectjRuntimeInternal(id = "25d31b9f-224a-4a01-92c4-5108bad4f60d"),
    firebaseAnalyticsAndroidSdk(id = "3ca8bba0-c66b-4ff7-8d75-5113310ad99a"),
    crashlyticsAnswersAndroidSdk(id = "845cebd8-01fa-4a19-9a76-51bb86b0e044"),
    firebaseAbtAndroidSdk(id = "3c48b075-11be-44a0-81cd-552294d030e5"),
    retrofit(id = "9a92cd57-ee57-4499-bdb8-557f13b8ae8d"),
    orgAspectjInternal(id = "93fd8e02-1d26-42d3-84b9-5c74b7c6376d"),
    okHttp(id = "4fc3b249-4930-436b-930f-5deb530f2087"),
    crashlyticsAndroidCoreSdk(id = "3230e0d8-662e-4766-90b7-69377ccdad5e"),
    googleTagManager(id = "5129d559-6039-43a4-a1ff-6c3d7c3f85a0"),
    firebaseAnalytics(id = "a8f31d1d-7eba-4fe3-a59c-6e18ea9e9ffa"),
    comAndroidInternal(id = "7c45815a-4775-4e82-902b-707773d722f7"),
    comMparticleIdentity(id = "e9f4608c-4c9e-4c0b-953a-7e551b7aa30a"),
    orgApacheHttpAuth(id = "b15be9fa-7141-44cb-8929-83d16c9dad29"),
    androidDatabinding(id = "38f94ea5-9f81-4eae-9f5b-8b0d90eac86a"),
    AdMob(id = "f3548da0-66ee-47fd-bd15-8c4d0d45f28b"),
    gsonStream(id = "e0ec49a8-e6c3-4971-9464-9de653f7bdc4"),
    comTicketmasterVoltronInternal(id = "7fc7513c-7493-466b-b69f-a04393322bb5"),
    gsonAnnotations(id = "73eb86a6-f1dc-4a20-935f-a22aa383eaef"),
    comSalesforceMarketingcloudNotifications(id = "97b460e7-171c-40d3-8cab-ac336cd93310"),
    comObrenorServices(id = "c39d2c91-4f6e-4761-af7e-ad0e892e447b"),
    firebasePerf(id = "b8d0b5fe-aef3-4f7a-9afd-c0aff60ef3e0"),
    crashlyticsSdk(id = "f68b644f-0c80-4a0c-81f1-cae4e6cc56e1"),
    crashlyticsForBeta(id = "d409ab65-ed25-4225-81ba-d600b0876cf7"),
    comGoogleMaps(id = "64ee66ec-63f1-4249-9ee4-dad9fb9b93fc"),
    volley(id = "8ffd4748-c9d8-47dd-8973-e60f61556e33"),
    firebaseDatabase(id = "210c2821-e37e-4f3e-9d02-f41cbf8da46e"),
    Dagger(id = "58b1bc46-79a8-4e39-8bb0-fc44b38f8afb"),
    comGoogleFirebaseInternal(id = "877d9e8d-321f-4dd5-9ce8-fec7c3aa52f3"),
    gson(id = "35b722f3-ed7a-4ada-b5b7-ff1c9d469a5d"),
    /**
     * The last constant has no trailing semicolon because the enum has no body. Adding members or
     * methods after the constants would need a semicolon here.
     */
    comTicketmasterPresencesdkLogin(id = "5719ed2e-74ac-451b-b2af-ff675f4aa2c8")
}
