package com.obrenor.services.parsers;

public class CountryListParser {
}
