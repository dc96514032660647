/*
 * Gives a toolbar its icon, as an int, and its title.
 */
package com.dranotix.presencesdk.resale;

interface ToolbarChanger {

    int getIcon();

    String getTitle();
}
