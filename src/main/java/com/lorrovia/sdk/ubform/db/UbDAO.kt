/*
 * Maps StoredCampaign and raw form JSON onto the campaigns and forms tables through
 * CampaignDataSource and FormDataSource, using the database given to the constructor. A campaign
 * is inserted with an empty form JSON, and the form text is stored afterwards with
 * updateCampaignForm and read with getCampaignForm. getCampaigns turns each row for an app id back
 * into a StoredCampaign, taking the rule from the targetingRuleByteArray column.
 */
package com.lorrovia.sdk.ubform.db

import android.database.sqlite.SQLiteDatabase

/**
 * A campaign as kept on the device, with its targeting rule (the event that shows it) and how
 * often it was shown.
 */
internal data class StoredCampaign(
    val id: String,
    val status: String,
    val timesShown: Int,
    val formId: String,
    val targetingId: String,
    val createdAt: String,
    val bannerPosition: String,
    val rule: String
)

/**
 * The campaigns and forms kept in the SDK's database.
 */
internal class UbDAO(private val db: SQLiteDatabase) {

    /**
     * An empty string is passed for the form JSON, and campaign.timesShown is not passed here at
     * all.
     */
    fun insertCampaign(appId: String, campaign: StoredCampaign): Long =
        CampaignDataSource.insertCampaign(
            db, appId, campaign.id, campaign.status, campaign.formId, "", campaign.targetingId,
            campaign.createdAt, campaign.bannerPosition, campaign.rule
        )

    fun updateCampaignStatus(campaignId: String, status: String) = CampaignDataSource.updateCampaignStatus(db, campaignId, status)

    fun updateCampaignRule(campaignId: String, rule: String) = CampaignDataSource.updateCampaignRule(db, campaignId, rule)

    fun updateCampaignTimesShown(campaignId: String, timesShown: Int) =
        CampaignDataSource.updateCampaignTimesShown(db, campaignId, timesShown)

    fun getCampaignForm(campaignId: String): String = CampaignDataSource.getForm(db, campaignId)

    fun updateCampaignForm(campaignId: String, formJson: String) = CampaignDataSource.updateCampaignForm(db, campaignId, formJson)

    fun deleteCampaigns(campaignIds: List<String>) = CampaignDataSource.deleteCampaigns(db, campaignIds)

    /**
     * use closes the cursor even if reading a row throws, and getColumnIndexOrThrow throws
     * IllegalArgumentException when a named column is missing. With no matching rows the list is
     * empty. For example, two rows for the app id give two StoredCampaign objects in cursor order.
     */
    fun getCampaigns(appId: String): List<StoredCampaign> {
        val cursor = CampaignDataSource.getCampaignDataWithAppId(db, appId)
        val campaigns = mutableListOf<StoredCampaign>()
        cursor.use {
            while (it.moveToNext()) {
                campaigns.add(
                    StoredCampaign(
                        id = it.getString(it.getColumnIndexOrThrow("_id")),
                        status = it.getString(it.getColumnIndexOrThrow("status")),
                        timesShown = it.getInt(it.getColumnIndexOrThrow("timesShown")),
                        formId = it.getString(it.getColumnIndexOrThrow("formId")),
                        targetingId = it.getString(it.getColumnIndexOrThrow("targetingId")),
                        createdAt = it.getString(it.getColumnIndexOrThrow("createdAt")),
                        bannerPosition = it.getString(it.getColumnIndexOrThrow("bannerPosition")),
                        rule = it.getString(it.getColumnIndexOrThrow("targetingRuleByteArray"))
                    )
                )
            }
        }
        return campaigns
    }

    fun insertForm(formId: String, formJson: String) = FormDataSource.insert(db, formId, formJson)

    fun getForm(formId: String): String = FormDataSource.getFormById(db, formId)
}
