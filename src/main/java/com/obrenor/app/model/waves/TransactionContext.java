package com.obrenor.app.model.waves;

/**
 * The transaction a wallet payment instrument is used in.
 */
public class TransactionContext {
}
