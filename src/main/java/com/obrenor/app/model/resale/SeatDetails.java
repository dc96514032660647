package com.obrenor.app.model.resale;

public class SeatDetails {
}
