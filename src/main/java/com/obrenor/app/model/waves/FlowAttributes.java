package com.obrenor.app.model.waves;

/**
 * Attributes of the payment flow a wallet instrument came from.
 */
public class FlowAttributes {
}
