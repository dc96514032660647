package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A message the app settings ask the app to show in its drop-down banner.
 */
public class DropdownMessageItem implements Serializable {
}
