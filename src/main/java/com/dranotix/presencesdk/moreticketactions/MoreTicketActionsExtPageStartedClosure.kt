/*
 * Closure whose invocation dispatches OnMoreTicketActionsPageStarted to MoreTicketActionsFlow. As
 * a suspend function type, it fits wherever such a block is expected.
 */
package com.dranotix.presencesdk.moreticketactions

import kotlinx.coroutines.CoroutineScope

/**
 * Signals that the page has started; it carries no data and ignores the scope.
 */
internal class MoreTicketActionsExtPageStartedClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MoreTicketActionsFlow.dispatch(
            MoreTicketActionsEvent.OnMoreTicketActionsPageStarted
        )
    }
}
