/*
 * Lists the three kinds of flow that can be stored as the current fan seller action.
 */
package com.dranotix.mobile.resalesdk.internal

internal enum class Action {
    SELL_WITH_EVENT, SELL_WITH_ORDER, EDIT_POST
}
