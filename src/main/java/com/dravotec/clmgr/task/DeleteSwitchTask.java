package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskInitFailedException;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Delete a Switch.
 */

public class DeleteSwitchTask
       extends AbstractSwitchTask {

  private static String CLASS_NAME       = "DeleteSwitchTask";

  private String                        _name;

  /**
   * Construct a DeleteSwitchTask for deleting a Switch.
   * @param context a TaskContext
   */
  public DeleteSwitchTask (TaskContext context) {
    super(context);
    _taskContext.appendTaskDataVerifier(
        "TaskContext.allDataVerifier", new TaskDataVerifier() {
              public void dataOK (Object o,
                                  ResultListener listener) {

		  ResultEvent event = new ResultEvent (_taskContext.getTask());

                  String name = _taskData.getString("_SWITCH_NAME_").trim();
                  if (name.length() <= 0) {
                      event.setReason(_rs.getString("Error.noSwitch"));
                      listener.failed(event);
                      return;
                  }

                  // verify that the input switch name exists
                  _switchCategory.getItem(name, listener);
              }

          });

  } // DeleteSwitchTask

  /**
   * Register the pages for this task.
   */
  public void registerPages() {
    appendPage(
      new TaskPage (_rs, "Form") {

          public void createUI() {
              super.createUI();
              addSwitchMenu(this, null);
          } // createUI
        });
  } // registerPages

  /**
   * Sets the operands to the taskData
   *
   * @param operands the vector containing the command line operands
   */
  public void setOperands( Vector operands, Vector extraArgs)
          throws TaskInitFailedException {
      Log.trace (CLASS_NAME+".setOperands", "running");
      //can be null if only options are present

      if (operands==null || operands.size()<=0 ) {
            return;
      }

      ItemId itemId = (ItemId) operands.elementAt(0);
      _taskData.setString( "_SWITCH_NAME_", itemId.selector);
  } // setOperands


  public void ok(){
    if (Log.isLevelOn (2))
      Log.debug (CLASS_NAME, "ok: "+_taskData.toString());

    // switch name
    _name = _taskData.getString("_SWITCH_NAME_");

    StringBuffer sb = new StringBuffer("-d");

    // switch -d, -s
    sb.append(" ");
    sb.append("-s");
    sb.append(" ");
    sb.append(_name);

    if (Log.isLevelOn (2))
       Log.debug (CLASS_NAME, "ok:"+sb.toString());

    OutputStream os = runPriv ("hafence", sb.toString());

    try {
      os.close();
    } catch (IOException ioe) {
      Log.debug (CLASS_NAME, "ok: Error when closing runPriv output stream.");
    }

  } // ok

  public ResultViewPanel createResultViewPanel() { return null; }

} // DeleteSwitchTask
