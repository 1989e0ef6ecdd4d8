/*
 * Converts a node of the other product into a node of this product. setOperands can preset
 * _MACHINE. verifyPrereqsBeforeCheckPrivs then either checks that machine through verifyMachine or
 * waits until at least one convertible node exists. registerPages builds a form whose finder keeps
 * _machineItem and the task data in step, and the verifiers added in the constructor run at OK.
 * ok() then copies only the chosen attributes into a fresh TaskData for the privileged
 * "machineModify" command. _checkingAtOk stops the finder listener from acting while the OK check
 * runs.
 */
package com.dravotec.clmgr.task;

import com.dravotec.clmgr.CommonVerifier;
import com.dravotec.clmgr.OtherProductTester;
import com.dravotec.clmgr.ThisProductTester;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.ui.InternalTaskPage;
import com.dravotec.sysadm.ui.ItemFinder;
import com.dravotec.sysadm.ui.ItemFinderState;
import com.dravotec.sysadm.ui.RButtonGroup;
import com.dravotec.sysadm.ui.RCheckBox;
import com.dravotec.sysadm.ui.RRadioButton;
import com.dravotec.sysadm.ui.ResultViewPanel;
import com.dravotec.sysadm.ui.TaskContext;
import com.dravotec.sysadm.ui.TaskInitFailedException;
import com.dravotec.sysadm.ui.TaskPage;
import com.dravotec.sysadm.ui.event.ItemFinderEvent;
import com.dravotec.sysadm.ui.event.ItemFinderListener;
import com.dravotec.sysadm.ui.richText.RichTextArea;
import com.dravotec.sysadm.ui.taskData.BooleanAbstractButtonBinder;
import com.dravotec.sysadm.ui.taskData.LongRButtonGroupBinder;
import com.dravotec.sysadm.ui.taskData.SelectorItemFinderBinder;
import com.dravotec.sysadm.ui.taskData.TaskData;
import com.dravotec.sysadm.ui.taskData.TaskDataBinder;
import com.dravotec.sysadm.ui.taskData.TaskDataEvent;
import com.dravotec.sysadm.ui.taskData.TaskDataVerifier;
import com.dravotec.sysadm.ui.taskData.TextItemFinderBinder;
import com.dravotec.sysadm.util.Attribute;
import com.dravotec.sysadm.util.Log;
import com.dravotec.sysadm.util.ResourceStack;
import com.dravotec.sysadm.util.ResultAdapter;
import com.dravotec.sysadm.util.ResultEvent;
import com.dravotec.sysadm.util.ResultListener;

import javax.swing.Box;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Vector;

public class ConvertMachineTask extends AbstractMachineTask {
	/**
	 * Takes the _MACHINE value when ok() runs.
	 */
	private String _machineSelector;

	/**
	 * Needed to set text for _convertWarning
	 */
	String _convertString;
	/* One time continue */
	private boolean	_continueAnywayFlag = false;
	/* True while the node is checked at OK */
	private boolean	_checkingAtOk = false;
	/**
	 * Its text and visibility are set by setConvertFieldVisible, so it must be built in createUI
	 * before that method is called.
	 */
	RichTextArea _convertWarning;

	/**
	 * verifyMachine requires an item to pass this tester and fail _thisTester before it goes on to
	 * the local host check.
	 */
	private static final ItemTester _otherTester = new OtherProductTester();
	private static final ItemTester _thisTester = new ThisProductTester();

	private static final String CLASS_NAME = "ConvertMachineTask";

	public void updatePortPage(){}

	/**
	 * Constructor
	 */
	public ConvertMachineTask(TaskContext  tc) {
		// The static _myCopyAttrs array is initialized when the class loads, so it can be passed
		// here even though it is declared at the end of the class.
		super(tc, false, _myCopyAttrs);

		// Start with no selector; verifyMachine fills it in.
		_taskData.setString("_MACHINE_NAME", "");

		// The node checked at OK must be one that can be converted. The local
		// host check in verifyMachine sets _MACHINE: the finder is not followed
		// until the node's name is back.
		_taskContext.appendTaskDataVerifier("_MACHINE", new TaskDataVerifier()
			{
				// Runs the full machine check again at OK, on the value now in _MACHINE.
				public void dataOK(Object toVerify, ResultListener listener)
				{
					// Captured so restore can put back the user's value, whatever the check leaves
					// in _MACHINE.
					final String machine = _taskData.getString("_MACHINE");
					// Set before the check starts, so finder state changes fired during it do not
					// overwrite _machineItem.
					_checkingAtOk = true;
					verifyMachine(new ResultAdapter(listener)
						{
							// Both outcomes call restore before passing the result on, so the flag
							// is cleared and _MACHINE is reset whether the check passes or fails.
							public void succeeded(ResultEvent event) { restore(); super.succeeded(event); }

							public void failed(ResultEvent event) { restore(); super.failed(event); }

							private void restore()
							{
								_taskData.setString("_MACHINE", machine);
								_checkingAtOk = false;
							}
						});
				}
			});

		// Reject invalid cell weights
		if (_isCXFS)
		{
			_taskContext.appendTaskDataVerifier("_CELL_WEIGHT",
										new TaskDataVerifier()
				{
					public void dataOK(Object toVerify, ResultListener listener)
					{
						// A weight of -1 is reported as missing only if it falls outside
						// MIN_NODE_WEIGHT..MAX_NODE_WEIGHT. Values in range other than 0 or 1 need
						// the user's confirmation, and anything else is invalid.
						long cweight = _taskData.getLong("_CELL_WEIGHT");
						ResultEvent event = new ResultEvent(ConvertMachineTask.this);
						if (cweight >= MIN_NODE_WEIGHT && cweight <= MAX_NODE_WEIGHT)
						{
							// Weights 0 and 1 pass silently. These are the only values the
							// nodeFunction binder sets. Any other in-range weight asks a question
							// unless the user has already chosen to continue.
							if ((!_continueAnywayFlag) && (cweight != 0) && (cweight != 1))
							{
								ActionListener yesListener = new ActionListener()
								{
									public void actionPerformed(ActionEvent e)
									{
										// After one Yes the flag stays set, so later OK checks in
										// this task skip the question.
										listener.succeeded(event);
										_continueAnywayFlag = true;
									}
								};
								ActionListener noListener = new ActionListener()
								{
									public void actionPerformed(ActionEvent e)
									{
										// Fails with no reason, because the user's answer was
										// itself the cancel.
										listener.failed(event);
									}
								};
								_taskContext.postQuestion(_rs.getString("Warning.notRecommendedWeight"),
									yesListener, noListener,
									_rs.getString("Warning.continueAnywayLabel"),
									_rs.getString("Warning.cancelLabel"));
							}
							else
							{
								listener.succeeded(event);
							}
						}
						else if (cweight == -1)
						{
							event.setReason(_rs.getString("Error.missingWeight"));
							listener.failed(event);
						}
						else
						{
							event.setReason(_rs.getString("Error.invalidWeight"));
							listener.failed(event);
						}
					}
				});
		}
		// Combines the per-attribute verifiers into one check: _MACHINE always, plus _CELL_WEIGHT
		// in _isCXFS mode or _NUM_CTRLNETS otherwise.
		_taskContext.appendTaskDataVerifier(
			"TaskContext.allDataVerifier", new TaskDataVerifier()
			{
				public void dataOK(Object toVerify, ResultListener listener)
				{
					Vector v = new Vector();
					v.addElement("_MACHINE");

					if (_isCXFS)
					{
						v.addElement("_CELL_WEIGHT");
					}
					else
					{
						v.addElement("_NUM_CTRLNETS");
					}

					// Turns the names gathered in the Vector into the String array that dataOK
					// takes.
					String[] attrNames = new String[v.size()];
					v.copyInto(attrNames);

					_taskContext.dataOK( attrNames , toVerify, listener);
				}
			});
	}

	/**
	 * Answers the listener once, asynchronously. verifyMachineExists must succeed first. The code
	 * then relies on _machineItem being set and checks that it belongs to the other product, does
	 * not yet belong to this one, and that the local host allows the conversion.
	 */
	private void verifyMachine(final ResultListener listener)
	{
		Log.debug(CLASS_NAME, "verifyMachine " + _taskData.getString("_MACHINE"));

		verifyMachineExists(new ResultListener()
		{
			public void succeeded(final ResultEvent event)
			{
				// variable used by inner classes must be final
				final String machineAttrStr =
					ConvertMachineTask.this._machineItem.getString("_MACHINE");

				String machineName =
					ConvertMachineTask.this._machineItem.getSelector();
				// The constructor sets _MACHINE_NAME to "", so a first call with a non-empty
				// selector stores it and runs again. The second pass finds the names equal and
				// goes on to the tests.
				if (!machineName.equals(_taskData.getString("_MACHINE_NAME")))
				{
					_taskData.setString("_MACHINE_NAME", machineName);
					verifyMachine(listener);	// reverify if the host selector changed
				}
				else
				{
					if (Log.isLevelOn(2))
						Log.debug(CLASS_NAME, "machine exists " +
							ConvertMachineTask.this._machineItem.toString());

					String	errorString = null;
					// Other passes and this passes gives Error.isOurs. Other passes and this fails
					// goes to the local host check. Other fails gives Error.notOurs.
					if (_otherTester.testItem(ConvertMachineTask.this._machineItem).passed() == true)
					{
						if (_thisTester.testItem(ConvertMachineTask.this._machineItem).passed() == true)
						{
							errorString = "Error.isOurs";		// can't convert a node to itself
						}
						else
						{
							// the local host must already be ours, or be the
							// machine being converted
							CommonVerifier.verifyLocalhostIsNode(null, ConvertMachineTask.this._taskContext,
								new ResultListener()
							{
								public void succeeded(ResultEvent localEvent)
								{
									Item localhost = (Item) localEvent.getResult();
									if (Log.isLevelOn(2))
										Log.debug(CLASS_NAME, "localhost" + localhost.toString());

									if (!_thisTester.testItem(localhost).passed()
										&& !localhost.getString("_MACHINE").equals(machineAttrStr))
									{
										ResultEvent rE = new ResultEvent(ConvertMachineTask.this);
										rE.setReason(
											MessageFormat.format(
												ConvertMachineTask.this._rs.getString("Error.mustConvertLocalhost"),
												localhost.getString("_MACHINE"), machineAttrStr));
										listener.failed(rE);
										return;
									}
									// Passes on the event from verifyMachineExists, not the local
									// host event.
									listener.succeeded(event);
								}

								public void failed(ResultEvent localEvent)
								{
									ResultEvent rE = new ResultEvent(ConvertMachineTask.this);
									rE.setReason(ConvertMachineTask.this._rs.getString("Error.localhostNotDefined"));
									listener.failed(rE);
								}
							});
							// The listener is answered inside the callback. Falling through would
							// reach the errorString == null branch and report success a second
							// time.
							return;
						}
					}
					else
					{
						errorString = "Error.notOurs";
					}

					// Clearing _machineItem makes the next check start from the item lookup, not
					// from a rejected item.
					if (errorString != null)
					{
						// forget the item so the next check starts over
						ConvertMachineTask.this._machineItem = null;

						ResultEvent rE = new ResultEvent(this);
						rE.setReason(
							MessageFormat.format(
								ConvertMachineTask.this._rs.getString(errorString),
								machineAttrStr ));
						listener.failed(rE);
					}
					else
						listener.succeeded(event);
				}
			}

			// The message uses _MACHINE from the task data, since no item was found to read it
			// from.
			public void failed(ResultEvent event)
			{
				ResultEvent rE = new ResultEvent(this);
				rE.setReason(
					MessageFormat.format(
						ConvertMachineTask.this._rs.getString("Error.doesNotExist"),
						_taskData.getString("_MACHINE")));
				listener.failed(rE);
			}
		});
	}

	/** Create the taskPage for this task */
	public void registerPages() {

		// Builds the single "Form" page. Its finder feeds _machineItem, and updateTaskData copies
		// the item's attributes into the task data.
		appendPage(
			new TaskPage(_rs, "Form") {
					public void createUI() {

						super.createUI();

						ResourceStack rs = ConvertMachineTask.this._rs;

			// first add host
			ItemFinder finder = new ItemFinder( ConvertMachineTask.this._hc, new ConvertTester());
			finder.setCategory(_machineCategory);
                        addTaskComponent(finder, "MainPage.machLabel");

			// Bind the ItemFinder to TaskData.
			_taskData.addTaskDataBinder("_MACHINE",
					new TextItemFinderBinder(finder));
			// Bind the ItemFinder selector to _MACHINE_NAME
			_taskData.addTaskDataBinder("_MACHINE_NAME",
				new SelectorItemFinderBinder(finder));

			// Now, if we're doing Cellular, add the node function
			if (_isCXFS)
			{
				// Now add "Cellular Function"
				TaskPage scrollingFunctionPanel = new InternalTaskPage(rs, "functionPanel");
				// Holds the one server radio button. The group's selected index is stored as the
				// long nodeFunction.
				Box lineBox = Box.createHorizontalBox();
				scrollingFunctionPanel.addTaskComponent(lineBox);
				addTaskComponent(scrollingFunctionPanel, "MainPage.nodeFunction");
				RRadioButton serverButton = new RRadioButton(rs.getString("MainPage.server"));
				lineBox.add(serverButton);
				RButtonGroup functionGroup = new RButtonGroup();
				functionGroup.add(serverButton);
				_taskData.addTaskDataBinder("nodeFunction", new LongRButtonGroupBinder(functionGroup));

				// function 0 gives a weight of 1, any other function a weight of 0
				_taskData.addTaskDataBinder(
					"nodeFunction",
					new TaskDataBinder() {
						public void taskDataChanged(TaskDataEvent tde) {
							TaskData td = tde.getTaskData();
							long function = td.getLong(tde.getName());
							Log.debug(CLASS_NAME, "function " + function);
							td.setLong("_CELL_WEIGHT", (function == 0) ? 1 : 0);
						}
					}
				);
			}

			// add network table iff not doing Cellular
			if (!_isCXFS)
			{
				// Only built outside _isCXFS mode, matching the _NUM_CTRLNETS check in
				// allDataVerifier.
				createNetworkEditor(this);
			}

			String warningKey = "ConvertMachineTask.convertWarning";
			_convertString = rs.getString(warningKey);
			RCheckBox copyCheckBox = new RCheckBox("");
			addTaskComponent(copyCheckBox, "ConvertMachineTask.preserveParameters");
			// The box is bound to _NODE_IS_FAILSAFE in _isCXFS mode and to _NODE_IS_CELLULAR
			// otherwise. ok() reads these flags to decide whether to also copy _fsCopyAttrs or
			// _cxCopyAttrs.
			_taskData.addTaskDataBinder(
				(_isCXFS) ? "_NODE_IS_FAILSAFE" : "_NODE_IS_CELLULAR",
				new BooleanAbstractButtonBinder(copyCheckBox));
			// Created after _convertString is set and before the finder listener is added, because
			// setConvertFieldVisible uses both.
			_convertWarning = new RichTextArea(warningKey, rs, ConvertMachineTask.this._hc,
				ConvertMachineTask.this.getTaskLaunchRequestListener(),
				ConvertMachineTask.this.getItemViewLaunchRequestListener());

			addTaskComponent(_convertWarning);
						finder.addItemFinderListener(
							new ItemFinderListener() {

								// Stores the finder's item, which may be null, and refreshes the
								// form. It does nothing while the OK check is running.
								public void itemFinderStateChanged(ItemFinderEvent e) {
									if (_checkingAtOk) return;

									ItemFinderState ifs = e.getItemFinderState();

									Log.debug(CLASS_NAME, "setting _machineItem");
									_machineItem = ifs.getItem();

									updateTaskData();
								}
							});
					}

					// With an item, copies its attributes into the task data and decides whether
					// to show the warning. With no item, resets the flags and hostname and shows
					// the empty warning.
					public void updateTaskData() {
						if (_machineItem != null) {
			Log.trace(CLASS_NAME, "updateTaskData " + _machineItem.toString());
							String hostname = _machineItem.getString("_HOSTNAME");

			Log.trace(CLASS_NAME, "Hostname is " + hostname);

							_taskData.setString("_HOSTNAME", hostname);
							// Hides the warning first. It is shown again only when the item
							// already carries the flag of the other mode.
							setConvertFieldVisible(false, _machineItem);

							// get NODE_IS_CELLULAR
							Attribute attr = _machineItem.getAttr("_NODE_IS_CELLULAR");

							// This machine's already cellular...
							if (_isCXFS)
							{
								// In _isCXFS mode _NODE_IS_CELLULAR is forced true, and the
								// warning then depends only on the item's _NODE_IS_FAILSAFE.
								// Outside that mode the roles are reversed. If the item lacks the
								// flag, attr is null, that key is left as it was and the warning
								// stays hidden.
								attr = new Attribute("_NODE_IS_CELLULAR", true);
							}

							if (attr != null)
							{
								_taskData.setAttr(attr);

								if ((_isCXFS == false) && (attr.booleanValue()))
								{
									setConvertFieldVisible(true, _machineItem);
								}
							}

							attr = _machineItem.getAttr("_NODE_IS_FAILSAFE");

							// This machine's already failsafe...
							if (!_isCXFS)
							{
								attr = new Attribute("_NODE_IS_FAILSAFE", true);
							}

							if (attr != null) {
								_taskData.setAttr(attr);

								if ((_isCXFS) && (attr.booleanValue()))
								{
									setConvertFieldVisible(true, _machineItem);
								}
							}


							// The operating system is kept only if it exactly matches an entry in
							// the PortPage.OSValue resource. A missing or unlisted value falls
							// back to the fixed default.
							String[] osValues = ConvertMachineTask.this._rs.getStringArray("PortPage.OSValue");
							attr = _machineItem.getAttr("_OPERATING_SYSTEM");
							boolean isValidValue = false;
							if (attr != null)
							{
								String osString = attr.stringValue();
								for (int i=0; i < osValues.length; i++)
								{
									if (osString.equals(osValues[i]))
									{
										isValidValue = true;
									}
								}
							}
							if (!isValidValue)
							{
								attr = new Attribute("_OPERATING_SYSTEM", "IRIX");
							}
							_taskData.setAttr(attr);

							updateControlNetworks();

							_list.updateList();

							// Missing port attributes are set to "" so values left by a previously
							// chosen item are cleared. ok() then skips the empty ones.
							for (int i=0; i<_copyPortAttrs.length; i++)
							{
								attr = _machineItem.getAttr(_copyPortAttrs[i]);
								if (attr == null)
								{
									attr = new Attribute(_copyPortAttrs[i], "");
								}
								_taskData.setAttr(attr);
							}
						}
						else {
							// set it to a valid client
							_taskData.setString("_HOSTNAME", "");
							// Both flags are cleared and nodeFunction is reset to 0, the server
							// choice.
							_taskData.setBoolean("_NODE_IS_FAILSAFE", false);
							_taskData.setBoolean("_NODE_IS_CELLULAR", false);
							_taskData.setLong("nodeFunction", 0);
							setConvertFieldVisible(true, null);
						}
					}
				});
	}

	/**
	 * Formats the warning with the item's _MACHINE, or sets a blank placeholder when there is no
	 * item. The warning must already have a parent, because the parent is revalidated so the
	 * layout follows the new text and visibility.
	 */
	final void setConvertFieldVisible(boolean visible, Item item)
	{
		// show or hide the conversion warning
		if (item != null)
		{
			_convertWarning.setText(
				MessageFormat.format(_convertString, item.getString("_MACHINE")));
		}
		else
		{
			_convertWarning.setText("<P><P>");
		}

		_convertWarning.setVisible(visible);

		_convertWarning.invalidate();
		_convertWarning.getParent().validate();
	}

	/** Called by the framework **/
	public void setOperands(Vector operands) throws TaskInitFailedException {

		Log.trace("ConvertMachineTask.setOperands", "running");

		if (operands.size() > 1) {
			throw new TaskInitFailedException(_rs.getString("Error.tooManyOperands"),
				-2);
		}

		if (operands.size() == 1) {
			if (!(operands.elementAt(0) instanceof String)) {
				throw new TaskInitFailedException(_rs.getString("Error.badTypeForMachine"),
					-2);
			}

			String machine = (String)operands.elementAt(0);
			_taskData.setString("_MACHINE", machine);
			Log.trace("ConvertMachineTask.setOperands", machine);
		}
	}

	/**
	 * With no machine named, it only checks that some node could be converted. Otherwise it runs
	 * the full machine check.
	 */
	public void verifyPrereqsBeforeCheckPrivs(ResultListener listener) {

				Log.trace(CLASS_NAME, "Running verifyPrereqsBeforeCheckPrivs.");

		if (_taskData.getString("_MACHINE").equals("")) {
			verifyConvertibleNodeExists(listener);
		} else {
			verifyMachine(listener);
		}
	}

	/**
	 * Counts the category's items that pass ConvertTester until endExists. It then removes itself
	 * so it reports once, and fails if the count is 0.
	 */
	private void verifyConvertibleNodeExists(ResultListener listener) {

		final ConvertTester tester = new ConvertTester();
		_machineCategory.addCategoryListener(
			new CategoryAdapter() {
				private int count = 0;


				public void itemAdded(Item item) {
					if (tester.testItem(item).passed()) {
						count++;
					}
				}

				public void endExists() {
					ResultEvent rE = new ResultEvent(this);
					_machineCategory.removeCategoryListener(this);
					if (count == 0) {
						rE.setReason(_rs.getString("Error.noConvertibleNodes"));
						listener.failed(rE);
					} else {
						listener.succeeded(rE);
					}
				}
			}
			);
	}

	/**
	 * Run the task
	 */
	public void ok() {
		// Builds a fresh TaskData with only the attributes the command needs, rather than passing
		// _taskData as a whole.
		Log.trace(CLASS_NAME, "Running ok.");
		_machineSelector = _taskData.getString("_MACHINE");
		TaskData taskData = new TaskData();
		// copy general attrs
		for (int i=0; i<_copyAttrs.length; i++) {
			taskData.setAttr(_taskData.getAttr(_copyAttrs[i]));
		}
		// if converting a cellular node, need to retain attrs
		if (_taskData.getBoolean("_NODE_IS_CELLULAR")) {
			for (int i=0; i<_cxCopyAttrs.length; i++) {
				taskData.setAttr(_taskData.getAttr(_cxCopyAttrs[i]));
			}
		}
		// if converting a fail-safe node, need to retain attrs
		if (_taskData.getBoolean("_NODE_IS_FAILSAFE")) {
			for (int i=0; i<_fsCopyAttrs.length; i++) {
				taskData.setAttr(_taskData.getAttr(_fsCopyAttrs[i]));
			}
		}
		// set node's control nets and their priorities
		long num = _taskData.getLong("_NUM_CTRLNETS");
		taskData.setLong("_NUM_CTRLNETS", num);
		// Priorities follow list order. With num 2, nets 0 and 1 get _PRIORITY_0 = 1 and
		// _PRIORITY_1 = 2, along with their _IPADDR_, _HEARTBEAT_ and _CONTROL_ values.
		for (long i=0; i<num; i++) {
			taskData.setAttr(_taskData.getAttr("_IPADDR_" + i));
			taskData.setAttr(_taskData.getAttr("_HEARTBEAT_" + i));
			taskData.setAttr(_taskData.getAttr("_CONTROL_" + i));
			taskData.setLong("_PRIORITY_" + i, i+1);
		}
		// set the port's attrs that have a value
		boolean portAttrsExist = false;
		// Only non-empty port attributes are sent. The controller status and owner are added only
		// if at least one was sent.
		for (int i=0; i<_copyPortAttrs.length; i++) {
			Attribute attr = _taskData.getAttr(_copyPortAttrs[i]);
			if (attr != null && attr.stringValue().length() > 0) {
				taskData.setAttr(attr);
				portAttrsExist = true;
			}
		}
		// if the port stuff exist, set the other port stuff
		if (portAttrsExist) {
			if (_taskData.getBoolean("sysctrl_disabled")) {
				taskData.setString("_SYSTEM_CONTROLLER_STATUS",
					"disabled");
			} else {
				taskData.setString("_SYSTEM_CONTROLLER_STATUS",
					"enabled");
			}
			Attribute owner = _taskData.getAttr("_SYSTEM_CONTROLLER_OWNER_TYPE");
			if (owner != null && owner.stringValue().length() > 0) {
				taskData.setAttr(owner);
			}
		}
		if (Log.isLevelOn(2)) {
			Log.debug(CLASS_NAME,"Parameters sent to runPriv:" + taskData);
		}
		// Nothing more is written to the command, so its input stream is closed at once. A failure
		// to close is only logged.
		OutputStream pIn = runPriv("machineModify", taskData);
		try {
			pIn.close();
		} catch (IOException ioe) {
			Log.debug(CLASS_NAME,"Error when closing runPriv output stream.\n" +
				ioe.getMessage());
			ioe.printStackTrace();
		}
	}

	/**
	 * If we want a message to tell the user what happened, please return a ResultViewPanel
	 */
	public ResultViewPanel createResultViewPanel() {
		// Returning null means no result panel is shown.
		return null;
	}

	/**
	 * The attributes passed to the superclass constructor.
	 */
	private static final String[] _myCopyAttrs = {
		"_MACHINE",
		"_NODE_IS_CELLULAR",
		"_NODE_IS_FAILSAFE"
	};
}
