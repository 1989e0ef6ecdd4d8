/*
 * A comparator that orders items exactly as CategoryItemCompare does, but reads each item's status
 * from the "CAM_STATUS_CX" attribute instead of "CAM_STATUS".
 */
package com.dravotec.clmgr.detailView;

import com.dravotec.sysadm.util.ResourceStack;

//---------------------------------------------------
// High level SGI Cluster Manager classes (main)
//---------------------------------------------------
public class CXStatusItemCompare extends CategoryItemCompare
{
	private String _class;
	
public CXStatusItemCompare()
					//---------------------------
{
	_class	  = ResourceStack.getClassName( cxStatusItemCompareClass == null ? 
		(cxStatusItemCompareClass= classForName( "com.dravotec.clmgr.detailView.CXStatusItemCompare" )) 
		: cxStatusItemCompareClass );
	// The superclass constructor has already set "CAM_STATUS". Overwriting it here is what
	// switches compareItems to the CX key.
	_statusKey = "CAM_STATUS_CX";
}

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

static Class cxStatusItemCompareClass;

} // end of CXStatusItemCompare class
