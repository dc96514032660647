/*
 * Fluent contract for setting up a purchase launch: each setter returns the builder for chaining,
 * and startPurchaseActivity launches the flow with the values set so far.
 */
package com.dranotix.purchase;

import com.dranotix.purchase.internal.ClubSiteConfiguration;

public interface TicketmasterPurchaseBuilder {

    TicketmasterPurchaseBuilder setCameFrom(String cameFrom);

    TicketmasterPurchaseBuilder setClubSiteConfiguration(ClubSiteConfiguration clubSiteConfiguration);

    TicketmasterPurchaseBuilder setDiscreteId(String discreteId);

    TicketmasterPurchaseBuilder setEnvironment(String environment);

    TicketmasterPurchaseBuilder setShareMessage(String shareMessage);

    TicketmasterPurchaseBuilder startPurchaseActivity();
}
