package com.obrenor.app.model.waves;

public class TransactionContext {
}
