/*
 * Declares an empty final class with no fields or methods.
 */
package com.dranotix.mobile.android;

public final class BaseTicketmasterApp_ComponentTreeDeps {}
