/*
 * Builds the main frame and serves as its JAXX object and context. Each constructor first applies
 * the context it is given, if any, then calls $initialize once: that creates the model, menu bar,
 * help button, body and busy layer, registers each in $objectMap under its id, and puts the body
 * inside a JLayer in the content pane. Data bindings live in $bindings and run through
 * processDataBinding, which keeps one binding from re-entering itself. Context values are all
 * stored in delegateContext.
 */
package fr.lorlerex.quadrige3.ui.swing.content;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIContext;
import fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI;
import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.context.DefaultJAXXContext;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLayer;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The main frame: a menu bar, a help button and the body where the screens are shown, under a
 * layer that blocks the frame while the application is busy. Subclasses add the menus.
 *
 * @param <H> the handler
 */
public abstract class MainUI<H extends AbstractMainUIHandler<?>> extends JFrame
        implements ApplicationUI<ApplicationUIContext, H> {

    private static final long serialVersionUID = 1L;

    /**
     * Maps each id to the object created under it; the create methods fill it and getObjectById
     * reads it.
     */
    protected Map<String, Object> $objectMap = new HashMap<>();

    /**
     * Bindings keyed by id, so getDataBindings returns them sorted by id.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();

    /**
     * Ids of the bindings being processed at this moment, used to stop re-entry.
     */
    protected final List<String> $activeBindings = new ArrayList<>();

    /**
     * Every JAXXContext method of the frame reads or writes this context.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    protected ApplicationUIContext model;

    protected JMenuBar menu;

    protected JButton showHelp;

    protected JPanel body;

    protected WaitBlockingLayerUI busyBlockLayerUI;

    protected MainUI() {
        $initialize();
    }

    protected MainUI(ApplicationUIContext context) {
        // The context is stored before $initialize, so createModel can find the
        // ApplicationUIContext.
        delegateContext.setContextValue(context);
        $initialize();
    }

    protected MainUI(JAXXContext context) {
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    protected MainUI(String title) {
        super(title);
        $initialize();
    }

    protected MainUI(JAXXContext context, String title) {
        super(title);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    protected MainUI(GraphicsConfiguration gc) {
        super(gc);
        $initialize();
    }

    protected MainUI(JAXXContext context, GraphicsConfiguration gc) {
        super(gc);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    protected MainUI(String title, GraphicsConfiguration gc) {
        super(title, gc);
        $initialize();
    }

    protected MainUI(JAXXContext context, String title, GraphicsConfiguration gc) {
        super(title, gc);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    /**
     * The model comes first; the menu, body and layer must exist before setJMenuBar and the layer
     * wrapping use them.
     */
    private void $initialize() {
        createModel();
        createMenu();
        createShowHelp();
        createBody();
        createBusyBlockLayerUI();
        setJMenuBar(menu);
        getContentPane().setLayout(new BorderLayout());
        // Screens are added to the body, which sits inside the layer, so the busy layer UI covers
        // everything they show.
        getContentPane().add(new JLayer<JComponent>(body, busyBlockLayerUI), BorderLayout.CENTER);
    }

    protected void createModel() {
        $objectMap.put("model", model = getContextValue(ApplicationUIContext.class));
    }

    protected void createMenu() {
        $objectMap.put("menu", menu = new JMenuBar());
    }

    protected void createShowHelp() {
        $objectMap.put("showHelp", showHelp = new JButton(SwingUtil.createActionIcon("show-help")));
        // Not focusable, so a click does not take the focus away from the field being edited.
        showHelp.setFocusable(false);
        // The handler is looked up at click time, so it need not be attached when the button is
        // built.
        showHelp.addActionListener(e -> getHandler().showHelp());
    }

    protected void createBody() {
        $objectMap.put("body", body = new JPanel(new BorderLayout()));
        // The name lets the body be found by name among the frame's components.
        body.setName("body");
    }

    protected void createBusyBlockLayerUI() {
        $objectMap.put("busyBlockLayerUI", busyBlockLayerUI = new WaitBlockingLayerUI());
    }

    @Override
    public ApplicationUIContext getModel() {
        return model;
    }

    public JMenuBar getMenu() {
        return menu;
    }

    /** The help button, that the handler puts at the right end of the menu bar. */
    public JButton getShowHelp() {
        return showHelp;
    }

    public JPanel getBody() {
        return body;
    }

    /* -- JAXXObject -- */

    @Override
    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    @Override
    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }

    @Override
    public JAXXBinding getDataBinding(String bindingId) {
        return $bindings.get(bindingId);
    }

    @Override
    public JAXXBinding[] getDataBindings() {
        return $bindings.values().toArray(new JAXXBinding[0]);
    }

    @Override
    public void registerDataBinding(JAXXBinding binding) {
        $bindings.put(binding.getId(), binding);
    }

    @Override
    public void applyDataBinding(String bindingId) {
        // An id that has no binding is skipped here; processDataBinding makes the same check.
        if ($bindings.containsKey(bindingId)) {
            getDataBinding(bindingId).applyDataBinding();
        }
        processDataBinding(bindingId);
    }

    @Override
    public void processDataBinding(String bindingId) {
        processDataBinding(bindingId, false);
    }

    @Override
    public void processDataBinding(String bindingId, boolean force) {
        // Without force, a nested call for a binding that is already running returns at once. For
        // example, binding "a" fires a change that asks for "a" again; the inner call stops here.
        if (!force && $activeBindings.contains(bindingId)) {
            return;
        }
        $activeBindings.add(bindingId);
        try {
            if ($bindings.containsKey(bindingId)) {
                getDataBinding(bindingId).processDataBinding();
            }
        } finally {
            // Removed in finally, so a binding that throws can still run on a later call.
            $activeBindings.remove(bindingId);
        }
    }

    @Override
    public void removeDataBinding(String bindingId) {
        if ($bindings.containsKey(bindingId)) {
            getDataBinding(bindingId).removeDataBinding();
        }
    }

    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Overridden to make the property change firing public, as the JAXX object interface
        // requires, so that bindings outside the frame can call it.
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    @Override
    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    @Override
    public <O extends Container> O getParentContainer(Class<O> type) {
        return SwingUtil.getParentContainer(this, type);
    }

    @Override
    public <O extends Container> O getParentContainer(Object source, Class<O> type) {
        return SwingUtil.getParentContainer(source, type);
    }

    /* -- JAXXContext -- */

    @Override
    public <T> void setContextValue(T value) {
        delegateContext.setContextValue(value);
    }

    @Override
    public <T> void setContextValue(T value, String name) {
        delegateContext.setContextValue(value, name);
    }

    @Override
    public <T> T getContextValue(Class<T> type) {
        return delegateContext.getContextValue(type);
    }

    @Override
    public <T> T getContextValue(Class<T> type, String name) {
        return delegateContext.getContextValue(type, name);
    }

    @Override
    public <T> void removeContextValue(Class<T> type) {
        delegateContext.removeContextValue(type);
    }

    @Override
    public <T> void removeContextValue(Class<T> type, String name) {
        delegateContext.removeContextValue(type, name);
    }
}
