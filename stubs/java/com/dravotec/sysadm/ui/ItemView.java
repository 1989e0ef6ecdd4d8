// Stand-in replacement of the framework class for this program.
package com.dravotec.sysadm.ui;

import com.dravotec.sysadm.category.Category;
import com.dravotec.sysadm.category.CategoryAdapter;
import com.dravotec.sysadm.category.Item;
import com.dravotec.sysadm.category.ItemId;
import com.dravotec.sysadm.category.ItemTester;
import com.dravotec.sysadm.category.SingleSelectorNotificationFilter;
import com.dravotec.sysadm.ui.event.ItemViewLaunchRequestListener;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestEvent;
import com.dravotec.sysadm.ui.event.TaskLaunchRequestListener;
import com.dravotec.sysadm.ui.richText.RichTextComponent;
import com.dravotec.sysadm.util.ResourceStack;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The window that shows one item and follows its changes. The bundle
 * of the item's category (&lt;category&gt;P, above the package bundles
 * and the window's own)
 * names its title (ItemView.title), its icon class (ItemView.icon), the
 * fields shown (ItemView.fields: a name that starts with "_" is the
 * item's attribute of that name, any other is a component of the field
 * renderer ItemView.fieldRenderer), the additional-info renderer
 * (ItemView.additionalInfoRenderer) and the tasks offered
 * (ItemView.tasks): a button each (ItemView.task.&lt;task&gt;), shown
 * where the task's tester (ItemView.tester.&lt;task&gt;) passes the item.
 */
public class ItemView extends RFrame implements ItemViewContext
{
    private static final Map<List<Object>, ItemView> _open = new HashMap<>();

    private final HostContext _hc;
    private final ResourceStack _rs = new ResourceStack(getUIContext().getResourceStack());
    private final ItemViewController _controller;
    private final ItemViewFieldRenderer _fieldRenderer;
    private final ItemViewAdditionalInfoRenderer _infoRenderer;
    private final JLabel _header;
    private final FtrIcon _icon;
    private final Map<String, RLabel> _values = new LinkedHashMap<>();
    private final Map<JButton, ItemTester> _tasks = new LinkedHashMap<>();
    private final Category _category;
    private final CategoryAdapter _listener = new CategoryAdapter()
    {
        public void itemAdded(Item item) { show(item); }
        public void itemChanged(Item oldItem, Item newItem) { show(newItem); }
        public void itemRemoved(Item item) { show(null); }
    };
    private Item _item;

    /** Opens the view of the item, or brings its open view to the front. */
    public static void launchItemView(HostContext hc, ItemId id, TaskLaunchRequestListener tl,
                                      ItemViewLaunchRequestListener il)
    {
        ItemView view = _open.get(List.of(hc, id));
        if (view == null) {
            view = new ItemView(hc, id, tl, il);
            _open.put(List.of(hc, id), view);
        }
        view.setVisible(true);
        view.toFront();
    }

    /** A link that opens the item's view: item:&lt;category&gt;:&lt;selector&gt;. */
    public static String createURLToLaunch(String category, String selector)
    {
        return RichTextComponent.ITEM_URL + category + ":" + selector;
    }

    private ItemView(HostContext hc, ItemId id, TaskLaunchRequestListener tl, ItemViewLaunchRequestListener il)
    {
        _hc = hc;
        String category = id.getCategory();
        _rs.pushPackageBundles(category.substring(0, category.lastIndexOf('.')));
        _rs.pushBundle(category + "P");
        _controller = new ItemViewController(this, tl, il);
        setTitle(MessageFormat.format(_rs.getString("ItemView.title"), id.getSelector()));
        _header = new JLabel(getTitle());
        _icon = (FtrIcon)newInstance(_rs.getString("ItemView.icon"));

        _fieldRenderer = (ItemViewFieldRenderer)newInstance(_rs.getString("ItemView.fieldRenderer"));
        _fieldRenderer.initializeFieldRenderer(this, _controller);
        LabelComponentPanel fields = new LabelComponentPanel(_rs);
        for (String field : _rs.getStringArray("ItemView.fields")) {
            Component c;
            if (field.startsWith("_")) {
                RLabel value = _controller.getRLabelForFieldRenderer();
                _values.put(field, value);
                c = value;
            } else {
                c = _fieldRenderer.getComponentForField(field);
            }
            fields.addComponent(c, "ItemView.field." + field);
        }
        _infoRenderer = (ItemViewAdditionalInfoRenderer)newInstance(
            _rs.getString("ItemView.additionalInfoRenderer"));
        _infoRenderer.initializeAdditionalInfoRenderer(fields, this, _controller);

        JPanel tasks = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tasks.add(new JLabel(_rs.getString("ItemView.tasksLabel")));
        for (String task : _rs.getStringArray("ItemView.tasks")) {
            String name = task.substring(task.lastIndexOf('.') + 1);
            JButton button = new JButton(_rs.getString("ItemView.task." + name));
            button.setVisible(false);
            button.addActionListener(e -> {
                Vector<ItemId> operands = new Vector<>();
                operands.add(id);
                tl.taskLaunchRequested(new TaskLaunchRequestEvent(this, new TaskLoader(_hc, task), operands, null));
            });
            _tasks.put(button, (ItemTester)newInstance(_rs.getString("ItemView.tester." + name)));
            tasks.add(button);
        }

        JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        content.add(_header, BorderLayout.NORTH);
        JPanel top = new JPanel(new BorderLayout());
        top.add(fields, BorderLayout.NORTH);
        content.add(top, BorderLayout.CENTER);
        content.add(tasks, BorderLayout.SOUTH);
        setContentPane(content);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                _category.removeCategoryListener(_listener);
                show(null);
                _open.values().remove(ItemView.this);
            }
        });
        _category = hc.getCategory(category);
        _category.addCategoryListener(_listener, new SingleSelectorNotificationFilter(id.getSelector()));
        pack();
    }

    public HostContext getHostContext() { return _hc; }

    public ResourceStack getResourceStack() { return _rs; }

    /** Shows a new item, the item changed, or (null) that it is gone. */
    private void show(Item item)
    {
        Item old = _item;
        _item = item;
        if (item == null && old != null) {
            _fieldRenderer.renderFieldsBlank();
            _infoRenderer.renderInfoBlank();
        } else if (item != null && old == null) {
            _fieldRenderer.renderFields(item);
            _infoRenderer.renderInfo(item);
        } else if (item != null) {
            _fieldRenderer.renderFieldsAgain(item);
            _infoRenderer.renderInfoAgain(item);
        }
        _values.forEach((field, label) -> label.setText(item == null ? "" : item.getValueString(field)));
        _tasks.forEach((button, tester) -> button.setVisible(item != null && tester.testItem(item).passed()));
        _icon.setItem(item);
        _header.setIcon(item == null ? null : _icon);
        fieldChanged();
    }

    /** Lays the window out again after a component changed its text, larger where it must. */
    void fieldChanged()
    {
        getContentPane().revalidate();
        repaint();
        EventQueue.invokeLater(() -> {
            Dimension size = getPreferredSize();
            if (isDisplayable() && (size.width > getWidth() || size.height > getHeight())) {
                pack();
            }
        });
    }

    private static Object newInstance(String className)
    {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make a " + className, e);
        }
    }
}
