/*
 * Guides cluster setup by launching separate subtasks in order: define the local machine, define
 * other machines, define the cluster, add machines, test connectivity and, for CXFS, start
 * services. Each finished step is recorded as a flag or string in the shared TaskData, and
 * listeners and binders on those keys enable the next step and lock finished ones. The constructor
 * seeds every key, registerPages builds the CXFS or FailSafe page layout, and ok chooses success,
 * cancel or failure from the same flags. Category lookups run asynchronously and act only when
 * endExists arrives.
 */
package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.clmgr.OtherProductTester;
import com.dravotec.clmgr.ThisProductTester;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.CategoryListener;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.ExtraCleanup;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.Task;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskLaunchComponent;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchComponentListener;
import com.dravotec.sysadm.ui.event.TaskResult;
import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.ui.taskData.StringTaskLaunchComponentBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

public class CreateClusterMetaTask extends Task 
    implements ClusterConstants, ExtraCleanup
{   
    private static final String CLASS_NAME="CreateClusterMetaTask";  
	/**
	 * Keys into the shared TaskData. DONE_TD lets ok succeed at once, and the other keys mark
	 * which setup step has finished. The pages, the listeners and the closure classes, which are
	 * handed this instance, all read and write them.
	 */
	static final String DONE_TD = "Done";
	static final String DEFINED_CLUSTER_TD = "DefinedCluster";
	static final String LOCAL_DEFINED_TD = "LocalDefined";
	static final String MACHINES_DEFINED_TD = "MachinesDefined";
	static final String MACHINES_ADDED_TD = "MachinesAdded";
	static final String CONNECTIVITY_TESTED_TD = "ConnectivityTested";
	static final String SERVICES_STARTED_TD = "ServicesStarted";
	/**
	 * Holds this host's name, which is formatted into the local machine step's description.
	 */
	static final String LOCAL_MACHINE_TD = "LocalMachine";
	static final String LOCAL_NODE_TD = "LocalNode";

	TaskContext _taskContext;
	TaskData _taskData;
	ResourceStack _rs;
	Category _machines;
	Category _clusters;
	
	/**
	 * Names of defined machines, which setMachineDefinedTaskData joins into the
	 * MACHINES_DEFINED_TD status string.
	 */
	Vector _machinesDefined = new Vector();
	boolean gotEndExists = false;
	
	private String _machinesDefinedStr;
	private String _none;
	int _clusterCount;
	Item _cluster;    
	CategoryListener _machineCategoryListener;
	
	/**
	 * Decided once in the constructor. It selects the page layout, whether a start-services loader
	 * exists, which loaders checkPrivs checks and which flag lets ok succeed after the question.
	 */
	boolean _isCXFS;    
	
	private String _machineList = null;
	
	/**
	 * checkConnectivity dereferences these two and their panel components, so all four must be
	 * assigned before it is called.
	 */
	TaskLaunchComponent _testConnectivity;
	TaskLaunchComponent _startServices;
	
	Component _testConnectivityTC;
	Component _startServicesTC;
	
	/**
	 * One loader per subtask; the same loaders form the array passed to checkPrivs.
	 */
	TaskLoader _defineMachineTL;
	TaskLoader _defineClusterTL;
	TaskLoader _addMachinesTL;
	TaskLoader _testConnectivityTL;
	TaskLoader _startServicesTL;
	
	String _server;
	
	static final ItemTester _otherTester =
    new OtherProductTester();
	static final ItemTester _thisTester =
	new ThisProductTester();
	
	public CreateClusterMetaTask(TaskContext taskContext)
	{
		super(taskContext);
		_taskContext = taskContext;
		_server = _taskContext.getHostContext().getHostName(); 
		
		HostContext hc = _taskContext.getHostContext();
		
		_isCXFS = CommonVerifier.isCXFS(_taskContext);
		
		_defineMachineTL = 
			new TaskLoader(hc,"com.dravotec.clmgr.task.DefineMachineTask");
		_defineClusterTL = 
			new TaskLoader(hc,"com.dravotec.clmgr.task.DefineClusterTask");
		_addMachinesTL = 
			new TaskLoader(hc,"com.dravotec.clmgr.task.AddRemoveMachinesInClusterTask");
		_testConnectivityTL = 
			new TaskLoader(hc,"com.dravotec.clmgr.task.TestConnectivityTask");
		
		// Stays null outside CXFS. checkPrivs puts it in its array only in the CXFS branch, so the
		// array never holds a null entry.
		_startServicesTL = null;
		if(_isCXFS)
		{
			_startServicesTL = new TaskLoader
			(hc,"com.dravotec.clmgr.task.ActivateCLServicesTask");
		}
		
		// The cluster category that checkCluster listens on to find existing clusters.
		_clusters = hc.getCategory("com.dravotec.clmgr.category.ClusterCategory");
		
		_rs = _taskContext.getResourceStack();
		_taskData = _taskContext.getTaskData();
		// Seed every key before any page or binder reads it: names start empty, step flags start
		// false and the local machine name comes from the host context.
		_taskData.setString("_CLUSTER","");
		_taskData.setString("_MACHINE","");
		_taskData.setBoolean(DONE_TD,false);
		_taskData.setBoolean(DEFINED_CLUSTER_TD,false);
		_taskData.setBoolean(LOCAL_DEFINED_TD,false);
		_taskData.setString(MACHINES_DEFINED_TD,"");
		_taskData.setBoolean(MACHINES_ADDED_TD,false);
		_taskData.setBoolean(CONNECTIVITY_TESTED_TD,false);
		_taskData.setBoolean(SERVICES_STARTED_TD,false);
		_taskData.setString(LOCAL_MACHINE_TD, _server);
		_taskData.setString(LOCAL_NODE_TD,"");
		
		// Prefix and empty-list text used by setMachineDefinedTaskData.
		_machinesDefinedStr = _rs.getString("MachinesDefined");
		_none = _rs.getString("NoMachinesDefined");
	}
	
/**
 * Builds the CXFS flow over two pages. Page1 holds the define and add steps, and Page2 is built by
 * a separate closure class from the same resource stack.
 */
private void CXFSPage()
{
	final ResourceStack resourceStack = _taskContext.getResourceStack();
	appendPage(new TaskPage(resourceStack,"Page1")
	{
		public void createUI()
		{
			super.createUI();
			
			final TaskLaunchComponent defineLocalHost =
					new TaskLaunchComponent(
					_taskContext,
					_defineMachineTL, _taskData,
					"defineLocalMachine",
					resourceStack,
					getTaskLaunchRequestListener(),
					getItemViewLaunchRequestListener());
			// The resource text's {0} is replaced by the local machine name seeded from the host
			// context.
			defineLocalHost.setDescription(MessageFormat.format(resourceStack.getString("defineLocalMachine.description.text"),new String[]{_taskData.getString(LOCAL_MACHINE_TD)}));
			
			
			final TaskLaunchComponent defineNodes = new TaskLaunchComponent(
					_taskContext,
					_defineMachineTL, _taskData,
					"defineMachines",
					resourceStack,
					getTaskLaunchRequestListener(),
					getItemViewLaunchRequestListener());
			// Binds the subtask's _MACHINE value to this task's _MACHINE key.
			defineNodes.addOutTaskDataBinding("_MACHINE","_MACHINE");
			
			
			final TaskLaunchComponent defineCluster = new TaskLaunchComponent(
					_taskContext,
					_defineClusterTL, _taskData,
					"defineCluster",
					resourceStack,
					getTaskLaunchRequestListener(),
					getItemViewLaunchRequestListener());
			// defineCluster writes _CLUSTER and addNodes reads it, so machines are added to the
			// cluster that was just defined.
			defineCluster.addOutTaskDataBinding("_CLUSTER","_CLUSTER");
			

			final TaskLaunchComponent addNodes = new TaskLaunchComponent(
					_taskContext,
					_addMachinesTL, _taskData,
					"addMachinesToCluster",
					resourceStack,
					getTaskLaunchRequestListener(),
					getItemViewLaunchRequestListener());
			addNodes.addInTaskDataBinding("_CLUSTER","_CLUSTER");
			
			// Only defineNodes is optional; the local machine, cluster and add steps are required
			// components.
			final RichTextComponent defineLocalHostTC = addTaskComponent(defineLocalHost,
			"defineLocalhost");
			final Component defineNodesTC = addOptionalTaskComponent(defineNodes,
			"defineNodes");
			final Component defineClusterTC = addTaskComponent(defineCluster,
			"defineCluster");
			final Component addNodesTC = addTaskComponent(addNodes,
			"addNodes");
			
			
			// Adding machines stays locked until a cluster exists.
			addNodes.setEnabled(false);
			addNodesTC.setEnabled(false);

			// The closure classes take the components they toggle, so each can change enable state
			// and status when its step completes.
			defineLocalHost.addTaskLaunchComponentListener(new CreateClusterMetaTaskClosure2(CreateClusterMetaTask.this));  
			
			_taskData.addTaskDataBinder(LOCAL_DEFINED_TD,new CreateClusterMetaTaskClosure3(CreateClusterMetaTask.this,
					defineLocalHost, defineLocalHostTC, addNodes, addNodesTC,
					defineNodes, defineNodesTC, defineCluster, defineClusterTC));
	
			// Automatic status is turned off for defineNodes, and the MACHINES_DEFINED_TD string
			// is bound to it instead, so its status follows setMachineDefinedTaskData.
			defineNodes.enableAutoStatus(false);
	
			_taskData.addTaskDataBinder(MACHINES_DEFINED_TD,
			new StringTaskLaunchComponentBinder(defineNodes));
			
			defineCluster.addTaskLaunchComponentListener(
			new CreateClusterMetaTaskClosure4(CreateClusterMetaTask.this, defineNodes, defineNodesTC,
			defineCluster, defineClusterTC, addNodes, addNodesTC));      
			
						
			addNodes.addTaskLaunchComponentListener(
			new CreateClusterMetaTaskClosure5(CreateClusterMetaTask.this, addNodes, addNodesTC));                  
			
			addNodes.addInTaskDataBinding("_CLUSTER","_CLUSTER");                        
			
			// Reapplies flags already set when the UI is built. Once a cluster is defined, the
			// define steps lock, adding unlocks and the status names the cluster from _CLUSTER.
			if(_taskData.getBoolean(DEFINED_CLUSTER_TD))
			{       
				defineNodes.setEnabled(false);              
				defineNodesTC.setEnabled(false);              
				defineCluster.setEnabled(false);
				defineClusterTC.setEnabled(false);
				addNodes.setEnabled(true);              
				addNodesTC.setEnabled(true);
				defineCluster.setStatus(MessageFormat.format
				(resourceStack.getString("DefinedCluster"), 
				new String[]{_taskData.getString("_CLUSTER")}));
				
			}
			
			// Runs after the cluster check, so when both flags are true addNodes ends up disabled
			// and shows the added status.
			if(_taskData.getBoolean(MACHINES_ADDED_TD))
			{
				addNodes.setEnabled(false);              
				addNodesTC.setEnabled(false);         
				addNodes.setStatus(
				resourceStack.getString("AddedMachines")
				);
			}
		}
	});
	
	appendPage(new CreateClusterMetaTaskClosure6(this, resourceStack,
	"Page2",resourceStack));        
	
}


/**
 * Sets the connectivity and start-services controls from the step flags. When a test is still due,
 * it counts the cluster's machines asynchronously before deciding.
 */
final void checkConnectivity()
{

	// Before machines are added, or once services have started, neither step applies, so all four
	// controls are disabled.
	if (_taskData.getBoolean(SERVICES_STARTED_TD) ||
			!_taskData.getBoolean(MACHINES_ADDED_TD)){
		_testConnectivity.setEnabled(false);
		_testConnectivityTC.setEnabled(false);
		_startServices.setEnabled(false);
		_startServicesTC.setEnabled(false);
	}else{
  
		// Starting services is offered as soon as machines are added, whether or not connectivity
		// was tested.
		_startServices.setEnabled(true);
		_startServicesTC.setEnabled(true);
  
		// A finished test needs no machine count, so the method returns early.
		if(_taskData.getBoolean(CONNECTIVITY_TESTED_TD))
		{	
			_testConnectivity.setEnabled(false);
			_testConnectivityTC.setEnabled(false);
			return;
		}
		
		/** count number of machines in cluster */
		final Category machinesInCluster = _taskContext.getHostContext().getAssociation
		("com.dravotec.clmgr.category.ClusterCategory", _taskData.getString("_CLUSTER"),
		"com.dravotec.clmgr.category.MachineCategory");
		
		// Counts the machines associated with the cluster named in _CLUSTER; the decision waits
		// until endExists signals the end of the existing items.
		machinesInCluster.addCategoryListener(
		new CategoryAdapter()
		{
			long numMachines = 0;
			
			public void itemAdded(Item item)
			{
				numMachines++;
			}
			
			public void endExists()
			{
				// Detaches itself so that items added later are not counted and the controls are
				// not toggled again.
				machinesInCluster.
				removeCategoryListener(this);
				
				// Testing needs at least two machines: a count of 1 gives
				// "ConnectivityNotApplicable" with the test disabled, and a count of 3 gives
				// "ConnectivityNotTested" with it enabled.
				boolean enabled = numMachines>1;
				
				_testConnectivity.setStatus(
				_rs.getString
				(numMachines>1?"ConnectivityNotTested":"ConnectivityNotApplicable")
				);
				_testConnectivity.setEnabled(enabled);
				_testConnectivityTC.setEnabled(enabled);
			}
			
		});
	}
}

	
    /**
     * Builds the FailSafe flow as a single "Form" page with five steps, including connectivity and
     * no start-services step. Listeners for the local machine are inline; those for the cluster,
     * add and test steps are closure classes.
     */
    private void FailSafePage()
    {
        appendPage(new TaskPage(_rs, "Form"){
            public void createUI()
            {
                super.createUI();
                
                final ResourceStack resourceStack = _taskContext.getResourceStack();
                
                final TaskLaunchComponent defineLocalHost =
                        new TaskLaunchComponent(
                        	_taskContext,
                            _defineMachineTL, _taskData,
                            "defineLocalMachine",
                            resourceStack,
                            getTaskLaunchRequestListener(),
                            getItemViewLaunchRequestListener());
                defineLocalHost.setDescription(MessageFormat.format(resourceStack.getString("defineLocalMachine.description.text"),new String[]{_taskData.getString(LOCAL_MACHINE_TD)}));
                
                
                final TaskLaunchComponent defineNodes = new TaskLaunchComponent(
                			_taskContext,
                            _defineMachineTL, _taskData,
                            "defineMachines",
                            resourceStack,
                            getTaskLaunchRequestListener(),
                            getItemViewLaunchRequestListener());
                defineNodes.addOutTaskDataBinding("_MACHINE","_MACHINE");
                
                
                final TaskLaunchComponent defineCluster = new TaskLaunchComponent(
                			_taskContext,
                            _defineClusterTL, _taskData,
                            "defineCluster",
                            resourceStack,
                            getTaskLaunchRequestListener(),
                            getItemViewLaunchRequestListener());
                defineCluster.addOutTaskDataBinding("_CLUSTER","_CLUSTER");
                
                final TaskLaunchComponent testConnectivity = new TaskLaunchComponent(
                			_taskContext,
                            _testConnectivityTL, _taskData,
                            "testConnectivity",
                            resourceStack,
                            getTaskLaunchRequestListener(),
                            getItemViewLaunchRequestListener());
                
                final TaskLaunchComponent addNodes = new TaskLaunchComponent(
                			_taskContext,
                            _addMachinesTL, _taskData,
                            "addMachinesToCluster",
                            resourceStack,
                            getTaskLaunchRequestListener(),
                            getItemViewLaunchRequestListener());
                addNodes.addInTaskDataBinding("_CLUSTER","_CLUSTER");
                
                final RichTextComponent defineLocalHostTC = addTaskComponent(defineLocalHost,
                "defineLocalhost");
                final Component defineNodesTC = addOptionalTaskComponent(defineNodes,
                "defineNodes");
                final Component defineClusterTC = addTaskComponent(defineCluster,
                "defineCluster");
                final Component addNodesTC = addTaskComponent(addNodes,
                "addNodes");
                final Component testConnectivityTC = addOptionalTaskComponent(testConnectivity,
                "testNodes");
                
                // Adding and testing start locked; the cluster check below may unlock adding.
                addNodes.setEnabled(false);
                addNodesTC.setEnabled(false);
                testConnectivity.setEnabled(false);
                testConnectivityTC.setEnabled(false);
                
                // Reapplies an already defined cluster, locking the define steps, unlocking adding
                // and naming the cluster in the status.
                if(_taskData.getBoolean(DEFINED_CLUSTER_TD))
                {
                    defineNodes.setEnabled(false);
                    defineNodesTC.setEnabled(false);
                    defineCluster.setEnabled(false);
                    defineClusterTC.setEnabled(false);
                    addNodes.setEnabled(true);
                    addNodesTC.setEnabled(true);
                    defineCluster.setStatus(MessageFormat.format
                    (resourceStack.getString("DefinedCluster"),
                    new String[]{_taskData.getString("_CLUSTER")}));
                    
                }
                
                defineLocalHost.addTaskLaunchComponentListener(new TaskLaunchComponentListener(){
                    
                    public void taskLaunchComponentStateChanged(TaskLaunchComponentEvent e){
                        int ts = e.getComponentState().getTaskState();
                        
                        // Only a SUCCEEDED state sets the flag. Other states leave it as it is,
                        // and this listener never clears it.
                        if(ts == TaskResult.SUCCEEDED){
                            _taskData.setBoolean(LOCAL_DEFINED_TD,true);
                        }
                    }
                    
                });
                
                // Every change to LOCAL_DEFINED_TD reruns this binder, which sets which steps are
                // open.
                _taskData.addTaskDataBinder(LOCAL_DEFINED_TD,new TaskDataBinder(){
                    
                    public void taskDataChanged(TaskDataEvent e){
                        TaskData td = e.getTaskData();
                        if(td.getBoolean(LOCAL_DEFINED_TD)){
                            defineLocalHost.setEnabled(false);
                            defineLocalHostTC.setEnabled(false);
                            // When a cluster already exists the flow skips straight to adding
                            // machines; otherwise defining machines and the cluster opens.
                            if(td.getBoolean(DEFINED_CLUSTER_TD)){
                                addNodes.setEnabled(true);
                                addNodesTC.setEnabled(true);
                            }else{
                                defineNodes.setEnabled(true);
                                defineNodesTC.setEnabled(true);
                                defineCluster.setEnabled(true);
                                defineClusterTC.setEnabled(true);
                            }
                            // The status shows the node name stored under LOCAL_NODE_TD, which the
                            // constructor seeds as empty.
                            String [] s = new String[1];
                            s[0] = td.getString(LOCAL_NODE_TD);
                            defineLocalHost.setStatus
                            (MessageFormat.format(resourceStack.getString
                            (("DefinedLocalMachine")), s));
                        }else{
                            // With the local machine not defined, its step reopens and every later
                            // step, including the connectivity test, is locked.
                            defineLocalHost.setEnabled(true);
                            defineNodes.setEnabled(false);
                            defineNodesTC.setEnabled(false);
                            defineCluster.setEnabled(false);
                            defineClusterTC.setEnabled(false);
                            addNodes.setEnabled(false);
                            addNodesTC.setEnabled(false);
                            testConnectivity.setEnabled(false);
                            testConnectivityTC.setEnabled(false);
                            defineLocalHost.setStatus
                            (resourceStack.getString("NotDefinedLocalMachine"));
                        }
                    }
                    
                });
                
                defineNodes.enableAutoStatus(false);
                
                _taskData.addTaskDataBinder(MACHINES_DEFINED_TD,
                new StringTaskLaunchComponentBinder(defineNodes));
                
                
                defineCluster.addTaskLaunchComponentListener(
                new CreateClusterMetaTaskClosure14(CreateClusterMetaTask.this, defineNodes, defineNodesTC,
                defineCluster, defineClusterTC, addNodes, addNodesTC, resourceStack));
                
                addNodes.addTaskLaunchComponentListener(
                new CreateClusterMetaTaskClosure15(CreateClusterMetaTask.this, addNodes, addNodesTC,
                testConnectivity, testConnectivityTC, resourceStack));

                testConnectivity.addTaskLaunchComponentListener(
                		new CreateClusterMetaTaskClosure16(CreateClusterMetaTask.this, testConnectivity, resourceStack));
            }
        });
    }
    
    /**
     * Exactly one page layout is registered, chosen by _isCXFS.
     */
    public void registerPages()
    {
        if(_isCXFS)
        {
        	CXFSPage();
        }else{
        	FailSafePage();
        }
        
    }
    
    /**
     * Listens on the cluster category; the closure receives this task and the caller's listener,
     * which gets the result.
     */
    private void checkCluster(final ResultListener listener)
    {
        /*
         check for cluster
         */
        _clusters.addCategoryListener(new CreateClusterMetaTaskClosure17(this, listener));
    }
    
	/**
	 * Requires _cluster to be set. It looks up the machines associated with the cluster named by
	 * that item's _CLUSTER value and hands the association and the listener to a closure.
	 */
	final void checkNodesInCluster(final ResultListener listener)
    {
		final Category association = _taskContext.getHostContext().getAssociation
		("com.dravotec.clmgr.category.ClusterCategory",_cluster.getString("_CLUSTER"), "com.dravotec.clmgr.category.MachineCategory");
		
		association.addCategoryListener(
		new CreateClusterMetaTaskClosure18(this, association, listener));  
		
    }
    
    /**
     * Prerequisites start with the cluster check, whose closure wraps the caller's listener.
     */
    public void verifyPrereqsAfterCheckPrivs(final ResultListener listener)
    {
    	checkCluster(new CreateClusterMetaTaskClosure19(this, listener));
    }   
    
    /**
     * Builds the MACHINES_DEFINED_TD text. With no machines it uses the empty-list string;
     * otherwise the prefix is followed by the names joined with ", ".
     */
    final void setMachineDefinedTaskData()
    {
        int size = _machinesDefined.size();
        if (size==0)
        {
            _taskData.setString(MACHINES_DEFINED_TD, _none);
        }
        else
        {
            StringBuffer sb = new StringBuffer();
            for (int i=0; i < size; i++)
            {
                if (i==0)
                {
                    // For [a, b] the text is the prefix, then "a", then ", b". No separator is
                    // added after the prefix itself.
                    sb.append(_machinesDefinedStr);
                }
                else
                {
                    sb.append(", ");
                }

                sb.append(_machinesDefined.elementAt(i));
            }
            _taskData.setString(MACHINES_DEFINED_TD,sb.toString());
        }
    }
    
    /**
     * Checks privileges for every subtask the chosen flow can launch: five loaders for CXFS and
     * four otherwise.
     */
    public void checkPrivs(ResultListener listener)
    {
    	TaskLoader[] tasks;
    	
    	if (_isCXFS)
    	{
    		tasks = new TaskLoader[]{
    				_defineMachineTL,
    				_defineClusterTL,
    				_addMachinesTL,
    				_testConnectivityTL,
    				_startServicesTL,
    		};
    	}
    	else
    	{
    		tasks = new TaskLoader[]{
    				_defineMachineTL,
    				_defineClusterTL,
    				_addMachinesTL,
    				_testConnectivityTL,
    		};
    		
    	}
    	checkPrivs(tasks,listener);
    }

    /**
     * With DONE_TD set it succeeds at once; otherwise it asks the notDone question and lets the
     * answer decide.
     */
    public void ok()
    {
        Log.debug(CLASS_NAME,"ok:"+_taskData.toString());

        if(_taskData.getBoolean(DONE_TD))
        {   
            taskSucceeded(null);
        }
        else
        {
            _taskContext.postQuestion(_rs.getString("CreateClusterMetaTask.notDone"), new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                	// The first listener succeeds if the flow's key milestone was reached:
                	// services started for CXFS, or a cluster defined otherwise. Without it the
                	// task ends as CANCELLED.
                	if(_isCXFS){
                		if(_taskData.getBoolean(SERVICES_STARTED_TD))	
                		{
                			ok2();
                			return;
                		}
                	}else{
                		if(_taskData.getBoolean(DEFINED_CLUSTER_TD))
                		{
                			ok2();
                			return;
                		}
                	}
                    taskDone(new TaskResult(CreateClusterMetaTask.this,TaskResult.CANCELLED));
                }
            },new ActionListener()
            {
                // The second listener ends the task as failed, with no result event.
                public void actionPerformed(ActionEvent ae)
                {   
                    taskFailed2(null);
                }   
            });
        }
    }
    
    /**
     * Package-visible wrapper that other classes in the package can call to end the task as
     * succeeded.
     */
    void ok2()
    {
        taskSucceeded(null);
    }
    
    /**
     * Protected wrapper that fails the task with the given event, which may be null as in ok.
     */
    protected void taskFailed2(ResultEvent e)
    {
        taskFailed(e);
    }
    
    /**
     * No result view panel is provided for this task.
     */
    public ResultViewPanel createResultViewPanel()
    {
        return null;
    }
    
    /**
     * Both null checks are needed because the machine category and its listener may never have
     * been set. The listener is removed only when both exist.
     */
    public void extraCleanup()
    {
        if (_machines != null && _machineCategoryListener != null)
        {
                _machines.removeCategoryListener(_machineCategoryListener);
        }
    }
}
