/*
 * Provides a one-page task that shows the machine name from the task data and, on OK, runs the
 * privileged cxfsAdmin script with the cxfs_start operation. Before that,
 * verifyPrereqsBeforeCheckPrivs chains three asynchronous checks, each started only from the
 * previous one's succeeded callback. The first checks the local host as a node with no item, the
 * second checks the cluster, and the third checks the local host against the cluster item found.
 * The last check stores the local machine item in _machineItem before the caller's listener is
 * told of success.
 */
package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.ValueLabel;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultAdapter;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.io.IOException;
import java.io.OutputStream;

/**
 *  Task for starting CXFS on this machine.
 */
public class CXFSStartTask extends TaskWithDefaultCluster implements ClusterConstants {
 TaskContext _taskContext;

 TaskData _taskData;

 private ResourceStack _rs;

 /**
  *  The local machine item, set once the prerequisites have been verified.
  */
 Item _machineItem;

 private final static String CLASS_NAME = ResourceStack.getClassName(CXFSStartTask.class);

 //--------------------------------------------------
 // public methods
 //--------------------------------------------------

 /**
  *  Constructor.
  */
 public CXFSStartTask(TaskContext taskContext) {
  super(taskContext);
  _taskContext = taskContext;
  _taskData = taskContext.getTaskData();
  _rs = taskContext.getResourceStack();
 }


 public void registerPages() {
  appendPage(new TaskPage(_rs, "Form") {
    public void createUI() {
     super.createUI();

     ResourceStack rs = _taskContext.getResourceStack();

     addTaskComponent(new ValueLabel(_taskData.getString("_MACHINE"),
                                     rs),
                      "ResourcePage.locationLabel");
    }
   });
 }

 public void verifyPrereqsBeforeCheckPrivs(final ResultListener listener) {
  // The first check passes null for the item, so it runs before any cluster item is known.
  CommonVerifier.verifyLocalhostIsNode(null, _taskContext, new ResultAdapter(listener) {
    public void succeeded(ResultEvent event) {


     CommonVerifier.verifyCluster(_taskContext, new ResultAdapter(listener) {
       public void succeeded(ResultEvent event) {
        // The Item returned by verifyCluster is passed here, so the local host is now checked
        // against that cluster.
        CommonVerifier.verifyLocalhostIsNode((Item) event.getResult(), _taskContext, new ResultAdapter(listener) {
          public void succeeded(ResultEvent event) {
           // Remember the local machine item found in the cluster.
           _machineItem = (Item) event.getResult();
           listener.succeeded(event);
          }
         });


       }
      });


    }
   });

 }

 public void ok() {
  // A new TaskData is built rather than reusing _taskData, so the script receives only the
  // _OPERATION value.
  TaskData taskData = new TaskData();
  taskData.setString("_OPERATION", "cxfs_start");

  String script = "cxfsAdmin";
  Log.debug(CLASS_NAME, script + taskData);
  OutputStream stdin = runPriv(script, taskData);
  try {
   // Closing the stream ends the script's input; a failure to close is only logged and printed.
   stdin.close();
  }
  catch (IOException exc) {
   Log.debug(CLASS_NAME,
             "Error when closing runPriv output stream." + "\n" + exc.getMessage());
   exc.printStackTrace();
  }
 }

 public ResultViewPanel createResultViewPanel() {
  return null;
 }
}
