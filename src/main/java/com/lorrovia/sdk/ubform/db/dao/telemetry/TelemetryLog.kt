package com.lorrovia.sdk.ubform.db.dao.telemetry

/**
 *  This class defines the log kept in [TelemetryTable]
 *  @param [id] is the id associated with the log.
 *  @param [log] the [String] value with the log content.
 */
internal data class TelemetryLog(val id: String?, val log: String?)
