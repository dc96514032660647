/*
 * Closure that dispatches OnDeepLinkShown to MoreTicketActionsFlow when invoked, whatever
 * coroutine scope it is given.
 */
package com.dranotix.presencesdk.moreticketactions

import kotlinx.coroutines.CoroutineScope

/**
 * Signals that the deep link has been shown; it carries no data.
 */
internal class MoreTicketActionsExtDeepLinkShownClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MoreTicketActionsFlow.dispatch(
            MoreTicketActionsEvent.OnDeepLinkShown
        )
    }
}
