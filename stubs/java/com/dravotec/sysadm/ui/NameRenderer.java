// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

/**
 * Gives the names of the items of a category. The stand-in host names
 * each item by its selector, so there is nothing to hold.
 */
public class NameRenderer
{
}
