package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskInitFailedException;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Vector;

/**
 * Abstract Activate/Deactivate Services category task base class.
 *
 */
public abstract class CLServicesActivationTask extends TaskWithDefaultCluster 
  implements ClusterConstants {

  /**
   * Task context.
   */
  protected TaskContext _taskContext;

  /**
   * Shortcut to task data context.
   */
  protected TaskData _taskData;

  /**
   * NLS resource stack.
   */
  protected ResourceStack _rs;

  Category _machinesInCluster;
  HostContext _hc;

  /**
   * Logging class.
   */
  String _class = "CLServicesActivationTask";

  /**
   * NLS string for "all".
   */
  String _allNodes;

  /**
   * Creates this object.
   *
   * @param   taskContext   the context for the task.
   */
  public CLServicesActivationTask(TaskContext taskContext) {
    super(taskContext);

    _taskContext = taskContext;
    _rs = _taskContext.getResourceStack();
    _hc = _taskContext.getHostContext();
    _taskData = _taskContext.getTaskData();
    _allNodes =
        _rs.getString(_class + ".allNodes") + " ";
    _taskData.setString("_CLUSTER", "");
    _taskData.setString("_MACHINE", _allNodes);
    _taskData.setString("_MACHINE_selector", "");

    _taskContext.appendTaskDataVerifier("_MACHINE", new TaskDataVerifier() {
      public void dataOK(Object data, ResultListener rl) {
        verifyOptionalItem(
            data, rl, _taskData.getString("_MACHINE"),
            _taskData.getString("_MACHINE_selector") );
      }
    });
  }

  /**
   * Registers the task interface pages for this task. The page shows the
   * cluster and lets the user pick one of its nodes or all nodes.
   *
   * @param activationTester The item tester used to filter allowable operands
   * for activation/deactivation
   * @return the main task pane for this task.
   */
  public TaskPage registerPages(ItemTester activationTester) {
    TaskPage mainPanel = null;

    mainPanel = new CLServicesActivationTask$2(this, _rs, "Form", activationTester);

    appendPage(mainPanel);

    return mainPanel;
  }

  /**
   * Registers the result view pages for this task.
   *
   * @param   operationName   the name of the operation being run.
   * @return  the main result view panel for this task.
   */
  protected ResultViewPanel createResultViewPanel(String operationName) {
    return null;
  }

  /**
   * Set task data values when a task is used as an operand of another.
   * For the stand-alone task case, this is used when a machine is
   * specified.
   *
   * @param   userOperands   the operands.
   * @param   userOptions    the options.
   * @throws  TaskInitFailedException if the operands could not be used.
   */
  public void setOperands(Vector userOperands, Vector userOptions)
    throws TaskInitFailedException {

    String sel;

    Log.traceIn(_class, "setOperands");

    // No machine was specified.
    if ((userOperands == null) || (userOperands.size() == 0)) {
      // Make it print "all"

    } else if (userOperands.size() > 1) {
      throw new TaskInitFailedException(
          _rs.getString("Error.tooManyOperands"),
          -2);

    } else if (userOperands.size() == 1) {
      ItemId theItem = (ItemId)userOperands.elementAt(0);

      Log.debug(_class, "checking operand " + theItem.toString());

      if (theItem.type.equals("com.dravotec.clmgr.category.MachineCategory")) {
        sel = theItem.selector;
        _taskData.setString("_MACHINE", sel);

        Log.trace(_class, "setOperands " + sel);
      }
    }
  }

  /**
   * Before checking privilege permissions, verify that the specified Machine
   * is valid.
   *
   * @param   rl   the ResultListener that will be notified when
   * verification is complete.
   */
  public void verifyPrereqsBeforeCheckPrivs(final ResultListener rl) {
     String ms;

     Log.traceIn(_class, "verifyPrereqsBeforeCheckPrivs");

     ms = _taskData.getString("_MACHINE");
     // Only a single machine needs to be verified, not "all nodes".
     if (!ms.equals(_allNodes)) {
        // Check that the name is valid.
       CommonVerifier.verifyMachine(null, _taskContext,
       new ResultListener() {
         public void succeeded(ResultEvent re) {
           String sel;
           String userEntered;

           // Keep the verified value as the selector and
           // put the machine name back.
           sel = _taskData.getString("_MACHINE");

           _taskData.setString("_MACHINE_selector", sel);

           userEntered = _taskData.getString("_MACHINE_NAME");

           _taskData.setString("_MACHINE", userEntered);

           rl.succeeded(re);
         }
         public void failed(ResultEvent re) {
           rl.failed(re);
         }
       });
     } else {
       rl.succeeded(new ResultEvent(this));
     }
  }

  /**
   * Validates that the machine is either the "all nodes" string
   * or that there was an item in the ItemFinder and that item was verified.
   *
   * @param   o         the data to verify.
   * @param   rl        the ResultListener to notify when verification is complete.
   * @param   machine   the machine text.
   * @param   selector  the selector of the chosen item.
   */
  private void verifyOptionalItem(Object o, final ResultListener rl,
  String machine, String selector) {
    Log.trace(_class, "verifyOptionalItem \"" + selector + "\"");

    ResultEvent re = new ResultEvent(this);

    // A name without a matching item is invalid.
    if (selector.length() == 0 && (!machine.equals(_allNodes))) {
      re.setReason(MessageFormat.format(
                   _rs.getString("Error.invalidNode"), machine));
      rl.failed(re);
    } else {
      Log.trace(_class, "verifyOptionalItem succeeded \"" + selector + "\"");
      rl.succeeded(re);
    }
  }

  /**
   * Should be called in a subclass that checks the current status of the
   * services before a user can operate on them.
   *
   * @param   wantActive   check whether or not the user wants CX services
   * active.
   * @param   rl           the ResultListener to be notified upon success or
   * failure.
   */
  public void checkActivationStatus(boolean wantActive, final ResultListener rl) {
    Log.traceIn(_class, "checkActivationStatus");

    CommonVerifier.verifyCluster(
        _taskContext, new CLServicesActivationTask$4(this, rl, wantActive));
  }

  /**
   * Performs the actual operation at the server (activation/deactivation)
   * if the user selection meets the criteria.
   *
   * @param   taskName   the name of this task.
   */
  public void ok(String taskName) {
    OutputStream privileged;

    Log.trace(_class, "ok(" + taskName + ")");

    TaskData taskData = new TaskData();

    taskData.setAttr(_taskData.getAttr("_CLUSTER"));

    // Pass the force flag only if it is set.
    if (_taskData.getAttr("_FORCE") != null) {
      taskData.setAttr(_taskData.getAttr("_FORCE"));
    }

    if (!_taskData.getString("_MACHINE").equals(_allNodes)) {
      taskData.setAttr(_taskData.getAttr("_MACHINE"));
    }

    Log.debug(_class, "Calling runPriv with:" + taskData);

    privileged = runPriv(taskName, taskData);

    try {
      Log.trace(_class, "runPriv/" + taskName );
      privileged.close();
    } catch (IOException ioe) {
      Log.debug(_class, "runPriv IOException" );
    }
  }

}
