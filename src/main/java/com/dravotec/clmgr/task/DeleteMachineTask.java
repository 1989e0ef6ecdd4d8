package com.dravotec.clmgr.task;

import com.dravotec.clmgr.ClusterConstants;
import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.ui.HostContext;
import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.Task;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskInitFailedException;
import com.dravotec.sysadm.ui.TaskLoader;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;
import com.dravotec.sysadm.ui.taskData.SelectorItemFinderBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.ui.taskData.TextItemFinderBinder;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Vector;

/**
 * Delete a Machine.
 * If the Machine is part of a Cluster, the user is asked whether to remove
 * the Machine from that Cluster first.  The method, promptAction,
 * is used to allow the user to interact with the AddRemoveMachine task.
 *
 * @see AddRemoveMachinesInClusterTask
 *
 */
public class DeleteMachineTask
       extends Task
    implements ClusterConstants {

  /** allow us access to the task context */
  TaskContext _taskContext;
  /** the data associated with this task context */
  TaskData _taskData;
  /** the resource stack */
  ResourceStack _rs;
  /** the host context */
  HostContext _hc;
  /** the category representing the machines */
  Category _machineCategory;
  /** The command line argument, i.e. machine node name or selector.  */
  String _operand = "";
  private final String CLASS_NAME = "DeleteMachineTask";

  /** the key for the taskData value to hold the user input for the machine */
  static final String USER_INPUT = "MACHINE_INPUT_BY_USER";
  private static final String DEL_LABEL  = "Form.delLabel";

  /**
   * Construct a <code>DeleteMachineTask</code>.  Used to delete a machine.  If the machine
   * is part of a cluster, the user is asked whether to remove it from that cluster.
   *
   * @see AddRemoveMachinesInClusterTask
   *
   * @param context the TaskContext.
   */
  public DeleteMachineTask (TaskContext context) {
      super (context);

      _taskContext = context;

      _rs = context.getResourceStack();
      _taskData   = _taskContext.getTaskData();
      _hc         = _taskContext.getHostContext();

      _machineCategory = _hc.getCategory ("com.dravotec.clmgr.category.MachineCategory");
      _taskData.setString (USER_INPUT, "");
      _taskData.setString ("_MACHINE_selector", "");

      _taskContext.appendTaskDataVerifier (
          "_MACHINE_selector", new TaskDataVerifier() {
              public void dataOK (Object   object,
                                  ResultListener listener) {

                  final String machineSelector  = _taskData.getString("_MACHINE_selector").trim();
                  final String machineInput     = _taskData.getString(USER_INPUT).trim();
                  final ResultEvent event       = new ResultEvent(DeleteMachineTask.this);

                  // If the selector is empty, we couldn't find the input machine. If we weren't
                  // provided an input machine, present a custom error message.
                  if (machineSelector.length() == 0) {
                      // We were provided a machine, but we couldn't find it.
                      if ( machineInput.length() != 0 ) {
                        event.setReason (MessageFormat.format(
                      		                 _rs.getString ("Error.invalidMach"),
                                             machineInput));
                        listener.failed (event);
                      }
                      // We weren't provided a machine. Use a custom error message.
                      else {
                        event.setReason (_rs.getString ("Error.missingMach"));
                        listener.failed (event);
                      }
                      return;
                  }

                  _machineCategory.addCategoryListener (new CategoryAdapter(){

                      long _numNodes   = 0;
                      long _numMatches = 0;
                      Item _machine;

                      public void itemAdded (Item item) {
                        _numNodes++;
                        final String nextMachine = item.getString("_MACHINE");
                        if (machineSelector.equals(nextMachine)) {
                          _numMatches++;
                          _machine = item;
                        }
                      }

                      public void endExists() {
                          _machineCategory.removeCategoryListener (this);
                          // We found a matching machine.
                          // If the local host, check to see if we have more nodes than the local host.
                          if (_numMatches == 1) {
                            if (_machine.getBoolean ("_LOCALHOST") == true) {
                              if (_numNodes != 1) {
                                event.setReason(MessageFormat.format(_rs.getString("Error.localNode"), machineSelector));
                                listener.failed(event);
                                return;
                              }
                            }
                          } else { // Machine wasn't found
                            event.setReason (MessageFormat.format(_rs.getString ("Error.invalidMach"),machineSelector));
                            listener.failed(event);
                            return;
                          }

                          Category association = _hc.getAssociation(
                                "com.dravotec.clmgr.category.MachineCategory",
                                machineSelector,
                                "com.dravotec.clmgr.category.ClusterCategory");

                          association.addCategoryListener(new CategoryAdapter() {
                            long _numClusters    = 0;
                            String cluster = "";
                            public void itemAdded(Item item) {
                                _numClusters++;
                                // the machine is in a cluster!  Prompt the user to
                                // see if they want to remove the machine from the
                                // cluster.
                                if ( _numClusters > 1 ) {
                                  Log.fatal("More than one CLUSTER for a MACHINE");
                                }
                                cluster = item.getString("_CLUSTER");
                            }
                            public void endExists() {
                                association.removeCategoryListener (this);
                                if (_numClusters==0) {
                                    // we can delete the machine, the machine is not in a cluster
                                    listener.succeeded(event);
                                } else {
                                    // if in a cluster, ask the user if they want to remove the machine
                                    // from the cluster and launch the AddRemoveMachinesInClusterTask.
                                    promptAction(listener, cluster, "DeleteMachine.addRemoveQuestion",
                                                   "com.dravotec.clmgr.task.AddRemoveMachinesInClusterTask");
                                }
                            }
                          }); // association listener
                      } // endExists

                  }); // category listener
              } // dataOK

          }); // task data verifier

  } // DeleteMachineTask

  /**
   * Register the pages for this task.
   */
  public void registerPages() {
    appendPage(
      new TaskPage (_rs,"Form"){

        public void createUI() {
          super.createUI();

          ItemFinder itemFinderMachine = new ItemFinder (_hc);
          itemFinderMachine.setCategory (_machineCategory);
          _taskData.addTaskDataBinder(
              "_MACHINE_selector", new SelectorItemFinderBinder (itemFinderMachine));
          _taskData.addTaskDataBinder(
              USER_INPUT, new TextItemFinderBinder (itemFinderMachine));
          addTaskComponent (itemFinderMachine, DEL_LABEL);
        }
    });
  }

  /**
   * Post the question to prompt the user to remove the machine from its cluster.
   * @param listener   - the listener to use for the result of the AddRemoveMachineTask
   * @param cluster    - the cluster to prompt for removal from
   * @param questionKey - the string key for the question
   * @param taskName   - used to build the taskLoader
   */
  final void promptAction (final ResultListener   listener,
                           final String           cluster,
                           final String           questionKey,
                           final String           taskName)
  {
      String question = _rs.getString( questionKey );

      _taskContext.postQuestion(question, new ActionListener() {
           public void actionPerformed( ActionEvent e) {
              // launch the given task for the cluster and stop this one
              TaskLoader taskLoader = new TaskLoader (_hc, taskName);
              TaskData nextTaskData = new TaskData();
              nextTaskData.setString ("_CLUSTER", cluster);
              getTaskLaunchRequestListener().taskLaunchRequested (new TaskLaunchRequestEvent (this, taskLoader, null, nextTaskData));
              listener.failed(new ResultEvent (this));
          }
      }, new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            _taskContext.postError  (
              MessageFormat.format(
                _rs.getString("DeleteMachineTask.failed"),
                cluster));
            listener.failed( new ResultEvent (this));
          }
        }
      );
  }//promptAction

  /**
   * Get the machine item so that we can set the {@link #USER_INPUT} under the
   * {@link TaskData} to the machine's selector.  If the machine can't be found,
   * the prerequisite check fails with an invalid machine message.
   *
   * @param listener the listener to pass the results to
   */
  public void verifyPrereqsBeforeCheckPrivs (final ResultListener listener) {
      Log.trace (CLASS_NAME, "verifyPrereqsBeforeCheckPrivs");

      // if we weren't given a machine, continue.
      if ("" == _operand) {
          listener.succeeded(new ResultEvent(this));
          return;
      }

      // get the machine from the category using _operand as the name of the machine.
      _machineCategory.getItem(_operand, new ResultListener() {
          public void   succeeded (ResultEvent event) {
              String selector = ((Item)event.getResult()).getSelector();
              _taskData.setString (USER_INPUT, selector);
              listener.succeeded(event);
          }
          public void   failed (ResultEvent event) {
              event.setReason (MessageFormat.format(_rs.getString("Error.invalidMach"),_operand));
              listener.failed(event);
          }
      });

  } // verifyPrereqsBeforeCheckPrivs

  /**
   * Set the operand given on the command line.
   *
   * @param operands the vector containing the command line operands
   */
  public void setOperands(Vector operands) throws TaskInitFailedException {

      Log.trace( CLASS_NAME, "Running setOperands.");
      //can be null if only options are present
      if( operands==null || operands.size()==0 ) {
        //no operands so we will let the task context prompt the user for machine
        return;
      }
      if (operands.size()>1) {
        throw new TaskInitFailedException(_rs.getString("Error.tooManyOperands"),
                                          -2);
      }
      if (! (operands.elementAt(0) instanceof String)) {
        throw new TaskInitFailedException(_rs.getString("Error.machineNameNotString"),
                                          -2);
      }

      _operand = (String)operands.elementAt(0);

  } // setOperands

  public void ok(){
    TaskData nextTaskData = new TaskData();

    String machine  = _taskData.getString (USER_INPUT);

    nextTaskData.setString ("_NUM_MACHINES", "1");
    nextTaskData.setString ("_MACHINE_0" , machine);

    Log.trace (CLASS_NAME, "Sending to runPriv:"+nextTaskData);
    OutputStream os = runPriv ("machineDelete", nextTaskData);

    try {
        os.close();
    } catch (IOException ioe) {
        Log.debug( CLASS_NAME,
             "Error when closing runPriv output stream.\n"+ioe.getMessage()
            );
        ioe.printStackTrace();
    } // catch

  } // ok

  public ResultViewPanel createResultViewPanel() { return null; }

} // DeleteMachineTask
