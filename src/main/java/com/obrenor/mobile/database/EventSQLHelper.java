package com.obrenor.mobile.database;

public class EventSQLHelper {
}
