/*
 * A standalone application that shows a cluster tree view for one host, with a window title and
 * status icon that follow the currently selected cluster. main builds the app and hands control to
 * loginAndRun. createFrame builds the frame hidden. launchApp then stores the host context, gives
 * the frame a tree controller, shows it and reports success to the listener. The nested controller
 * watches the product attribute "_CLUSTER". Each time that attribute is set, it subscribes to
 * changes of that one cluster item and turns them into title and icon updates.
 */
package com.dravotec.clmgr.detailView;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.ClusterSelection;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.CategoryListener;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.SingleSelectorNotificationFilter;
import com.dravotec.sysadm.manager.RApp;
import com.dravotec.sysadm.manager.RAppLaunchEvent;
import com.dravotec.sysadm.manager.RAppLaunchListener;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.RFrame;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.ui.treeView.ResourceBasedTreeViewController;
import com.dravotec.sysadm.ui.treeView.TreeItemViewFrame;
import com.dravotec.sysadm.ui.treeView.TreeViewController;
import com.dravotec.sysadm.util.AttrEvent;
import com.dravotec.sysadm.util.AttrListener;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

//---------------------------------------------------
// High level SGI Cluster Manager classes (main)
//---------------------------------------------------
public class ClusterTreeItemView extends RApp
{
	protected ResourceStack _rs;
	private UIContext _uic;
	protected HostContext _hc;
	protected TreeItemViewFrame _frame;
	protected String _treeName;
	protected String _packageName;
	static Class clusterTreeItemViewClass;

public static void main( String[] args )
						//-----------------------------------------------
{
RApp app;
	// The name passed in is the fully qualified class name, taken from a lazily cached Class
	// object.
	app = new ClusterTreeItemView(  
		(clusterTreeItemViewClass == null  ? clusterTreeItemViewClass =
		classForName( "com.dravotec.clmgr.detailView.ClusterTreeItemView" ) : clusterTreeItemViewClass).getName(),
		                                          "com.dravotec.clmgr", "cluster", null, args );
	app.loginAndRun(  args );
}

public ClusterTreeItemView( String name, String packageName, String treeName, String icon, String[] args )
						{
	super(name, packageName, args );
	_packageName	= packageName;
	_uic = getUIContext();
	_treeName		= treeName;
	_rs		= _uic.getResourceStack();
	// When an icon bundle is given, it is pushed after the view's own bundle, so it sits on top of
	// the resource stack.
	_rs.pushBundle( "com.dravotec.clmgr.detailView.ClusterTreeItemViewP" );
	if (icon!=null) _rs.pushBundle( icon );
}

public RFrame createFrame()
						//---------------------------
{
	_frame = new TreeItemViewFrame( _packageName, _rs );
	// Kept hidden until launchApp has initialised it with a controller.
	_frame.setVisible( false );
	_frame.setTitle(_rs.getString("RApp.dialogTitle"));
	return _frame;
}

protected void launchApp( HostContext hc, RAppLaunchListener listener )
						//-----------------------------------------------------------------
{
	_hc = hc;
	// getTreeViewController reads _hc, so _hc must be assigned on the line above first.
	// createFrame must also have run, or _frame is still null.
	_frame.init(hc, getTreeViewController());
	_frame.setVisible( true );
	_uic.setDialogParent(_frame.getUIContext().getDialogParent());
	RAppLaunchEvent rale = new RAppLaunchEvent( this, _frame );
	listener.launchSucceeded( rale );
}

public void setArgs( Vector args, ResultListener rl )
						//---------------------------------------------------
{
	// Ignores the arguments and always reports success with a null result.
	rl.succeeded(null);
}

protected TreeViewController getTreeViewController()
						//----------------------------------------
{
	return new ClusterResourceBasedTreeViewController( _hc, _rs, _treeName, _frame );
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

/**
 * Keeps the window title and icon in step with the selected cluster's name and status. It holds at
 * most one category listener at a time.
 */
public static class ClusterResourceBasedTreeViewController extends ResourceBasedTreeViewController
																			implements ClusterConstants
{
	private Image gray;
	private Image green;
	private Image red;
	private String clusterTitleFormat;
	private String noClusterTitleFormat;
	private String hostName;
	private boolean _isCXFS;
	/**
	 * The category listener currently subscribed for the selected cluster, or null when none is
	 * subscribed. It is replaced each time "_CLUSTER" is set.
	 */
	CategoryListener _lastListener = null;
	/**
	 * Assigned only when the server is clusterable; the attribute listener that uses it is
	 * registered only in that case too.
	 */
	Category _clusterCategory;

	private static final String 	grayIcon		= "ClusterTreeItemView.grayImage";
	private static final String 	greenIcon		= "ClusterTreeItemView.greenImage";
	private static final String 	redIcon			= "ClusterTreeItemView.redImage";

	
public ClusterResourceBasedTreeViewController(
	final HostContext hc, ResourceStack rs, String treeName, final TreeItemViewFrame frame )
					//---------------------------------------------------------
{
	super(hc, rs, treeName);
	clusterTitleFormat		= rs.getString( "ClusterTreeItemView.windowTitle" );
	noClusterTitleFormat	= rs.getString( "ClusterTreeItemView.windowTitleNoCluster" );
	hostName				= hc.getHostName();
	_isCXFS					= CommonVerifier.isCXFS(hc);

	// The image paths come from the resource bundle and are resolved relative to this class.
	URL grayimg_URL 		= getClass().getResource( rs.getString( grayIcon ));
	URL greenimg_URL 		= getClass().getResource( rs.getString( greenIcon ));
	URL redimg_URL 			= getClass().getResource( rs.getString( redIcon ));
	
	gray 					= Toolkit.getDefaultToolkit().getImage( grayimg_URL );
	green 					= Toolkit.getDefaultToolkit().getImage( greenimg_URL );
	red 					= Toolkit.getDefaultToolkit().getImage( redimg_URL );

	// Shows the no-cluster title and gray icon until a cluster item reports in.
	setIconAndTitle(null);
	
	if (CommonVerifier.serverIsClusterable(hc)) {
		Object p = hc.getProductAttribute("com.dravotec.clmgr", "_CLUSTER");
		// With no cluster chosen yet, asks ClusterSelection for a default using the frame's launch
		// listeners. The choice comes back later through this same attribute.
		if (p == null) // User hasn't selected a cluster yet
			ClusterSelection.getDefaultCluster(hc,
										false,
										null,
										frame.getTaskLaunchRequestListener(),
										frame.getItemViewLaunchRequestListener());

		_clusterCategory = hc.getCategory("com.dravotec.clmgr.category.ClusterCategory");
		hc.monitorProductAttributes("com.dravotec.clmgr", new AttrListener() {
		
			public void attrAdded( AttrEvent ae )
							//-----------------------------------
			{
				Attribute attr = ae.getAttr();
				String key = attr.getKey();
				if (key.equals("_CLUSTER")) {
					
					// Unsubscribes the listener for the previous cluster, so events from a cluster
					// that is no longer selected stop changing the title.
					if (_lastListener != null)
						_clusterCategory.removeCategoryListener(_lastListener);
					
					_lastListener = new CategoryAdapter() {
						public void itemAdded(Item item) { setIconAndTitle(item); }
						public void itemChanged(Item oldItem, Item newItem) { setIconAndTitle(newItem); }
						// CategoryAdapter takes care of "itemRemoved"
					};

					String selector = attr.stringValue();
					// The filter limits notifications to the item whose selector equals the new
					// attribute value.
					_clusterCategory.addCategoryListener(_lastListener,
									new SingleSelectorNotificationFilter(selector));

				}
			}
			// A change of cluster is handled like a new selection: the old listener is dropped and
			// a new one is subscribed.
			public void attrChanged( AttrEvent ae ) { attrAdded(ae); }
			public void attrRemoved( AttrEvent ae )
							//-----------------------------------
			{
				if (ae.getAttr().getKey().equals("_CLUSTER")) {
					if (_lastListener != null) {
						_clusterCategory.removeCategoryListener(_lastListener);
						_lastListener = null;
					}
					// Once the selection is gone, falls back to the no-cluster title and gray
					// icon.
					setIconAndTitle(null);
				}
			}
		});
	}
}

/**
 * A null item means no cluster. Otherwise the title is formatted with the cluster name and host
 * name. For example, if the format were "{0} on {1}", item "_CLUSTER"=c1 on host h1 would give "c1
 * on h1".
 */
public void setIconAndTitle( Item clusterItem )
					//---------------------------------------------------
	{
	if (clusterItem == null) {
		fireTitleChanged( MessageFormat.format( noClusterTitleFormat, new String[]{ hostName } ) );
		fireIconChanged(gray);
		return;
	}
	fireTitleChanged( MessageFormat.format( clusterTitleFormat, new String[]{ clusterItem.getString("_CLUSTER"), hostName} ) );
	// CXFS servers read "CAM_STATUS_CX"; all others read "CAM_STATUS_HA".
	String status = clusterItem.getString(_isCXFS ? "CAM_STATUS_CX" : "CAM_STATUS_HA" );
	// Only "ACTIVE" gives green and only "ERROR" gives red. A null, empty or any other status,
	// such as "UP", gives gray.
	if ((status == null) || (status.equals(""))) 
		fireIconChanged(gray);
	else if (status.equals("ACTIVE"))
		fireIconChanged(green);
	else if (status.equals("ERROR"))
		fireIconChanged(red);
	else
		fireIconChanged(gray);
}	


public String getCategoryForTree( int dummy)
					//--------------------------------------------------
{
	// Returns null whatever the argument.
	return(null);
}

} // end of ClusterResourceBasedTreeViewController class

} // end of ClusterTreeItemView class
