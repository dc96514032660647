package com.obrenor.app.model.waves;

/**
 * Details of the funding source behind a wallet payment instrument.
 */
public class FundingSourceDetails {
}
