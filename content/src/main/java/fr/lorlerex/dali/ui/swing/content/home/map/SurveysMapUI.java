/*
 * Builds the surveys map panel: a vertical column of map control buttons on the line-start side,
 * the DataMapPane in the center, and a status strip along the bottom. Every constructor ends in
 * $initialize. It calls handler.beforeInit, reads the model from the context, creates each
 * component and records it in $objectMap by id, and registers one binding. completeSetup then lays
 * the panel out, applies the bindings and sets borders and icons, and handler.afterInit runs last.
 * Button clicks reach the doActionPerformed methods, which call either the handler or mapPane. The
 * single binding keeps mapBlockLayer's block flag equal to the model's loading property.
 */
package fr.lorlerex.dali.ui.swing.content.home.map;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.dali.ui.swing.util.map.DataMapPane;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class SurveysMapUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<SurveysMapUIModel, SurveysMapUIHandler>, JAXXObject {


    /** Constant <code>BINDING_MAP_BLOCK_LAYER_BLOCK="mapBlockLayer.block"</code> */
    public static final String BINDING_MAP_BLOCK_LAYER_BLOCK = "mapBlockLayer.block";
    /**
     * Compressed object descriptor; it is only read by $getJAXXObjectDescriptor, which decodes it
     * on every call.
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAMVWzW8bRRSfuHXSfNG0VUNDQkkTEGlJNmmrckkFbb6Ii/Mh4opCDmXsHTvTjne2s+PUJiriT+BPgDsXJG6cEAfOHAAJceSKEAeuiPdmN17verex6wORslrve+83v/dm5vfe13+SrKfIlUe0XrdUzdG8yqx7dx882Ck+YiW9xryS4q6Wivh/fRmS2SfDdvO7p8nsfh7DF4PwxVVZdaXDnJbo5TwZ8nRDMO+AMa3Jq9GIkuct7jXNy3W3po5Rm6SSUL/8+6/MF/bnX2UIqbvAbhxSmT4pKszkdJ5kuK3JeVjpkC4K6lSAhuJOBfiO4rdVQT1vm1bZE/IZGciTfpcqANNkpvOUDYaJr7uajHg1dcga3hZ17+c0ebusLF5WrMqUZVPBrRq3vKfAwCpJRwOgdSAhjSp1rb2WQNc1iP2aZKvSZkKT5RcD2sLoEK2/qORjpjR5MxVuDX5tQsyK8QxDRwF6RcjS4zxtIEJrZk9q1Fa8wm6GMK6gZetDyrWJgS8mrDWzUSSupPB2qYMZnscNqQfh98xH9BxsBox9KmU15xSkFCs1rSGaXIjE+F/R+2Iz6BwG7dR0GIWGV6JOw4p5TKeaRxFjg6c7DHguLTF1PZ5Enhb9JFqwZLksuMOOM5iIBBRkpSJYUh5nK4pqXqq1WmMsRgSrMMc+ieUN/DkbNY2Va0LslRRjTno4HADcFU0WUg9PTXNhzuAa1XTL949u4hBYzV5QhV9ejloHuVOWzaoZkjfCXXq9eQ2Xgkpb9KkONSDqPiYktYFUzrF5icKNTYAcAzbrziET0mVpy6LPrvS45tJp81FkMqJHoHRWqHShFPXtk6yCzQM5vbTfLo4fgMmXxUsxWURAY/13/MLP3/3+7caxFk7C2hcTXVukHDTKVZCb0hyXPusLIe7SIuzO8j4Z9JiAPmB0fiqB2F5gBnKw3jlTc7PJm9Q7AIjswG/f/zD+yU+nSGaDDGHFNyj658igPoBbdSCFXXffvWMYjTw9A88x+M+gFEllo5DcPloxb35gw4JTSDUrcC2Y7Vvm9NyMOWdNidNonbl69RkcqIcuSkWh4UK9J49Qvu7nrPW1XCG3s/1w9+72ev5h4aPd9Wd1qO5UQnWbKRYHf/znwt43d44r3AcZT6S6h1XOfkz6uYOX2vSboJUk9pdh12M1W4YtI6mJkFgXcQPNXDPPzbZi9rUUcyGxmHkUHL+Uq1JIZa3k766+fxVKgojbJld82yXhNT9pVdjCbBG1HVT4yDQpi3t5/8rN4caMFgPlN0sitQPq2AI0o8L0qnTKHPz8d7BH2sRcMrVoC+qA4BBUAW5tDjsN6fePOuiIBv0pcLfA6vBr2pws39E/W2C1bFamNaHhoLlJTM4F9rCrdM3Gb2ZxNq8lsvF908i09cVuuQwEPbKz0gTOqaVpa7jd0jkDSy1gQ4rzmYjzMW07jUhrU++WAnaphRK0FLxTURKTcRLBcJBGIzo8dEtkGIkEI0OcyZX27cHpYcf3TuUTGUC65TPYHEPibGaT2bx37J/GJz7YdMsoS4uyo6OLbPJmQkqjEhmguj4y4QgVJ3M5TiZ0Tb3T8YGsmyZwLbEJrFdd3Qi6wNL8rfml+aVkmW0beLpZ+60T176+NL+UvvjxKP0/rHnjpDVPvUCNb2ErHDjkHi/incmWqQBVIqe5OTTXjvZwbr6PE5WPkKvSCsMTNTcTzK9WhZdnUnYqPuJ2UjVBG+bCvHTbhiF9usgdhHinDb8Pn0MnIuLnX/DxazLCeM8INzvIytTzORgTHbH44zkIUz0jXO4ZYbpnhDd6RpjrGeFazwgWIPwHtPAxHdoSAAA=";
    private static final Log log = LogFactory.getLog(SurveysMapUI.class);
    private static final long serialVersionUID = 1L;
    public static final String PROPERTY$COMPONENT0 = "$Component0";
    /**
     * Ids of bindings whose processDataBinding is running right now. processDataBinding checks
     * this list so that a binding whose update fires a change leading back to itself returns
     * instead of recursing.
     */
    protected List<Object> $activeBindings = new ArrayList<Object>();

    protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

    /**
     * Bindings by id. Because it is a TreeMap, getDataBindings returns them sorted by id, and
     * registering a second binding with the same id replaces the first.
     */
    protected final Map<String, jaxx.runtime.JAXXBinding> $bindings = new TreeMap<String, jaxx.runtime.JAXXBinding>();

    /**
     * Maps each component id to its instance; every create method and $initialize add to it, and
     * getObjectById reads from it.
     */
    protected Map<String, Object> $objectMap = new HashMap<String, Object>();

    protected Map<?,?> $previousValues = new HashMap<Object,Object>();

    /**
     * Stays false until completeSetup sets it. While false, the addChildren methods and the
     * binding methods do nothing, so they never touch fields that are still null. Once true, any
     * further call to $initialize returns at once.
     */
    private boolean allComponentsCreated;

    /**
     * Holds context values for this panel. createModel looks up SurveysMapUIModel through it, so
     * the model has to be made reachable here before construction. If the lookup gives null, the
     * binding's null checks make it do nothing.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    protected DaliHelpBroker broker;

    protected JPanel controlsPanel;

    protected JButton fullScreenButton;

    protected JButton graticuleButton;

    /**
     * Set by a field initializer, so it runs before any constructor body. The handler therefore
     * already exists when $initialize calls beforeInit. A subclass overriding createHandler has it
     * called before the subclass's own fields are initialized.
     */
    protected final SurveysMapUIHandler handler = createHandler();

    protected JLabel infoLabel;

    protected JButton legendButton;

    protected JLabel loadingIndicator;

    protected WaitBlockingLayerUI mapBlockLayer;

    protected JLabel mapEnvelopeLabel;

    protected DataMapPane mapPane;

    protected JLabel mapPositionLabel;

    protected JPanel mapToolBar;

    protected SurveysMapUIModel model;

    protected JToggleButton offlineButton;

    protected JButton resetButton;

    protected JLabel spacer1;

    protected JLabel spacer2;

    /**
     * Self-reference; it is stored in $objectMap under "surveysMapUI" and used when the client
     * property is set in $initialize.
     */
    protected SurveysMapUI surveysMapUI = this;

    protected JButton zoomFitButton;

    protected JButton zoomInToolButton;

    protected JButton zoomOutToolButton;

    /**
     * Horizontal glue placed in mapToolBar between infoLabel and loadingIndicator. In the
     * LINE_AXIS box layout it takes the spare width, which pushes the indicator and both map
     * labels to the trailing edge.
     */
    private Component $Component0;

    /**
     * Constructor of <code>SurveysMapUI</code> with his parent ui.
     *
     * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
     */
    public SurveysMapUI(ApplicationUI parentUI) {
        // The parent UI is attached before $initialize, so it is already in place when
        // handler.beforeInit and afterInit run.
        ApplicationUIUtil.setParentUI(this, parentUI);
        $initialize();
    }

    public SurveysMapUI() {
        $initialize();
    }

    public SurveysMapUI(JAXXContext parentContext) {
        // The parent context is set up before $initialize because createModel, called inside it,
        // reads the model through the context.
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public SurveysMapUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        $initialize();
    }

    public SurveysMapUI(JAXXContext parentContext, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public SurveysMapUI(LayoutManager layout) {
        // The layout given here is temporary: $initialize always replaces it with a BorderLayout,
        // which the BorderLayout constraints used in addChildrenToSurveysMapUI depend on.
        super(layout);
        $initialize();
    }

    public SurveysMapUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public SurveysMapUI(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        $initialize();
    }

    public SurveysMapUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Decodes the compressed object descriptor of this UI.</p>
     *
     * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    /**
     * Two steps: applyDataBinding attaches the binding's listeners, then processDataBinding pushes
     * the current value at once. Before completeSetup, or for an unknown id, neither step has any
     * effect.
     */
    public void applyDataBinding(String binding) {
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        processDataBinding(binding);
    }

    /** {@inheritDoc} */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Overridden only to make Component's protected method public; the behaviour is the
        // superclass's.
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }

    public JAXXBinding getDataBinding(String bindingId) {
        return $bindings.get(bindingId);
    }

    public JAXXBinding[] getDataBindings() {
        // The array follows the TreeMap key order, so bindings come back sorted by id.
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    /**
     * <p>processDataBinding.</p>
     *
     * @param binding a {@link java.lang.String} object.
     * @param force a boolean.
     */
    public void processDataBinding(String binding, boolean force) {
        // Without force, a binding already in $activeBindings returns here. This breaks cycles
        // where processing a binding fires a change that asks for the same binding again.
        if (!force) {
            if ($activeBindings.contains(binding)) {
                return;
            }
        }
        // The id is added even when the binding is unknown or components are not yet created; the
        // finally block takes it out again either way.
        $activeBindings.add(binding);
        try {
            if (allComponentsCreated && $bindings.containsKey(binding)) {
                getDataBinding(binding).processDataBinding();
            }
        } finally {
            // Removing in finally keeps the guard list correct even if the binding throws.
            // List.remove takes out a single occurrence, so a forced nested call that added the id
            // twice leaves one entry for the outer call.
            $activeBindings.remove(binding);
        }
    }

    public void processDataBinding(String binding) {
        this.processDataBinding(binding, false);
    }

    public void registerDataBinding(JAXXBinding binding) {
        $bindings.put(binding.getId(), binding);
    }

    public void removeDataBinding(String binding) {
        // Only detaches the binding's listeners; the entry stays in $bindings, so applyDataBinding
        // can attach it again later.
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
    }

    /**
     * <p>Returns the context value of the given type.</p>
     *
     * @param <T> a T object.
     * @param type a {@link java.lang.Class} object.
     * @return a T object.
     */
    @SuppressWarnings({"unchecked"})
    public <T> T getContextValue(Class<T> type) {
        // The cast is unchecked; a value stored under this type is returned as T, or null when the
        // context gives nothing.
        return (T) delegateContext.getContextValue(type, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> T getContextValue(Class<T> type, String name) {
        return (T) delegateContext.getContextValue(type, name);
    }

    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    /** {@inheritDoc} */
    @Override
    public <O extends Container> O getParentContainer(Class<O> klazz) {
        return SwingUtil.getParentContainer(this, klazz);
    }

    /**
     * <p>getParentContainer.</p>
     *
     * @param <O> a O object.
     * @param c a {@link java.lang.Object} object.
     * @param klazz a {@link java.lang.Class} object.
     * @return a O object.
     */
    public <O extends Container> O getParentContainer(Object c, Class<O> klazz) {
        return SwingUtil.getParentContainer(c, klazz);
    }

    public <T> void removeContextValue(Class<T> type) {
        this.delegateContext.removeContextValue(type, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void removeContextValue(Class<T> type, String name) {
        this.delegateContext.removeContextValue(type, name);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(T o) {
        this.delegateContext.setContextValue(o, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(T o, String name) {
        this.delegateContext.setContextValue(o, name);
    }

    /**
     * <p>doActionPerformed__on__fullScreenButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__fullScreenButton(ActionEvent event) {
        // Each doActionPerformed method is reached through a listener that JAXXUtil builds from
        // the method name as a string. Renaming one of these methods breaks its button at run
        // time, and the compiler does not report it.
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // Full screen, graticule, legend, offline and zoom-fit go through the handler; reset and
        // the two zoom tools call mapPane directly.
        handler.fullScreen();
    }

    /**
     * <p>doActionPerformed__on__graticuleButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__graticuleButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.toggleGraticule();
    }

    /**
     * <p>doActionPerformed__on__legendButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__legendButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.toggleLegend();
    }

    /**
     * <p>doActionPerformed__on__offlineButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__offlineButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.toggleOffline();
    }

    /**
     * <p>doActionPerformed__on__resetButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__resetButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // Acts on the map pane itself without passing through the handler, so no handler-side
        // state is updated here.
        mapPane.reset();
    }

    /**
     * <p>doActionPerformed__on__zoomFitButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__zoomFitButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.zoomFit();
    }

    /**
     * <p>doActionPerformed__on__zoomInToolButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__zoomInToolButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        mapPane.zoomIn();
    }

    /**
     * <p>doActionPerformed__on__zoomOutToolButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__zoomOutToolButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        mapPane.zoomOut();
    }

    /** {@inheritDoc} */
    @Override
    public DaliHelpBroker getBroker() {
        return broker;
    }

    /**
     * <p>Getter for the field <code>controlsPanel</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    public JPanel getControlsPanel() {
        return controlsPanel;
    }

    /**
     * <p>Getter for the field <code>fullScreenButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getFullScreenButton() {
        return fullScreenButton;
    }

    /**
     * <p>Getter for the field <code>graticuleButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getGraticuleButton() {
        return graticuleButton;
    }

    /** {@inheritDoc} */
    @Override
    public SurveysMapUIHandler getHandler() {
        return handler;
    }

    /**
     * <p>Getter for the field <code>infoLabel</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getInfoLabel() {
        return infoLabel;
    }

    /**
     * <p>Getter for the field <code>legendButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getLegendButton() {
        return legendButton;
    }

    /**
     * <p>Getter for the field <code>loadingIndicator</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getLoadingIndicator() {
        return loadingIndicator;
    }

    /**
     * <p>Getter for the field <code>mapBlockLayer</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI} object.
     */
    public WaitBlockingLayerUI getMapBlockLayer() {
        return mapBlockLayer;
    }

    /**
     * <p>Getter for the field <code>mapEnvelopeLabel</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getMapEnvelopeLabel() {
        return mapEnvelopeLabel;
    }

    /**
     * <p>Getter for the field <code>mapPane</code>.</p>
     *
     * @return a {@link fr.lorlerex.dali.ui.swing.util.map.DataMapPane} object.
     */
    public DataMapPane getMapPane() {
        return mapPane;
    }

    /**
     * <p>Getter for the field <code>mapPositionLabel</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getMapPositionLabel() {
        return mapPositionLabel;
    }

    /**
     * <p>Getter for the field <code>mapToolBar</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    public JPanel getMapToolBar() {
        return mapToolBar;
    }

    /** {@inheritDoc} */
    @Override
    public SurveysMapUIModel getModel() {
        return model;
    }

    /**
     * <p>Getter for the field <code>offlineButton</code>.</p>
     *
     * @return a {@link javax.swing.JToggleButton} object.
     */
    public JToggleButton getOfflineButton() {
        return offlineButton;
    }

    /**
     * <p>Getter for the field <code>resetButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getResetButton() {
        return resetButton;
    }

    /**
     * <p>Getter for the field <code>spacer1</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getSpacer1() {
        return spacer1;
    }

    /**
     * <p>Getter for the field <code>spacer2</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getSpacer2() {
        return spacer2;
    }

    /**
     * <p>Getter for the field <code>zoomFitButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getZoomFitButton() {
        return zoomFitButton;
    }

    /**
     * <p>Getter for the field <code>zoomInToolButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getZoomInToolButton() {
        return zoomInToolButton;
    }

    /**
     * <p>Getter for the field <code>zoomOutToolButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getZoomOutToolButton() {
        return zoomOutToolButton;
    }

    /**
     * <p>Setter for the field <code>$Component0</code>.</p>
     *
     * @param $Component0 a {@link java.awt.Component} object.
     */
    public void set$Component0(Component $Component0) {
        // Only the field changes and property listeners are notified. Components already added to
        // mapToolBar are left as they are, because addChildrenToMapToolBar runs only from
        // completeSetup.
        Component oldValue = this.$Component0;
        this.$Component0 = $Component0;
        firePropertyChange("$Component0", oldValue, $Component0);
    }

    /** {@inheritDoc} */
    @Override
    public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
        // Uses the broker passed in, not this panel's own broker field.
        broker.installUI(c, helpId);
    }

    public void showHelp(String helpId) {
        // getBroker returns the broker made in createBroker, so this needs $initialize to have
        // finished; it shows help relative to this panel.
        getBroker().showHelp(this, helpId);
    }

    /**
     * <p>Getter for the field <code>$Component0</code>.</p>
     *
     * @return a {@link java.awt.Component} object.
     */
    protected Component get$Component0() {
        return $Component0;
    }

    protected void addChildrenToControlsPanel() {
        // Returns until completeSetup has set the flag, because before then some of the children
        // could still be null.
        if (!allComponentsCreated) {
            return;
        }
        // PAGE_AXIS box layout stacks the components top to bottom in add order. The two spacers
        // split the column into groups: zoom in, zoom out, reset and fit; then offline, graticule
        // and legend; then full screen on its own.
        controlsPanel.add(zoomInToolButton);
        controlsPanel.add(zoomOutToolButton);
        controlsPanel.add(resetButton);
        controlsPanel.add(zoomFitButton);
        controlsPanel.add(spacer1);
        controlsPanel.add(offlineButton);
        controlsPanel.add(graticuleButton);
        controlsPanel.add(legendButton);
        controlsPanel.add(spacer2);
        controlsPanel.add(fullScreenButton);
    }

    protected void addChildrenToMapToolBar() {
        if (!allComponentsCreated) {
            return;
        }
        // Laid out left to right in add order: info text, the glue, then the loading indicator and
        // the envelope and position labels pushed to the far side.
        mapToolBar.add(infoLabel);
        mapToolBar.add($Component0);
        mapToolBar.add(loadingIndicator);
        mapToolBar.add(mapEnvelopeLabel);
        mapToolBar.add(mapPositionLabel);
    }

    protected void addChildrenToSurveysMapUI() {
        if (!allComponentsCreated) {
            return;
        }
        // BEFORE_LINE_BEGINS and AFTER_LAST_LINE are relative to orientation. In a left-to-right
        // layout the controls sit on the west side and the toolbar at the south.
        add(controlsPanel, BorderLayout.BEFORE_LINE_BEGINS);
        // The container is added as returned by SwingUtil.boxComponentWithJxLayer for mapPane,
        // rather than mapPane itself.
        add(SwingUtil.boxComponentWithJxLayer(mapPane), BorderLayout.CENTER);
        add(mapToolBar, BorderLayout.AFTER_LAST_LINE);
    }

    protected void createBroker() {
        // The broker is built with the help key of this screen; showHelp and getBroker depend on
        // this having run.
        $objectMap.put("broker", broker = new DaliHelpBroker("dali.home.map.help"));
    }

    protected void createControlsPanel() {
        $objectMap.put("controlsPanel", controlsPanel = new JPanel());
        controlsPanel.setName("controlsPanel");
        // A vertical box layout, so the buttons form one column in the order
        // addChildrenToControlsPanel adds them.
        controlsPanel.setLayout(new BoxLayout(controlsPanel, BoxLayout.PAGE_AXIS));
    }

    protected void createFullScreenButton() {
        $objectMap.put("fullScreenButton", fullScreenButton = new JButton());
        fullScreenButton.setName("fullScreenButton");
        fullScreenButton.setToolTipText(I18n.t("dali.action.map.fullScreen.tip"));
        // The tooltip text comes from the I18n key at creation time; the icon is set later in
        // completeSetup.
        fullScreenButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__fullScreenButton"));
    }

    protected void createGraticuleButton() {
        $objectMap.put("graticuleButton", graticuleButton = new JButton());
        graticuleButton.setName("graticuleButton");
        graticuleButton.setToolTipText(I18n.t("dali.action.map.toggleGraticule.tip"));
        graticuleButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__graticuleButton"));
    }

    protected SurveysMapUIHandler createHandler() {
        return new SurveysMapUIHandler();
    }

    protected void createInfoLabel() {
        $objectMap.put("infoLabel", infoLabel = new JLabel());
        infoLabel.setName("infoLabel");
    }

    protected void createLegendButton() {
        $objectMap.put("legendButton", legendButton = new JButton());
        legendButton.setName("legendButton");
        legendButton.setToolTipText(I18n.t("dali.action.map.toggleLegend.tip"));
        legendButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__legendButton"));
    }

    protected void createLoadingIndicator() {
        $objectMap.put("loadingIndicator", loadingIndicator = new JLabel());
        loadingIndicator.setName("loadingIndicator");
        // Starts hidden; nothing in this class ever shows it.
        loadingIndicator.setVisible(false);
    }

    protected void createMapBlockLayer() {
        // Only created here. Its blocking colour is set in completeSetup, and its block flag is
        // driven by the loading binding.
        $objectMap.put("mapBlockLayer", mapBlockLayer = new WaitBlockingLayerUI());
    }

    protected void createMapEnvelopeLabel() {
        $objectMap.put("mapEnvelopeLabel", mapEnvelopeLabel = new JLabel());
        mapEnvelopeLabel.setName("mapEnvelopeLabel");
    }

    protected void createMapPane() {
        $objectMap.put("mapPane", mapPane = new DataMapPane());
        mapPane.setName("mapPane");
    }

    protected void createMapPositionLabel() {
        $objectMap.put("mapPositionLabel", mapPositionLabel = new JLabel());
        mapPositionLabel.setName("mapPositionLabel");
    }

    protected void createMapToolBar() {
        $objectMap.put("mapToolBar", mapToolBar = new JPanel());
        mapToolBar.setName("mapToolBar");
        mapToolBar.setLayout(new BoxLayout(mapToolBar, BoxLayout.LINE_AXIS));
    }

    protected void createModel() {
        // The model is not built here but read from the context, so it is whatever the context
        // provides at this moment, possibly null.
        $objectMap.put("model", model = getContextValue(SurveysMapUIModel.class));
    }

    protected void createOfflineButton() {
        // A toggle button, unlike the others, so it keeps a selected state between clicks; the
        // handler's toggleOffline is called on each change.
        $objectMap.put("offlineButton", offlineButton = new JToggleButton());
        offlineButton.setName("offlineButton");
        offlineButton.setToolTipText(I18n.t("dali.action.map.toggleOffline.tip"));
        offlineButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__offlineButton"));
    }

    protected void createResetButton() {
        $objectMap.put("resetButton", resetButton = new JButton());
        resetButton.setName("resetButton");
        resetButton.setToolTipText(I18n.t("dali.action.map.reset.tip"));
        resetButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__resetButton"));
    }

    protected void createSpacer1() {
        $objectMap.put("spacer1", spacer1 = new JLabel());
        // An empty label; completeSetup gives it a 10-pixel top empty border, which becomes a gap
        // in the vertical controls column.
        spacer1.setName("spacer1");
    }

    protected void createSpacer2() {
        $objectMap.put("spacer2", spacer2 = new JLabel());
        spacer2.setName("spacer2");
    }

    protected void createZoomFitButton() {
        $objectMap.put("zoomFitButton", zoomFitButton = new JButton());
        zoomFitButton.setName("zoomFitButton");
        zoomFitButton.setToolTipText(I18n.t("dali.action.map.zoomFit.tip"));
        zoomFitButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__zoomFitButton"));
    }

    protected void createZoomInToolButton() {
        $objectMap.put("zoomInToolButton", zoomInToolButton = new JButton());
        zoomInToolButton.setName("zoomInToolButton");
        zoomInToolButton.setToolTipText(I18n.t("dali.action.map.tool.zoomIn.tip"));
        zoomInToolButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__zoomInToolButton"));
    }

    protected void createZoomOutToolButton() {
        $objectMap.put("zoomOutToolButton", zoomOutToolButton = new JButton());
        zoomOutToolButton.setName("zoomOutToolButton");
        zoomOutToolButton.setToolTipText(I18n.t("dali.action.map.tool.zoomOut.tip"));
        zoomOutToolButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__zoomOutToolButton"));
    }

    private void completeSetup() {
        // Must be set before the calls below, since every addChildren method and every binding
        // method checks it first.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }

        this.addChildrenToSurveysMapUI();

        this.addChildrenToControlsPanel();

        this.addChildrenToMapToolBar();
        // Applies each registered binding: the loading binding adds its listener on the model and
        // then sets mapBlockLayer's block flag from model.isLoading().
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        this.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.home.map.title")));
        
        // Needs handler.getConfig() to work at this point, that is, after beforeInit and before
        // afterInit.
        mapBlockLayer.setBlockingColor(handler.getConfig().getColorBlockingLayer());
        
        //---- icons
        zoomInToolButton.setIcon(SwingUtil.createActionIcon("zoomIn"));
        zoomOutToolButton.setIcon(SwingUtil.createActionIcon("zoomOut"));
        resetButton.setIcon(SwingUtil.createActionIcon("map-full"));
        zoomFitButton.setIcon(SwingUtil.createActionIcon("map-center"));
        // An empty border of 10 top, 0 left, 0 bottom, 0 right, so the spacer adds 10 pixels of
        // vertical space and no width.
        spacer1.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        offlineButton.setIcon(SwingUtil.createActionIcon("map-offline"));
        graticuleButton.setIcon(SwingUtil.createActionIcon("graticule"));
        legendButton.setIcon(SwingUtil.createActionIcon("about"));
        spacer2.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        fullScreenButton.setIcon(SwingUtil.createActionIcon("fullScreen"));
        
        mapPane.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        
        // Five pixels on each side keep the animated icon apart from the glue and the envelope
        // label.
        loadingIndicator.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        loadingIndicator.setIcon(SwingUtil.createImageIcon("loading.gif"));
        
        mapEnvelopeLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        mapPositionLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
    }

    /**
     * <p>$initialize.</p>
     */
    private void $initialize() {
        // Guards against running setup twice, since completeSetup sets allComponentsCreated.
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // Runs before any component or the model exists, so beforeInit can only use the panel
        // itself and whatever was set up by the constructor.
        handler.beforeInit(this);
        $objectMap.put("surveysMapUI", surveysMapUI);
        // The model is read first, before any component that the binding may later touch is
        // created.
        createModel();
        createBroker();
        createMapBlockLayer();
        createControlsPanel();
        createZoomInToolButton();
        createZoomOutToolButton();
        createResetButton();
        createZoomFitButton();
        createSpacer1();
        createOfflineButton();
        createGraticuleButton();
        createLegendButton();
        createSpacer2();
        createFullScreenButton();
        createMapPane();
        createMapToolBar();
        createInfoLabel();
        // The glue is created inline here so that it exists before addChildrenToMapToolBar adds it
        // between infoLabel and loadingIndicator.
        $objectMap.put("$Component0", $Component0 = Box.createHorizontalGlue());
        $Component0.setName("$Component0");
        createLoadingIndicator();
        createMapEnvelopeLabel();
        createMapPositionLabel();
        this.setName("surveysMapUI");
        // Replaces any layout a constructor passed to JPanel; the BorderLayout constraints in
        // addChildrenToSurveysMapUI require it.
        this.setLayout(new BorderLayout());
        // Stores panelType = "edition" as a Swing client property on this panel for code that
        // reads client properties.
        surveysMapUI.putClientProperty("panelType", "edition");

        // Bindings have to be registered before completeSetup, because completeSetup applies
        // exactly the ids found in $bindings at that time.
        this.registerDefaultBindings();
        this.completeSetup();
        // Runs after layout, bindings and styling are done, so afterInit sees a fully built and
        // bound panel.
        handler.afterInit(this);
    }

    private void registerDefaultBindings() {
        this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_MAP_BLOCK_LAYER_BLOCK, true) {
            @Override
            public void applyDataBinding() {
                // Listens only to the model's "loading" property, and skips this when the model
                // could not be found.
                if (model != null) {
                    model.addPropertyChangeListener("loading", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    // Copies the flag across directly: when loading becomes true the layer blocks
                    // the map, and when it becomes false the map is unblocked.
                    mapBlockLayer.setBlock(model.isLoading());
                }
            }

            @Override
            public void removeDataBinding() {
                // Undoes applyDataBinding by removing the listener for the same "loading"
                // property.
                if (model != null) {
                    model.removePropertyChangeListener("loading", this);
                }
            }
        });
    }

}
