/*
 * Lowers the fence switch for one machine, chosen on a form page or given as a command-line
 * operand. The constructor seeds the machine keys in the task data and registers a verifier that
 * looks up the chosen selector in the machine category and stores that machine's name. The form
 * binds an item finder over the machine category to the _MACHINE key. ok reads the selector into
 * _selector and runs hafence through runPriv. testItem then compares each switch's per-port HBA
 * hosts against _selector.
 */
package com.dravotec.clmgr.task;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.category.ItemTestResult;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskInitFailedException;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.taskData.SelectorItemFinderBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class LowerSwitchTask
       extends AbstractSwitchTask {

  static String            CLASS_NAME             = "LowerSwitchTask"; // must be the same as class name

  private String           _selector;
  private String           _name;
  ItemTester               _fenceTester;
  Category                 _machineCategory;

  /**
   * Construct a LowerSwitchTask for a selected Machine.
   * @param context a TaskContext
   */
  public LowerSwitchTask (TaskContext context) {
    super (context);
    // Both keys start as empty strings, so the verifier's trim() and the reads in ok find a value
    // even before the user picks anything.
    _taskData.setString ("_MACHINE", "");
    _taskData.setString ("_MACHINE_NAME", "");

    _fenceTester =
      new RaiseSwitchTask.FenceItemTester();

    _machineCategory =
      _hc.getCategory ("com.dravotec.clmgr.category.MachineCategory");

    // The verifier fails at once with Error.noMachine when the trimmed selector is empty.
    // Otherwise the category lookup decides whether the check passes or fails.
    _taskContext.appendTaskDataVerifier (
          "TaskContext.allDataVerifier", new TaskDataVerifier() {
                public void dataOK (Object o,
                                    ResultListener listener) {

		    ResultEvent event = new ResultEvent (_taskContext.getTask());
                    String machine = _taskData.getString("_MACHINE").trim();
                    if (machine.length() <= 0) {
                        event.setReason(_rs.getString("Error.noMachine"));
                        listener.failed(event);
                        return;
                    }

                    // On success the item's _MACHINE attribute is copied into _MACHINE_NAME. On
                    // failure the key is cleared, so a name from an earlier lookup is not kept.
                    _machineCategory.getItem(machine, new ResultListener() {
                            public void succeeded (ResultEvent e) {
                                String name = ((Item)e.getResult()).getString("_MACHINE");
                                _taskData.setString ("_MACHINE_NAME", name);
                                listener.succeeded(e);
                            }
                            public void failed (ResultEvent e) {
                                _taskData.setString ("_MACHINE_NAME", "");
                                listener.failed(e);
                            }
                        });
                }
            });
  } // LowerSwitchTask

  /**
   * Register the pages for this task.
   */
  public void registerPages() {
    appendPage(
      new TaskPage (_rs, "Form") {
        public void createUI() {
          super.createUI();
          // The finder is built with the fence tester from RaiseSwitchTask and shows items of the
          // machine category.
          ItemFinder itemFinder = new ItemFinder (_hc, _fenceTester);
          itemFinder.setCategory (_machineCategory);
          addTaskComponent (itemFinder, CLASS_NAME+".machine");

          _taskData.addTaskDataBinder(
              "_MACHINE", new SelectorItemFinderBinder (itemFinder));

        } } );

  } // registerPages


  /**
   * Sets the operands to the taskData
   *
   * @param operands the vector containing the command line operands
   *
   */
  public void setOperands( Vector operands , Vector extraOperands)
          throws TaskInitFailedException {
      Log.trace (CLASS_NAME+".setOperands", "running");
      //can be null if only options are present

      if (operands==null || operands.size()<=0 ) {
            return;
      }

      // Only the first operand is read. It must be an ItemId, and its selector, not a display
      // name, is stored under _MACHINE.
      ItemId itemId = (ItemId) operands.elementAt(0);
      _taskData.setString( "_MACHINE", itemId.selector);
  } // setOperands

  /**
   * Run hafence to lower the switch for the selected machine.
   */
  public void ok(){
    if (Log.isLevelOn (2))
      Log.debug (CLASS_NAME, "ok: "+_taskData.toString());

    // machine selector
    _selector = _taskData.getString("_MACHINE");

    // machine name
    _name     = _taskData.getString("_MACHINE_NAME");

    // The argument string is "-l" followed by the machine selector, so selector node1 gives "-l
    // node1".
    StringBuffer sb = new StringBuffer("-l");
    sb.append(" ");
    sb.append(_selector);

    if (Log.isLevelOn (2))
       Log.debug (CLASS_NAME, "ok:"+sb.toString());

    // The switch category, this task and the value 1 are passed along with the command. This task
    // also supplies the testItem below.
    OutputStream os = runPriv ("hafence", sb.toString(), _switchCategory, this, 1);

    try {
      os.close();
    } catch (IOException ioe) {
      Log.debug (CLASS_NAME, "ok: Error when closing runPriv output stream.");
    } // catch
  } // ok

  public ResultViewPanel createResultViewPanel() { return null; }

  /**
   * Override for this switch test.  Passes if any port of the switch
   * has the selected machine as its HBA host.
   */
  public ItemTestResult testItem (Item item) {
    // The port count sets how many indexed keys are checked. With a count of 4, _PORT_HBA_HOST_0
    // through _PORT_HBA_HOST_3 are compared, and a count of 0 fails at once. _selector is set only
    // in ok, so the match depends on ok having run first.
    long count = item.getLong("_SWITCH_NUMPORTS_");

    for (int j=0; j<(int)count; j++) {
      String host = item.getString("_PORT_HBA_HOST_"+j);
      if (host.equals(_selector))
        return ItemTestResult.TEST_PASSED;
    }
    return ItemTestResult.TEST_FAILED;
  }

} // class LowerSwitchTask
