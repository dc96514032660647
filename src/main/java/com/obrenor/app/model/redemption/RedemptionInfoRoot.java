package com.obrenor.app.model.redemption;

import java.io.Serializable;

/**
 * The redemption service's answer: the ticket redemption it describes.
 */
public class RedemptionInfoRoot implements Serializable {
}
