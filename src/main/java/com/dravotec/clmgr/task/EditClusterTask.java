package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.Task;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.richText.RichTextArea;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;

/**
 * Edit a Cluster.  Not implemented yet.
 */

public class EditClusterTask
       extends Task
       implements ClusterConstants
{
  private String          _class = "EditClusterTask";

  /**  the task context */
  TaskContext             _taskContext;
  /**  the resource stack */
  ResourceStack           _rs;
  private TaskData        _taskData;

  /**
   * Construct a <code>EditClusterTask</code>.
   *
   * @param  context the taskContext.
   */
  public EditClusterTask(TaskContext context) {
      super(context);
      String class_method = _class + ".EditClusterTask";
      Log.trace(class_method, "running");
      // save the TaskContext
      _taskContext = context;
      // the resource stack
      _rs          = _taskContext.getResourceStack();
      _taskData    = _taskContext.getTaskData();
  }

  /**
   * Register the pages for this task.
   */
  public void registerPages() {
    appendPage(
      new TaskPage (_rs, "Form") {
        public void createUI() {
            super.createUI();

            HostContext hc = _taskContext.getHostContext();
            ResourceStack rs = _rs;

            RichTextArea textArea = new RichTextArea("introText", rs, hc, getTaskLaunchRequestListener(),
                                                     getItemViewLaunchRequestListener());
            // the intro text depends on which GUI is running
            switch (CommonVerifier.getGUIID()) {
                case 1: {
                  textArea.setText (_rs.getString("Form.cxIntroText"));
                } break;
                case 3: {
                  textArea.setText (_rs.getString("Form.fsIntroText"));
                } break;
                default: {
                  textArea.setText (_rs.getString("Form.clIntroText"));
                }
            }
            this.setIntroText (textArea);

          }
        });

  }

  /**
   * The ok, work the user wants to do.
   */
  public void ok(){
      String class_method = _class + ".ok";
      Log.debug(class_method, _taskData.toString());

      // the ok is Not implemented yet.
      taskSucceeded(null);
  }

  public ResultViewPanel createResultViewPanel() { return null; }

}
