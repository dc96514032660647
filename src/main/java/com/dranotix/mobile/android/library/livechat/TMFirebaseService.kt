package com.dranotix.mobile.android.library.livechat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk

import io.smooch.core.FcmService
import io.smooch.core.Smooch

class TMFirebaseService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Each new FCM token is forwarded so Smooch can keep delivering chat notifications to this
        // device.
        Smooch.setFirebaseCloudMessagingToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Marketing Cloud pushes go to its SDK; every other push is assumed to belong to Smooch.
        if (PushMessageManager.isMarketingCloudPush(remoteMessage)) {
            SFMCSdk.requestSdk { sdk ->
                sdk.mp {
                    it.pushMessageManager.handleMessage(remoteMessage)
                }
            }
        } else {
            FcmService.triggerSmoochNotification(remoteMessage.data, applicationContext)
        }
    }
}
