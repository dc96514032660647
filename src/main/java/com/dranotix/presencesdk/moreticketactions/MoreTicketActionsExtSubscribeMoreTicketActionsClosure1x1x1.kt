package com.dranotix.presencesdk.moreticketactions

import kotlinx.coroutines.CoroutineScope

/**
 * Signals that the page has started; it carries no data and ignores the scope.
 */
internal class MoreTicketActionsExtSubscribeMoreTicketActionsClosure1x1x1 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MoreTicketActionsFlow.dispatch(
            MoreTicketActionsEvent.OnMoreTicketActionsPageStarted
        )
    }
}
