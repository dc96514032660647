/*
 * Installs a component holding the campaign form module plus a factory for
 * CampaignManagerPreviewApp, then launches coroutines in the given scope that drive that manager.
 * The manager is resolved lazily through UbComponent on first use, so the lookup runs after init
 * has installed the component. showCampaign runs its flow only for side effects, while getCampaign
 * hands each emitted string to a callback.
 */
package preview

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.lorrovia.sdk.ubform.LorroviaInternal
import com.lorrovia.sdk.ubform.createCampaignFormModule
import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.di.UbComponent
import com.lorrovia.sdk.ubform.di.module
import com.lorrovia.sdk.ubform.net.http.HttpRequestHelper
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignManager
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LorroviaPreview(private val scope: CoroutineScope) {
    private val campaignManagerPreviewApp by lazy {
        UbComponent().get(CampaignManagerPreviewApp::class.java)
    }

    init {
        // Registers the preview campaign manager alongside the campaign form module
        LorroviaInternal.getInstance().setComponent(
            Component(
                listOf(
                    createCampaignFormModule(),
                    module {
                        // Resolves the four dependencies from the container and passes them to the
                        // preview manager's constructor in the order it takes them.
                        factory {
                            val manager = get(CampaignManager::class.java)
                            val store = get(CampaignStore::class.java)
                            val client = get(LorroviaHttpClient::class.java)
                            val helper = get(HttpRequestHelper::class.java)
                            CampaignManagerPreviewApp(
                                manager,
                                store,
                                client,
                                helper
                            )
                        }
                    }
                ),
                UbComponent()
            )
        )
    }

    fun showCampaign(context: Context, supportFragmentManager: FragmentManager, formId: String) {
        scope.launch {
            // A bare collect() just runs the flow to completion; launch returns at once, so
            // failures go to the scope, not the caller.
            campaignManagerPreviewApp.showCampaign(context, supportFragmentManager, formId).collect()
        }
    }

    fun getCampaign(campaignId: String, campaignCallback: (String) -> Unit) {
        scope.launch {
            // The callback runs once per emission, possibly never or many times, inside the
            // launched coroutine.
            campaignManagerPreviewApp.getCampaign(campaignId).collect {
                campaignCallback(it)
            }
        }
    }
}
