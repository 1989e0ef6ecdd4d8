/*
 * Orders category items by a status attribute, named by _statusKey, and breaks ties by comparing
 * selectors. Ascending order puts items without the attribute first, then "ERROR", then every
 * other status not counted as up, then "UP", "ACTIVE" or "ONLINE" last. Subclasses change only
 * _statusKey in their constructor.
 */
package com.dravotec.clmgr.detailView;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemComparator;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.ResourceStack;

//---------------------------------------------------
// High level SGI Cluster Manager classes (main)
//---------------------------------------------------
public class CategoryItemCompare
							implements ItemComparator , ClusterConstants
{
	protected String _class;
	protected String _statusKey;

public int compareItems( Item item1, Item item2 )
						//------------------------------
	{
	Attribute item1Status = item1.getAttr(_statusKey);
    Attribute item2Status = item2.getAttr(_statusKey);

    // Ranks items with no status attribute below items that have one. Two items that both lack it
    // fall back to selector order.
    if (item1Status == null) {
        if (item2Status != null) return -1;
        return item1.getSelector().compareTo(item2.getSelector());
    }
    else if (item2Status == null) return 1;

	String item1StatusString = item1Status.stringValue();
	String item2StatusString = item2Status.stringValue();

    // An exact string match is a tie whatever the status is, so selector order decides.
    if (item1StatusString.equals(item2StatusString)) 
        return item1.getSelector().compareTo(item2.getSelector());

    // Any of the three up values counts as up, so "UP" against "ONLINE" is also a tie settled by
    // selector.
    boolean item1IsUp = (item1StatusString.equals("UP")) || (item1StatusString.equals("ACTIVE")) || (item1StatusString.equals("ONLINE"));
    boolean item2IsUp = (item2StatusString.equals("UP")) || (item2StatusString.equals("ACTIVE")) || (item2StatusString.equals("ONLINE"));

    if (item1IsUp) {
        if (item2IsUp) 
            return item1.getSelector().compareTo(item2.getSelector());
        return 1;
    }
    else if (item2IsUp) return -1;

    boolean item1IsError = (item1StatusString.equals("ERROR"));
    boolean item2IsError = (item2StatusString.equals("ERROR"));

    // Example: "ERROR" against "DOWN" gives true against false, so this falls through and returns
    // -1. "DOWN" against "OFFLINE" gives false against false, so the selectors decide.
    if (item1IsError == item2IsError) return item1.getSelector().compareTo(item2.getSelector());

    if (item1IsError) return -1;
	return 1;
	}
	
public CategoryItemCompare()
					//---------------------------
{
	// Fills the static class cache on first construction, then reuses it on later calls.
	_class	  = ResourceStack.getClassName(categoryItemCompareClass== null ? 
		(categoryItemCompareClass= classForName( "com.dravotec.clmgr.detailView.CategoryItemCompare" )) 
		: categoryItemCompareClass );
	_statusKey = "CAM_STATUS";
}

/**
 * Wraps the checked ClassNotFoundException in an unchecked error, so callers need no try block
 * inside the cache expression.
 */
private static Class classForName( String name )
					//---------------------------------
{
	try {
		return( Class.forName( name ) );
		}
	catch( ClassNotFoundException e ) {
		throw new NoClassDefFoundError( e.getMessage() );
		}
}

static Class categoryItemCompareClass;

} // end of CategoryItemCompare class
