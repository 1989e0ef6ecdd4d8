package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.RTextField;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskInitFailedException;
import com.dravotec.sysadm.ui.ValueLabel;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.Container;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Vector;

/**
 *  A task to modify the configuration of a CXFS or FailSafe cluster.
 */
public class ModifyClusterTask extends TaskWithDefaultCluster 
    implements ClusterConstants
{
	/**  The selected admin-option is send mail to addresses. */
	static final long SELECTED_MAIL = 0;

	/** The selected admin-option is run the notify command only.  */
	static final long SELECTED_OTHERS = 1;

	/** The selected admin-option is no action.  */
	static final long SELECTED_NONE = 2;

	/** The field name for admin-option.  */
	static final String ADMIN_OPTION = "_admin_option";

	/** The task context.  */
	TaskContext _taskContext ;
	TaskData _taskData;
	private ResourceStack _rs ;
	Category _clusterCategory ;
	boolean _isCXFS ;
	HostContext _hc ;

	String _class = "ModifyClusterTask" ;

	/** The cluster id field.  */
	ValueLabel _clusterIdField;

	/** The admin notify command text field.  */
	RTextField _adminNotifyCmd ;

	/** The admin notification address text field.  */
	RTextField _adminNotifyAddr ;

	/**
	 * Constructor.
	 *
	 * @param taskContext tasks context
	 */
	public ModifyClusterTask(TaskContext taskContext)
	{
		super(taskContext);

		_taskContext = taskContext ;
		_rs = _taskContext.getResourceStack() ;
		_taskData = _taskContext.getTaskData() ;
		_hc = _taskContext.getHostContext() ;

		_clusterCategory = _hc.getCategory("com.dravotec.clmgr.category.ClusterCategory") ;
		_isCXFS = CommonVerifier.isCXFS( _taskContext ) ;

		_taskData.setString("_CLUSTER", "");
		_taskData.setLong("_CLUSTER_ID", -1);
		_taskData.setString("_CLUSTER_HA_MODE", "normal");
		_taskData.setString("_CLUSTER_CX_MODE", "normal");
		_taskData.setLong(ADMIN_OPTION, SELECTED_NONE);
		_taskData.setString("_CLUSTER_NOTIFY_CMD", "");
		_taskData.setString("_CLUSTER_NOTIFY_ADDR", "");
		_taskData.setBoolean("_CLUSTER_IS_CELLULAR", false);
		_taskData.setBoolean("_CLUSTER_IS_FAILSAFE", false);
		_taskData.setLong("_CLUSTER_NUM_FILESYSTEMS", 0);

		_taskContext.appendTaskDataVerifier("_CLUSTER", new TaskDataVerifier()
			{
				public void dataOK(Object data, ResultListener listener)
				{
					verifyCluster(listener);
				}
			});
		_taskContext.appendTaskDataVerifier("_CLUSTER_NOTIFY_ADDR",
			new TaskDataVerifier()
			{
				public void dataOK(Object data, ResultListener listener)
				{
					verifyCommands(listener);
				}
			});
		_taskContext.appendTaskDataVerifier("TaskContext.allDataVerifier",
			new TaskDataVerifier()
			{
				public void dataOK(Object data, final ResultListener listener)
				{
					verifyCluster(
						new ResultListener()
						{
							public void succeeded(ResultEvent e)
							{
								verifyChanges(e, new ResultListener()
									{
										public void succeeded(ResultEvent e2)
										{
											verifyCommands(listener);
										}

										public void failed(ResultEvent e2)
										{
											listener.failed(e2);
										}
									});
							}

							public void failed(ResultEvent e)
							{
								listener.failed(e);
							}
						});
				}
			});
	}


	/**
	 * Register the appropriate pages in this task.
	 */
	public void registerPages()
	{
		appendPage(new ModifyClusterTaskClosure6(this,_rs,"Form")) ;
	}

	/**
	 * Save current field values in the item to <code>_taskData</code>.
	 *
	 * @param item the item
	 */
	final void updateTaskData(Item item)
	{
		Attribute cellular = item.getAttr("_CLUSTER_IS_CELLULAR");

		if (_isCXFS)
		{
			cellular = new Attribute("_CLUSTER_IS_CELLULAR", true);
		}

		if (cellular == null)
		{
			cellular = new Attribute("_CLUSTER_IS_CELLULAR", false);
		}

		_taskData.setAttr(cellular);

		Attribute failsafe = item.getAttr("_CLUSTER_IS_FAILSAFE");

		if (!_isCXFS)
		{
			failsafe = new Attribute("_CLUSTER_IS_FAILSAFE", true);
		}

		if (failsafe == null)
		{
			failsafe = new Attribute("_CLUSTER_IS_FAILSAFE", false);
		}

		_taskData.setAttr(failsafe);

		Attribute attr = null;

		attr = item.getAttr("_CLUSTER_ID");

		if (attr != null)
		{
			_taskData.setAttr(attr);
		}
		else
		{
			_taskData.setLong("_CLUSTER_ID", -1);
		}

		attr = item.getAttr("_CLUSTER_NOTIFY_ADDR");

		if (attr != null)
		{
			_taskData.setAttr(attr);
		} // if has addr

		attr = item.getAttr("_CLUSTER_NOTIFY_CMD");

		if (attr != null)
		{
			_taskData.setAttr(attr);
		} // if has cmd

		attr = item.getAttr("_CLUSTER_HA_MODE");

		if (attr != null)
		{
			_taskData.setAttr(attr);
		}
		else
		{
			_taskData.setString("_CLUSTER_HA_MODE", "normal");
		}

		attr = item.getAttr("_CLUSTER_CX_MODE");

		if (attr != null)
		{
			_taskData.setAttr(attr);
		}
		else
		{
			_taskData.setString("_CLUSTER_CX_MODE", "normal");
		}

		attr = item.getAttr("_CLUSTER_NUM_FILESYSTEMS");

		if (attr != null)
		{
			Log.debug(_class, "found NUM_FILESYSTEMS " +
					attr.longValue());
			_taskData.setAttr(attr);

			long numFs = attr.longValue();

			for (long i=0; i < numFs; i++)
			{
				attr = item.getAttr("_CLUSTER_FS_DEVNAME_" + i);

				_taskData.setAttr(attr);

				attr = item.getAttr("_CLUSTER_FS_MOUNTPOINT_" + i);

				_taskData.setAttr(attr);

				attr = item.getAttr("_CLUSTER_FS_MOUNTOPTIONS_" + i);

				if (attr != null)
				{
					_taskData.setAttr(attr);
				}
				else
				{
					_taskData.setString(
						"_CLUSTER_FS_MOUNTOPTIONS_" + i, "");
				} // no mount options

				attr = item.getAttr("_CLUSTER_FS_FORCE_" + i);

				if (attr != null)
				{
					_taskData.setAttr(attr);
				}
				else
				{
					_taskData.setBoolean("_CLUSTER_FS_FORCE_" + i,
						false);
				} // no force option

				attr = item.getAttr("_CLUSTER_FS_STATUS_" + i);

				_taskData.setAttr(attr);

				// Get the number of servers of this filesystem.

				Attribute numServersAttr =
						item.getAttr("_CLUSTER_FS_NUM_SERVERS_" + i);

				_taskData.setAttr(numServersAttr);

				long numServers = numServersAttr.longValue();
				String serverNode = "_CLUSTER_FS_SERVER_NODE_" + i +
											    "_";
				String serverRank = "_CLUSTER_FS_SERVER_RANK_" + i +
											    "_";

				for (int j=0; j < numServers; j++)
				{
					attr = item.getAttr(serverNode + j);

					_taskData.setAttr(attr);

					attr = item.getAttr(serverRank + j);

					_taskData.setAttr(attr);
				} // forall servers
			} // forall filesystems
		} // if (num_fs exists)
	}

	/**
	 * Set the visibility of an R text field.
	 *
	 * @param tf the text field
	 * @param visible if true, field appears
	 */
	final void setRTextFieldVisible(RTextField tf, boolean visible)
	{
		tf.setVisible(visible);
		tf.invalidate();

		Container container = tf.getParent();

		container.validate();
	}

	/**
	 * Extract the cluster name from the operands vector.
	 *
	 * @param  operands list of operands
	 * @exception TaskInitFailedException thrown if cannot initialize task
	 */
	public void setOperands(Vector operands) throws TaskInitFailedException
	{
		Log.trace(_class, "setOperands running");

		if (operands.size() == 0)
		{
			return;
		}
		else if (operands.size() > 1)
		{
			throw new TaskInitFailedException(
				_rs.getString("Error.tooManyOperands"),
				-2);
		}
		else if (operands.size() == 1)
		{
			if (!(operands.elementAt(0) instanceof String))
			{
				throw new TaskInitFailedException(
					_rs.getString("Error.badTypeForCluster"),
				-2);
			}

			String cluster = (String)operands.elementAt(0);

			_taskData.setString("_CLUSTER", cluster);
			Log.trace(_class + ".setOperands", cluster);
		}

		return ;
	}

	/**
	 * Receive control before the task does privilege checking.
	 * If a cluster name has been set, verify that the cluster exists;
	 * otherwise succeed.
	 *
	 * @param listener report results to this listener
	 */
	public void verifyPrereqsBeforeCheckPrivs(final ResultListener listener)
	{
		Log.trace(_class, "verifyPrereqsBeforeCheckPrivs running");

		String cluster = _taskData.getString("_CLUSTER");

		if (cluster.equals(""))
		{
			ResultEvent e = new ResultEvent(this);

			listener.succeeded(e);
			return;
		}
		else
		{
			verifyClusterParm(cluster, listener);
		}
	}

	/**
	 * Verify the cluster name in _taskData.
	 *
	 * @param listener report results
	 */
	final void verifyCluster(final ResultListener listener)
	{
		Log.trace(_class, "VerifyCluster");
		String cluster = _taskData.getString("_CLUSTER");

		if (cluster.equals(""))
		{
			ResultEvent e = new ResultEvent(this);

			e.setReason(_rs.getString("Error.nameRequired"));
			listener.failed(e);
			return;
		}
		else
		{
			verifyClusterParm(cluster, listener);
		}
	}

	/**
	 * Verify the command and notify address in _taskData.
	 *
	 * @param listener report results
	 */
	final void verifyCommands(final ResultListener listener)
	{
		long adminOption = _taskData.getLong(ADMIN_OPTION);

		if (adminOption == SELECTED_MAIL)
		{
			/* If address is empty, complain.
			 */

			if (_taskData.getString("_CLUSTER_NOTIFY_ADDR").equals(""))
			{
				ResultEvent e = new ResultEvent(this);

				e.setReason(_rs.getString("Error.missingAddress"));
				listener.failed(e);
				return;
			} //    if address is empty and selected send to address
		}
		else if (adminOption == SELECTED_OTHERS)
		{
			if (_taskData.getString("_CLUSTER_NOTIFY_CMD").equals(""))
			{
				ResultEvent e = new ResultEvent(this);

				e.setReason(_rs.getString("Error.missingUserCmd"));
				listener.failed(e);
				return;
			}
		}

		listener.succeeded(new ResultEvent(this));
	}

	/**
	 * Look in the cluster category and find an item with the specified
	 * name.
	 *
	 * @param cluster name of cluster
	 * @param listener report results
	 */
	private void verifyClusterParm(final String cluster, final ResultListener listener)
	{
		_clusterCategory.getItem(cluster, new ResultListener()
			{
				public void succeeded(ResultEvent e)
				{
					Log.trace(_class, "verifyClusterParm: Cluster exists.");

					Item item = (Item)e.getResult();

					if (Log.isLevelOn(1))
					{
						Log.trace(_class, item.toString());
					}

					listener.succeeded(e);
				}

				public void failed(ResultEvent e)
				{
					Log.trace(_class, "verifyClusterParm: no cluster");

					ResultEvent nce = new ResultEvent(this);

					nce.setReason(MessageFormat.format(_rs
							.getString("Error.invalidCluster"),
						cluster));
					listener.failed(nce);
				}
			});
	}

	/**
	 * Check that changes have been made. Comparisons are made between
	 * _taskData and item for:
	 *
	 * <PRE>
	 *
	 *				_CLUSTER_ID
	 *				_admin_option
	 *				    _CLUSTER_NOTIFY_ADDR
	 *				    _CLUSTER_NOTIFY_CMD
	 *				_CLUSTER_HA_MODE
	 *				_CLUSTER_CX_MODE
	 *				_CLUSTER_IS_CELLULAR
	 *				_CLUSTER_IS_FAILSAFE
	 *
	 * </PRE>
	 *
	 * @param e provides the cluster item to compare to
	 * @param listener report results
	 */
	final void verifyChanges(ResultEvent e, ResultListener listener)
	{
		final Item item = (Item)e.getResult();

		boolean changed = false;

		/* look at cluster id
		 */

		Attribute attr = item.getAttr("_CLUSTER_ID");

		if ((attr != null) &&
			(attr.longValue() != _taskData.getLong("_CLUSTER_ID")))
		{
			changed = true;
		}

		boolean mustChangeAddr = false;
		boolean mustChangeCmd = false;

		attr = item.getAttr("_CLUSTER_NOTIFY_CMD");

		if (attr != null)
		{
			mustChangeCmd = true;
		}

		attr = item.getAttr("_CLUSTER_NOTIFY_ADDR");

		if (attr != null)
		{
			mustChangeAddr = true;
		}

		long panelOption = SELECTED_NONE;

		if (mustChangeCmd && mustChangeAddr)
		{
			panelOption = SELECTED_MAIL;
		}
		else if (mustChangeCmd)
		{
			panelOption = SELECTED_OTHERS;
		}

		long taskOption = _taskData.getLong(ADMIN_OPTION);

		if (taskOption != panelOption)
		{
			changed = true;
		}
		else if (taskOption != SELECTED_NONE)
		{
			if (taskOption == SELECTED_MAIL)
			{
				attr = item.getAttr("_CLUSTER_NOTIFY_ADDR");

				if (!_taskData.getString("_CLUSTER_NOTIFY_ADDR").equals(
						attr.stringValue()))
				{
					changed = true;
				}
			} // selected send email

			attr = item.getAttr("_CLUSTER_NOTIFY_CMD");

			if (!_taskData.getString("_CLUSTER_NOTIFY_CMD").equals(
					attr.stringValue()))
			{
				changed = true;
			}
		}

		attr = item.getAttr("_CLUSTER_HA_MODE");

		if ((attr != null) &&
			(!(attr.stringValue()).equals(_taskData.getString(
						"_CLUSTER_HA_MODE"))))
		{
			changed = true;
		}

		attr = item.getAttr("_CLUSTER_CX_MODE");

		if ((attr != null) &&
			(!(attr.stringValue()).equals(_taskData.getString(
						"_CLUSTER_CX_MODE"))))
		{
			changed = true;
		}

		attr = item.getAttr("_CLUSTER_IS_CELLULAR");

		if ((attr != null) && (attr.booleanValue() !=
					_taskData.getBoolean(
							"_CLUSTER_IS_CELLULAR")))
		{
			changed = true;
		}

		attr = item.getAttr("_CLUSTER_IS_FAILSAFE");

		if ((attr != null) && (attr.booleanValue() !=
					_taskData.getBoolean(
							"_CLUSTER_IS_FAILSAFE")))
		{
			changed = true;
		}

		if (changed)
		{
			listener.succeeded(e);
		}
		else
		{
			ResultEvent re = new ResultEvent(this);

			re.setReason(_rs.getString("Error.mustMakeChanges"));
			listener.failed(re);
			return;
		}
	}

	/**
	 * Modify the cluster if given the OK to do so.
	 */
	public void ok()
	{
		if (Log.isLevelOn(2))
		{
			Log.debug(_class, "ok: " + _taskData.toString());
		}

		TaskData td = new TaskData();

		td.setAttr(_taskData.getAttr("_CLUSTER"));
		td.setAttr(_taskData.getAttr("_CLUSTER_IS_CELLULAR"));
		td.setAttr(_taskData.getAttr("_CLUSTER_IS_FAILSAFE"));

		if (_taskData.getBoolean("_CLUSTER_IS_CELLULAR"))
		{
			td.setAttr(_taskData.getAttr("_CLUSTER_ID"));
			td.setAttr(_taskData.getAttr("_CLUSTER_CX_MODE"));
		}

		if (_taskData.getBoolean("_CLUSTER_IS_FAILSAFE"))
		{
			td.setAttr(_taskData.getAttr("_CLUSTER_HA_MODE"));
		}

		String cmd = "";
		String addr = "";

		cmd = _taskData.getString("_CLUSTER_NOTIFY_CMD");
		addr = _taskData.getString("_CLUSTER_NOTIFY_ADDR");

		long adminOption = _taskData.getLong(ADMIN_OPTION);

		if (adminOption == SELECTED_MAIL)
		{
			td.setString("_CLUSTER_NOTIFY_CMD", cmd);
			td.setString("_CLUSTER_NOTIFY_ADDR", addr);
		}
		else if (adminOption == SELECTED_OTHERS)
		{
			td.setString("_CLUSTER_NOTIFY_CMD", cmd);
			td.setString("_CLUSTER_NOTIFY_ADDR", "");
		}
		else
		{
			td.setString("_CLUSTER_NOTIFY_CMD", "");
			td.setString("_CLUSTER_NOTIFY_ADDR", "");
		}

		Attribute attr = _taskData.getAttr("_CLUSTER_NUM_FILESYSTEMS");

		if (attr != null)
		{
			td.setAttr(attr);
			copyFilesystems(_taskData, td);
		}

		if (Log.isLevelOn(2))
		{
			Log.debug(_class, "ok:" + td.toString());
		}

		OutputStream os = runPriv("clusterModify", td,
				_clusterCategory, new ModifyClusterTester(td),
			2);

		try
		{
			os.close();
		}
		catch (IOException e)
		{
			Log.debug(_class, "ok: Error when closing runPriv output " +
				"stream.");
		}
	}

	/**
	 * Create result view panel. Specify <code>null</code> to indicate
	 * that no panel should be displayed.
	 *
	 * @return panel
	 */
	public ResultViewPanel createResultViewPanel()
	{
		return null;
	}

	/**
	 * Copies each filesystem loaded with the cluster (its device, mount
	 * point, options, force flag, status and servers) to the data sent
	 * with the command, which keeps the cluster's filesystems.
	 *
	 * @param from the task's data
	 * @param to the data sent
	 */
	static void copyFilesystems(TaskData from, TaskData to)
	{
		long numFs = from.getLong("_CLUSTER_NUM_FILESYSTEMS");

		for (long i=0; i < numFs; i++)
		{
			for (String key : new String[] {"DEVNAME_", "MOUNTPOINT_",
					"MOUNTOPTIONS_", "FORCE_", "STATUS_", "NUM_SERVERS_"})
			{
				to.setAttr(from.getAttr("_CLUSTER_FS_" + key + i));
			}

			for (long j=0; j < from.getLong("_CLUSTER_FS_NUM_SERVERS_" + i); j++)
			{
				to.setAttr(from.getAttr("_CLUSTER_FS_SERVER_NODE_" + i + "_" + j));
				to.setAttr(from.getAttr("_CLUSTER_FS_SERVER_RANK_" + i + "_" + j));
			}
		}
	}

	/**
	 * If the modify command fails, then the task fails.
	 *
	 * @param e the result event
	 */
	private void commandFailed(ResultEvent e)
	{
		taskFailed(e);
	}
}
