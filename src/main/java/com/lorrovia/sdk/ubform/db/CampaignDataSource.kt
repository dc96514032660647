/*
 * Stores and reads rows of the campaigns table in a SQLite database that the caller passes in,
 * keyed by campaign id in the _id column and grouped by appId. Each database call runs inside the
 * inTransaction extension, and the method returns whatever that block returns. insertCampaign
 * creates a row once. The updateCampaign* methods each change a single column through the private
 * update helper. Readers return either a Cursor over all of an app's campaigns or one string
 * column of one campaign.
 */
package com.lorrovia.sdk.ubform.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.lorrovia.sdk.ubform.utils.ext.inTransaction

internal object CampaignDataSource {

    @Suppress("LongParameterList")
    fun insertCampaign(
        db: SQLiteDatabase,
        appId: String,
        campaignId: String,
        campaignStatus: String,
        formId: String,
        formString: String,
        targetingId: String,
        createdAt: String,
        bannerPosition: String,
        targetingOptions: String
    ): Long {
        // CONFLICT_IGNORE means inserting a campaign whose id is already stored leaves the
        // existing row untouched and returns -1 instead of a row id. timesShown is not set here.
        return db.inTransaction {
            val values = ContentValues()
            values.put("appId", appId)
            values.put("_id", campaignId)
            values.put("status", campaignStatus)
            values.put("formId", formId)
            values.put("formJson", formString)
            // The targetingOptions argument goes into the targetingRuleByteArray column, the same
            // column that updateCampaignRule overwrites and getRule reads.
            values.put("targetingRuleByteArray", targetingOptions)
            values.put("targetingId", targetingId)
            values.put("createdAt", createdAt)
            values.put("bannerPosition", bannerPosition)
            it.insertWithOnConflict("campaigns", null, values, SQLiteDatabase.CONFLICT_IGNORE)
        }
    }

    fun updateCampaignTimesShown(db: SQLiteDatabase, campaignId: String, campaignTimesShown: Int): Int {
        val values = ContentValues()
        values.put("timesShown", campaignTimesShown)
        return update(db, campaignId, values)
    }

    fun updateCampaignStatus(db: SQLiteDatabase, campaignId: String, campaignStatus: String): Int {
        val values = ContentValues()
        values.put("status", campaignStatus)
        return update(db, campaignId, values)
    }

    fun updateCampaignForm(db: SQLiteDatabase, campaignId: String, campaignFormStr: String): Int {
        val values = ContentValues()
        values.put("formJson", campaignFormStr)
        return update(db, campaignId, values)
    }

    fun updateCampaignRule(db: SQLiteDatabase, campaignId: String, rule: String): Int {
        val values = ContentValues()
        values.put("targetingRuleByteArray", rule)
        return update(db, campaignId, values)
    }

    /**
     * All four updateCampaign* methods share this helper. It writes only the columns present in
     * values to the row whose _id matches, and returns the number of rows changed, which is 0 when
     * no such campaign exists.
     */
    private fun update(db: SQLiteDatabase, campaignId: String, values: ContentValues): Int {
        val selectionArgs = arrayOf(campaignId)
        return db.inTransaction {
            db.update(
                "campaigns",
                values,
                "_id" + " = ? ",
                selectionArgs
            )
        }
    }

    /**
     * Returns an open Cursor over every campaign with this appId, and the caller must close it.
     * formJson is left out of the columns, so form content is read separately for each campaign
     * through getForm.
     */
    fun getCampaignDataWithAppId(db: SQLiteDatabase, appId: String): Cursor {
        val selectionArgs = arrayOf(appId)
        val columns = arrayOf(
            "_id",
            "status",
            "timesShown",
            "formId",
            "targetingId",
            "createdAt",
            "bannerPosition",
            "targetingRuleByteArray"
        )
        return db.inTransaction {
            db.query(
                "campaigns",
                columns,
                "appId" + " = ? ",
                selectionArgs,
                null,
                null,
                null
            )
        }
    }

    fun getForm(db: SQLiteDatabase, campaignId: String): String {
        val selectionArgs = arrayOf(campaignId)
        val projection = arrayOf("formJson")
        return db.inTransaction {
            val cursor = db.query(
                "campaigns",
                projection,
                "_id" + " = ?", selectionArgs,
                null,
                null,
                null
            )
            // Stays empty when no row matches campaignId, so an unknown campaign yields "" rather
            // than an exception.
            var formString = ""
            if (cursor.moveToFirst()) {
                formString = cursor.getString(0)
            }
            // Closed inside the block because only the extracted string leaves this method.
            cursor.close()
            formString
        }
    }

    fun getRule(db: SQLiteDatabase, campaignId: String): String {
        val projection = arrayOf("targetingRuleByteArray")
        val selectionArgs = arrayOf(campaignId)
        return db.inTransaction {
            val cursor = db.query(
                "campaigns",
                projection,
                "_id" + " = ?", selectionArgs,
                null,
                null,
                null
            )
            // Same fallback as getForm: an unknown campaignId returns "".
            var ruleString = ""
            if (cursor.moveToFirst()) {
                ruleString = cursor.getString(0)
            }
            cursor.close()
            ruleString
        }
    }

    /**
     * Deletes one id at a time and adds up the rows removed. An empty list returns 0. A repeated
     * id counts once, because its second delete matches nothing: ids [a, b, a] with a and b stored
     * return 2.
     */
    fun deleteCampaigns(db: SQLiteDatabase, campaignIds: List<String>): Int {
        var counter = 0
        db.inTransaction {
            campaignIds.forEach { campaignId ->
                counter +=
                    db.delete(
                        "campaigns",
                        "_id" + " = ?",
                        arrayOf(campaignId)
                    )
            }
        }
        return counter
    }

    fun clear() {
        // Works through the shared DatabaseHelper instance rather than a passed database, and does
        // nothing when that instance is null.
        DatabaseHelper.instance?.clearDb()
    }
}
