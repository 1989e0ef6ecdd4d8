package com.dravotec.clmgr;

import com.dravotec.sysadm.category.Association;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.UIContext;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.text.MessageFormat;

public class CommonVerifier
	implements ClusterConstants
{
	final static String _class =
		ResourceStack.getClassName(CommonVerifier.commonVerifierClass == null
								   ? (CommonVerifier.commonVerifierClass =
									  loadClass("com.dravotec.clmgr." +
												"CommonVerifier"))
								   : CommonVerifier.commonVerifierClass);

	public static int _guiID = 0;
	public static final int CLUSTER_GUI  = 0;
	public static final int CXFS_GUI     = 1;
	public static final int XVM_GUI      = 2;
	public static final int FAILSAFE_GUI = 3;
	public static final int MAX_GUI = FAILSAFE_GUI;

	public static String _nodeTypeAttrName =
		"_NODE_IS_CELLULAR";
	public static String _clusterTypeAttrName =
		"_CLUSTER_IS_CELLULAR";

	/** Category of all clusters known */
	private static Category	_clusterCategory;
	/** Category of all machines/nodes known */
	static Category _machineCategory;

	/* cache listener variables */
	static Association _clusterNodesToSearch;
	static Category _poolNodesToSearch;

	/* Cached class object used to initialize _class */
	static Class commonVerifierClass;

	// *********************************************************************
	// Cluster handling code intended mostly for callers
	// *********************************************************************

	/**
	 * Check if the CLUSTER task parameter has been filled by
	 * and represents a valid cluster
	 */

	public static synchronized void verifyCluster(
		final TaskContext taskContext,
		final ResultListener listener)
	{
		final ResourceStack rs = taskContext.getResourceStack();
		final HostContext hostContext = taskContext.getHostContext();
		final TaskData taskData = taskContext.getTaskData();
		final String clusterSel;

		String clusterName = null;

		if (taskData.getAttr("_CLUSTER") != null) {

			// We only care about a name and not some selector
			clusterName = taskData.getString("_CLUSTER").trim();
		}

		if (clusterName == null ||
			clusterName.length() == 0)
		{
			if (taskData.getAttr("_CLUSTER_NAME") != null) {

				// We only care about a name and not some selector
				clusterName = taskData.getString("_CLUSTER_NAME").trim();
			}
		}

		clusterSel = clusterName;

		Log.debug(_class, "verifyCluster(" + clusterSel + ")");

		if (clusterSel == null || clusterSel.length() == 0) {
			final ResultEvent event =
				new ResultEvent(taskContext.getTask());

			event.setReason(MessageFormat.format(
								rs.getString("Error.missingClusterInTaskData"),
								clusterSel));

			listener.failed(event);
			return;
		}

		if (_clusterCategory == null) {
			_clusterCategory =
				hostContext.getCategory("com.dravotec.clmgr.category.ClusterCategory");
		}

		_clusterCategory.getItem(
			clusterSel, new ResultListener()
			{
				public void succeeded(final ResultEvent event) {
					final Item result = (Item) event.getResult();

					Log.debug(_class,
							  "verifyCluster found cluster " +
							  result.getString("_CLUSTER"));

					taskData.setString(
						"_CLUSTER_NAME",
						result.getString("_CLUSTER"));
					listener.succeeded(event);
				}

				public void failed(final ResultEvent failEvent) {
					final ResultEvent event =
						new ResultEvent(taskContext.getTask());

					event.setReason(MessageFormat.format(
										rs.getString(
											"Error.missingClusterInTaskData"),
										clusterSel));

					listener.failed(event);
				}
			});
	}

	/**
	 * Utility method to check if a machine can legitimately be used
	 * with/in this task because another task parameter already has been
	 * specified and has set the machine selector. If a machine was
	 * specified first, the cluster task has been initialized by inheriting
	 * the machine's cluster, and the cluster selected via the selector
	 * must equal that machine's cluster.
	 *
	 * @return whether them machine checks out ok
	 */

	public static boolean inSameCluster(
		final Item item,
		final String key,
		final TaskContext taskContext,
		final ResultListener listener)
	{
		final ResourceStack resourceStack =
			taskContext.getResourceStack();
		final TaskData taskData = taskContext.getTaskData();
		String clusterName = "";

		if (item.getAttr("_CLUSTER") != null) {

			// If the machine has no cluster, the name is kept
			// empty and checked against that
			clusterName = item.getString("_CLUSTER");
		}

		final String taskClusterName =
			taskData.getString("_CLUSTER_NAME");


		if (!taskClusterName.equals(clusterName)) {
			final ResultEvent event =
				new ResultEvent(taskContext.getTask());

			event.setReason(MessageFormat.format(resourceStack.getString(key),
											   clusterName,
											   taskClusterName));

			listener.failed(event);
			return false;
		}

		return true;
	}

	/**
	 * Utility method to check if a machine can legitimately be used
	 * with/in this task by checking that the machine being verified
	 * is listed as a cluster member of the cluster to which this task
	 * is targetted
	 *
	 * @return whether them machine checks out ok
	 */

	public static boolean machineInCluster(
		final Item machine,
		final Item clusterItem,
		final TaskContext taskContext,
		final ResultListener listener)
	{
		final ResourceStack resourceStack =
			taskContext.getResourceStack();
		boolean found = false;

		if (clusterItem == null) {
			return true;
		}

		// check if machine is in cluster

		final String machineName =
			machine.getString("_MACHINE");

		if (clusterItem.getAttr("_NUM_MACHINES") != null) {
			final long numMachines =
				clusterItem.getLong("_NUM_MACHINES");

			for (long machineIndex = 0; machineIndex < numMachines && found == false; machineIndex++) {
				if (clusterItem.getAttr("_MACHINE_" + machineIndex) != null &&
					machineName.equals(clusterItem.getString("_MACHINE_" + machineIndex)))
				{
					found = true;
				}
			}
		}

		final String clusterName;

		clusterName = clusterItem.getString("_CLUSTER");

		if (!found) {
			final ResultEvent event =
				new ResultEvent(taskContext.getTask());

			event.setReason(MessageFormat.format(
								resourceStack.getString(
									"Error.machineNotInCluster"),
								machineName,
						        clusterName));

			listener.failed(event);
		}

		return found;
	}


	/**
	 * Check if the MACHINE task parameter has been filled by
	 * and represents a valid cluster node
	 */

	public static synchronized void verifyMachine(
		final Item  clusterItem,
		final TaskContext taskContext,
		final ResultListener listener)
	{
		final ResourceStack rs = taskContext.getResourceStack();
		final HostContext hostContext = taskContext.getHostContext();
		final TaskData taskData = taskContext.getTaskData();

		if (_machineCategory == null) {
			_machineCategory =
				hostContext.getCategory("com.dravotec.clmgr.category.MachineCategory");
		}

		final String machineSelStr = taskData.getString("_MACHINE").trim();
		final String machineName; // for use from inner listener

		Log.debug(_class, "verifyMachine MACHINE " + machineSelStr);
		if (machineSelStr.length() != 0) {
			_machineCategory.getItem(machineSelStr, new ResultListener()
				{
					public void succeeded(final ResultEvent event) {
						final Item result = (Item) event.getResult();

						Log.debug(_class, "matched " + result.getSelector());
						if (!machineInCluster(result, clusterItem, taskContext,
							listener))
						{
							return;
						}

						taskData.setString(
								"_MACHINE_NAME",
								result.getString("_MACHINE"));

						listener.succeeded(event);
					}

					public void failed(final ResultEvent failEvent) {
						Log.debug(_class, "no match found");

						final ResultEvent event = new ResultEvent(
							taskContext.getTask());

						event.setReason(MessageFormat.format(
											rs.getString("Error.noSuchMachine"),
											machineSelStr));
						listener.failed(event);
					}
				});

			return ;
		}

		if (taskData.getAttr("_MACHINE_NAME") == null) {
			final ResultEvent event = new ResultEvent(taskContext.getTask());

			event.setReason(rs.getString("Error.machineNotSpecified"));
			listener.failed(event);
			return ;
		}

		machineName = taskData.getString("_MACHINE_NAME").trim();
		if (machineName.length() == 0) {
			final ResultEvent event = new ResultEvent(taskContext.getTask());

			event.setReason(rs.getString("Error.machineNotSpecified"));
			listener.failed(event);
			return ;
		}

		Log.debug(_class, "verifyMachine MACHINE+NAME " + machineName);

		_machineCategory.addCategoryListener(new CategoryAdapter()
			{
				private Item _item;
				private int count = 0;

				public void itemAdded(final Item item) {
					Log.debug(_class, "added machine " +
							  item.getSelector());

					if (item.getString("_MACHINE")
							.equals(machineName))
					{
						++count;
						_item = item;
					}
				}

				public void endExists() {
					_machineCategory.removeCategoryListener(this);
					final ResultEvent event =
						new ResultEvent(taskContext.getTask());

					if (count == 0) {
						event.setReason(
							MessageFormat.format(rs.getString(
													 "Error.noSuchMachine"),
												 machineName));
						listener.failed(event);
						return ;
					}

					if (count != 1) {
						event.setReason(MessageFormat.format(
											rs.getString("Error.machineNotUnique"),
									   		machineName));
						listener.failed(event);
						return ;
					}

					if (!machineInCluster(_item, clusterItem, taskContext,
						                  listener))
					{
						return;
					}

					taskData.setString("_MACHINE", _item.getSelector());
					taskData.setString("_MACHINE_NAME",
									   _item.getString("_MACHINE"));
					event.setResult(_item);
					listener.succeeded(event);
				}
			});
	}

	/**
	 * Utility method to check a cluster for being active
	 *
	 * @return whether the cluster checks out ok
	 */
	public static boolean verifyHAServicesActive(final Item item) {
		Log.traceIn(_class, "verifyHAServicesActive");
		Attribute attr = item.getAttr("CAM_STATUS_HA");
		if (attr == null)
			attr = item.getAttr("CAM_STATUS");
		if (attr == null)
			return false;
		final String status = attr.stringValue();
		Log.debug(_class, "cluster (item) status: " + status);
		if (status.equals("UNKNOWN") ||
				status.equals("INACTIVE") ||
				status.equals("ONLINE_READY"))
		{
			return false;
		}
		return true;
	}

	/**
	 * Utility method to check a cluster for being active
	 * and report the result to the listener
	 */
	public static synchronized void verifyHAServicesActive(
		final Item cluster,
		final TaskContext taskContext,
		final ResultListener listener)
	{
		final ResourceStack resourceStack =
			taskContext.getResourceStack();
		Log.assertTrue(cluster != null, "No cluster passed to " +
						  "verifyHAServicesActive");
		final ResultEvent event =
			new ResultEvent(taskContext.getTask());

		if (!verifyHAServicesActive(cluster)) {
			event.setReason(MessageFormat.format(
					resourceStack.getString("Error.servicesNotActive"),
					cluster.getString("_CLUSTER")));
			 listener.failed(event);
		} else
			listener.succeeded(event);
	}

	/**
	 * Utility method to check a cluster for being active
	 *
	 * @return whether the cluster checks out ok
	 */
	public static boolean verifyCXServicesActive(final Item cluster) {
		Log.traceIn(_class, "verifyCXServicesActive");
		Attribute attr = cluster.getAttr("CAM_STATUS_CX");
		if (attr == null)
			attr = cluster.getAttr("CAM_STATUS");
		if (attr == null)
			return false;
		final String status = attr.stringValue();
		Log.debug(_class, "cluster (item) status: " + status);
		if (status.equals("UNKNOWN") ||
				status.equals("INACTIVE") ||
				status.equals("ONLINE_READY"))
		{
			return false;
		}
		return true;
	}

	/**
	 * Utility method to check a cluster for being active
	 * and report the result to the listener
	 */
	public static synchronized void verifyCXServicesActive(
		final Item cluster,
		final TaskContext taskContext,
		final ResultListener listener)
	{
		final ResourceStack resourceStack =
			taskContext.getResourceStack();
		Log.assertTrue(cluster != null, "No cluster passed to " +
						  "verifyCXServicesActive");
		final ResultEvent event =
			new ResultEvent(taskContext.getTask());

		if (!verifyCXServicesActive(cluster)) {
			event.setReason(MessageFormat.format(
								resourceStack.getString("Error.servicesNotActive"),
								cluster.getString("_CLUSTER")));
			 listener.failed(event);
		} else {
			listener.succeeded(event);
		}
	}

	/**
	 * Verify that the local host is defined as a node.
	 * Standard func.
	 */
	public static void verifyLocalhostIsNode(
		final Item theCluster,
		final TaskContext taskContext,
		final ResultListener listener)
	{
		verifyLocalhostIsNodeImpl(theCluster,
								  taskContext,
								  listener,
								  false);
	}

	/**
	 * Verify that the local host is defined as a node.
	 * Variant that also stores the node's status in the task data.
	 */
	public static void verifyLocalhostIsNodeAndGetStatus(
		final Item theCluster,
		final TaskContext taskContext,
		final ResultListener listener)
	{
		verifyLocalhostIsNodeImpl(theCluster,
								  taskContext,
								  listener,
								  true);
	}

	/** Do the work for the above */
	public static void verifyLocalhostIsNodeImpl(
		final Item theCluster,
		final TaskContext taskContext,
		final ResultListener listener,
		final boolean setMachStatus)
	{
		final TaskData  taskData = taskContext.getTaskData();
		final HostContext hostContext = taskContext.getHostContext();
		final ResourceStack resourceStack =
			taskContext.getResourceStack();
		final boolean guiIsCellular = guiIsCellular();

		if (theCluster != null) {
			// each check searches the nodes of its own cluster
			final Association nodesToSearch = _clusterNodesToSearch =
					hostContext.getAssociation(
						"com.dravotec.clmgr.category.ClusterCategory", theCluster.getString("_CLUSTER"),
						"com.dravotec.clmgr.category.MachineCategory");

			nodesToSearch.addCategoryListener(new CategoryAdapter()
				{
					private Item found = null;

					public void itemAdded(final Item item)
					{
						if (item.getBoolean("_LOCALHOST")) {
							Log.assertTrue(found == null,
									   "Two machines defined for localhost");
							taskData.setString("_MACHINE", item.getString("_MACHINE"));
							if (setMachStatus) {
								taskData.setString(
										"_MACHINE_STATUS_STRING",
										guiIsCellular ?
										item.getString("CAM_STATUS_CX") :
										item.getString("CAM_STATUS_HA"));
							}
							found = item;
						}
					}

					public void endExists()
					{
						nodesToSearch.removeCategoryListener(this);
						_clusterNodesToSearch = null;

						final ResultEvent event =
							new ResultEvent(taskContext.getTask());
						if (found == null) {
							event.setReason(MessageFormat.format(
								resourceStack.getString("Error.machineNotInCluster"),
								hostContext.getHostName(),
								taskData.getString("_CLUSTER")));
							listener.failed(event);
						} else {
							event.setResult(found);
							listener.succeeded(event);
						}
					}
				});
		} else {	// no cluster item, verify in whole pool
			if (_poolNodesToSearch == null)
				_poolNodesToSearch = hostContext.getCategory("com.dravotec.clmgr.category.MachineCategory");

			final Category nodesToSearch = _poolNodesToSearch;
			nodesToSearch.addCategoryListener(new CategoryAdapter()
				{
					private Item found = null;

					public void itemAdded(final Item item)
					{
						if (item.getBoolean("_LOCALHOST")) {
							Log.assertTrue(found == null,
									   "Two machines defined for localhost");
							taskData.setString("_MACHINE", item.getString("_MACHINE"));
							if (setMachStatus) {
								taskData.setString(
										"_MACHINE_STATUS_STRING",
									   	guiIsCellular ? item
									   		.getString("CAM_STATUS_CX")
									   		: item
									   			.getString("CAM_STATUS_HA"));
							}
							found = item;
						}
					}

					public void endExists()
					{
						nodesToSearch.removeCategoryListener(this);
						_poolNodesToSearch = null;
						final ResultEvent event =
							new ResultEvent(taskContext.getTask());

						if (found == null) {
							event.setReason(
								MessageFormat.format(resourceStack
										.getString("Error.localhostNotDefined"),
										hostContext.getHostName()));
							listener.failed(event);
						} else {
							event.setResult(found);
							listener.succeeded(event);
						}
					}
				});
		}
	}

	/**
	 * Check if the CLMgr product is installed and enabled in
	 * the current host context
	 */
	public static synchronized boolean serverIsClusterable(
		final TaskContext taskContext)
	{
		final HostContext hostContext = taskContext.getHostContext();

		return serverIsClusterable(hostContext);
	}

	/**
	 * Check if the CLMgr product is installed and enabled in
	 * the current host context
	 */
	public static synchronized boolean serverIsClusterable(
		final HostContext hostContext)
	{
		final Attribute attr = hostContext.getProductAttribute(
			"com.dravotec.clmgr", "clmgr");

		if (attr != null && attr.stringValue().equals("true")) {
			Log.debug(_class, "clmgr" + " = true");
			return true;
		}

		return false;
	}

	/**
	 * Check if the CX product is installed and enabled in
	 * the current host context
	 */
	public static synchronized boolean hasCXFS(
		final TaskContext taskContext)
	{
		final HostContext hostContext = taskContext.getHostContext();

		return hasCXFS(hostContext);
	}

	/**
	 * Check if the CX product is installed and enabled in
	 * the current host context
	 */
	public static synchronized boolean hasCXFS(
		final HostContext hostContext)
	{
		final Attribute attr = hostContext.getProductAttribute(
			"com.dravotec.cxmgr", "cx");

		if (attr != null && attr.stringValue().equals("true")) {
			Log.debug(_class, "cx" + " = true");
			return true;
		}

		return false;
	}

	/**
	 * Check if the GUI contains cellular (CXFS) functionality;
	 * the context is not consulted
	 */
	public synchronized static boolean isCXFS(
		final TaskContext taskContext)
	{
		return guiIsCellular();
	}

	/**
	 * Check if the GUI contains cellular (CXFS) functionality;
	 * the context is not consulted
	 */
	public synchronized static boolean isCXFS(
		final HostContext hostContext)
	{
		return guiIsCellular();
	}

	/**
	 * Check if the GUI contains cellular (CXFS) functionality
	 */
	public synchronized static boolean isCXFS()
	{
		return guiIsCellular();
	}

	/**
	 * Check if the XVM GUI variant is running
	 */
	public synchronized static boolean isXVM()
	{
		return _guiID == XVM_GUI;
	}

	/**
	 * Check if the GUI contains cellular functionality
	 */
	public static boolean guiIsCellular()
	{
		return (_guiID == CLUSTER_GUI ||
				_guiID == CXFS_GUI ||
				_guiID == XVM_GUI);
	}

	/**
	 * Check if the FailSafe product is installed and enabled in
	 * the current host context
	 */
	public synchronized static boolean hasFailSafe(
		final TaskContext taskContext)
	{
		final HostContext hostContext = taskContext.getHostContext();

		return hasFailSafe(hostContext);
	}

	/**
	 * Check if the FailSafe product is installed and enabled in
	 * the current host context
	 */
	public synchronized static boolean hasFailSafe(
		final HostContext hostContext)
	{
		final Attribute attr = hostContext.getProductAttribute(
			"com.dravotec.fsmgr", "fs");

		if (attr != null && attr.stringValue().equals("true")) {
			Log.debug(_class, "fs" + " = true");
			return true;
		}

		return false;
	}


	/**
	 * Check if the server in the current host context
	 * runs Linux
	 */
	public synchronized static boolean isLinux(
		final HostContext hostContext)
	{
		final Attribute attr = hostContext.getProductAttribute(
			"com.dravotec.clmgr", "os");
		Log.debug(_class, "os == " + (attr != null ? attr.stringValue() : "(null)"));
		return (attr != null &&
				(attr.stringValue().equalsIgnoreCase("Linux32") ||
				 attr.stringValue().equalsIgnoreCase("Linux64")));
	}

	/**
	 * Get numeric code describing the UI being made available.
	 * Supported values are:
	 * <ul>
	 *   <li> CLUSTER_GUI
	 *   <li> CXFS_GUI
	 *   <li> XVM_GUI
	 *   <li> FAILSAFE_GUI
	 * </ul>
	 */
	public static int getGUIID()
	{
		return _guiID;
	}

	/**
	 * Method to assign ID of the GUI variant specified at
	 * startup of the UI. Assigning this selects the node and
	 * cluster type attributes and pushes the matching default
	 * resource bundle.
	 */
	public static void setGUIID(final int guiID)
	{
		Log.assertTrue(
		  guiID >= 0 && guiID <= MAX_GUI,
		  "invalid GUI ID");
		_guiID = guiID;

		final String suffix;
		if (guiIsCellular()) {
			// cellular behavior of UI
			_nodeTypeAttrName = "_NODE_IS_CELLULAR";
			_clusterTypeAttrName = "_CLUSTER_IS_CELLULAR";
			suffix = "CXFS";
	    } else {
			// FailSafe-like behavior of UI
			_nodeTypeAttrName = "_NODE_IS_FAILSAFE";
			_clusterTypeAttrName = "_CLUSTER_IS_FAILSAFE";
			suffix = "FailSafe";
	  	}
		final String bundleName = "com.dravotec.clmgr.Package" +
								   suffix + "P";

		UIContext.pushDefaultBundle(bundleName);
		Log.debug(_class, "bundle " + bundleName);
	}

	// *********************************************************************
	//
	// Internal methods
	//
	// *********************************************************************

	// Class lookup used to initialize _class
	static Class loadClass(final String className)
	{
		try {
			return Class.forName(className);
		} catch (final ClassNotFoundException notFound) {
			throw new NoClassDefFoundError(notFound.getMessage());
		}
	}
}
