/*
 * Builds a Swing panel that shows a measurements table above a footer and a button bar, and keeps
 * the buttons' enabled state and the table's blocking layer in step with a model. Every
 * constructor ends in $initialize. That method calls the handler's beforeInit, takes the model
 * from the context, creates each component and files it by id in $objectMap, and registers the
 * bindings. $completeSetup then assembles the layout, applies every binding and finishes icons and
 * styling, and the handler's afterInit runs last. Each binding listens to model properties
 * ("loading", "survey", "selectedRows", "pmfms") and recomputes one component state. Button clicks
 * reach the doActionPerformed__on__ methods through listeners looked up by method name, and those
 * methods hand the work to the handler or the model.
 */
package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.ToggleButton;
import fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SpringLayout;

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

/**
 * Measurement for operation (grouped measurement version)
 *
 */
public class OperationMeasurementsGroupedTableUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<OperationMeasurementsGroupedTableUIModel, OperationMeasurementsGroupedTableUIHandler>, JAXXObject
{


  /** Constant <code>BINDING_ADD_BUTTON_ENABLED="addButton.enabled"</code> */
  public static final String BINDING_ADD_BUTTON_ENABLED = "addButton.enabled";
  /** Constant <code>BINDING_DELETE_BUTTON_ENABLED="deleteButton.enabled"</code> */
  public static final String BINDING_DELETE_BUTTON_ENABLED = "deleteButton.enabled";
  /** Constant <code>BINDING_DUPLICATE_BUTTON_ENABLED="duplicateButton.enabled"</code> */
  public static final String BINDING_DUPLICATE_BUTTON_ENABLED = "duplicateButton.enabled";
  /** Constant <code>BINDING_INIT_DATA_GRID_COMBO_BOX_ENABLED="initDataGridComboBox.enabled"</code> */
  public static final String BINDING_INIT_DATA_GRID_COMBO_BOX_ENABLED = "initDataGridComboBox.enabled";
  /** Constant <code>BINDING_MULTI_EDIT_BUTTON_ENABLED="multiEditButton.enabled"</code> */
  public static final String BINDING_MULTI_EDIT_BUTTON_ENABLED = "multiEditButton.enabled";
  /** Constant <code>BINDING_TABLE_BLOCK_LAYER_BLOCK="tableBlockLayer.block"</code> */
  public static final String BINDING_TABLE_BLOCK_LAYER_BLOCK = "tableBlockLayer.block";
    /** Compressed JAXX object descriptor of this UI. */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAL1XzW8TRxSfmCSQAA0FEkKhrQkQHBU2EChqy0chnxg5H8JGpc2Bjr1jZ2C8s+zOJnYjqv4FVf+E9t5Lpd56Qj30Wg69VL33VFU99Fr1zaz307u2IyMiZbWe995v3tf85u33f6Eh20JnnuBGQ7McQ9A60e7fffRovfyEVMQisSsWNQW3kPs3kEGZTXRQ99dtgc5uFqT5bMt8doHXTW4QI2R9o4BGbdFkxN4iRAj0dtSiYtuzRV98o2E6lofqO5WE+u0/f2e+0b/6LoNQwwTvxiGUbDerIJLBAspQXaCjsNM2nmXYqIEbFjVq4O9hubbAsG2v4Tp5hr5E+wto2MQWgAk01XvICkPZN0yBxgQuM4KdeWxvYIMwgYyqpdGqRerE0nTMqOZQzd4BJ7QKNwRgarxsE2sbC8oNjZvEct/qBNuONAONmsUdk+jauiddDYT2iissyY0f5k1TOTMs0FCd69IB+/U6sCp3DbwYLlv8KbEEupDqxiL8ugc280ozMHVzOc945WkBNyXG9RDGMwfrFq2RqwGQyXBV+wRToWxgRZmFc3Lg3H1VlsvQFbIBGi1Ld1Uqjfi6x4NSFisWZ0zqCHQiYhdIpNW4b5z189jKTihhKlECaZ2DUbtrRfmuDCTwpI9/qMq5IBYEyB3o18mwU0XTcmMHURD6QdfCD/RE1GEvM1d82UibbM6XnfVlI1jX58EFaCV0LJIad1WqnQ9KqjsmoxUsSCCdiaocpwYVi1jgFYvqcPDKfJ43BBqPYHvrUdNRaZoKfDQMnKo1CYeiSmv5XnTH6g4TdEnvsOkhOAykQ7Reaq8mpHai6jAGDUaIUeK1GiNenq917pyKx1Za2EyCfmgCg56KMChwsxZwc0CeA5toyHJgGVKy2U7nD0DkEvlkjMgloJL+N3Hst5/++HHZY+93Ye/xRNXQ5QOsalry7Agqtx5zqdsRlM2uYvPGJhqxIaEV92Y6neBYsSUG52C/N6W5Js21e9jeAoih/b+/+Hni85f7UGYZjTKO9WUs9fNoRGxZkAXO9Ib58R3l0aGdA/A8Av8ZyWTc0iULTe/OqzfXsKlBhaChS1QworuS3NTUzHPox8emrG2paUJmT+1KnnuY15YW86X8+trjjbtrS4XHpU83lp43II+nE/LoB1Me+eXfY8Uf7ni5HIDYTqaqB/kc+gwNU4NRg6i7sHXNJd59B02bODoPrrOkCw6133Bmi2IW1HOlLXOSeoTqQz0vLxx0cVeR2kNZFDd1dyuSKKU0N+UYy37XqyR6xiXSAKI7uytyU+r6cPlxm5Idrc1mFPuI8CM4RkACHhrnrERNF/RCN1BNUFMBDwpl8FZcObwFOBzCfiddVaI2HJm1VVVS+baOUs99t0QPxuLeB8zsezym3ABmqMPNbpCduJtzSm7jOtCzUVvvOASAuXRdoP3EkHHBLtldNWxoNSKKjrVNmrkZjdqSGaVCbuZ5UpzB1bHX0IZdVvWjOxqOzpNFA3x/DwG6CPEYl7vEmJ2ezp4JVNRZJPoDvmO7inVTNFMyEbkl9pqMwQo3m34qTqk4Xbnm37Yaw2U5C0Zzcj5ZN5ySWA74K8mB1Mqladn0Cwl061b2SnKy4jNEt3xlglF4bXcLGzqDaxN62GUdb5JQY2uufUS4mE0bCCQf9HkCEmedbvHsg223qU3VEDlUxcwm8Y4gsK3fEUfCh0NumORJaHTqof/62z/ehlf3cDSlfRpvJgx4rzqWE+FY3MZIDOmjPYQUgkmLLHUo3TNXpFfGlUTDmFYKSU77k2+cIb5+bQxx+1Z2Lga3Ua/Wu7NtfGzvhUDK8osSvnBa0VG7AJMjlDYnWeBwufW9ucAZhwHxkk8z4NOCKh04pd5BHvk4TXMx9unbzcUBuBNZ61vwjZs69Ei2TA3p4O02+AH5HO2KKJd/lY+XyQgTvfjkjswdUE727cdU3wjneohkFA5CzZBH4FEHpFxPvvzZAeG9vhEu9Y0w1zfCtb4RrveN8EEPVR2kFffDuJ96Dgz2W8+OCJf7Ruipnh0ReqpnR4Se6tkRoXs9uyHcBIT/AQExJTARFwAA";
  /** Constant <code>log</code> */
  private static final Log log = LogFactory.getLog(OperationMeasurementsGroupedTableUI.class);
  private static final long serialVersionUID = 1L;
  /** Variable used to register active bindings */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  /** Variable used to register bindingSources */
  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();
  /** All data bindings registred on this ui. */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  /** Objects registry. */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  /** Variable used to register previous values for a given property name. */
  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();
  /**
   * Stays false until $completeSetup sets it. Until then applyDataBinding, processDataBinding,
   * removeDataBinding and both addChildren methods do nothing, so none of them can touch
   * components that do not exist yet. Once it is true, a second $initialize call returns at once.
   */
  private boolean allComponentsCreated;
  /** Main context of delegates objects */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  /** Add row button. method: doActionPerformed*/
  protected JButton addButton;
  /** Help broker. */
  protected DaliHelpBroker broker;
  /** Configure init button. method: doActionPerformed*/
  protected JButton configInitDataGridButton;
  /** Delete button. method: doActionPerformed*/
  protected JButton deleteButton;
  /** Duplicate button. method: doActionPerformed*/
  protected JButton duplicateButton;
  /** Footer layout. */
  protected SpringLayout footerLayout;
  /** Footer panel. */
  protected JPanel footerPanel;
  /** Full screen mode toggle button. method: doActionPerformed*/
  protected ToggleButton fullScreenToggleButton;
  /** Contient les traitements associés à la vue.
     */
    protected final OperationMeasurementsGroupedTableUIHandler handler = createHandler();
  /** Init button (hidden). */
  protected JButton initButton;
  /** Initializer button. method: doActionPerformed*/
  protected JButton initDataGridButton;
  /** Data grid initialization actions. */
  protected JComboBox initDataGridComboBox;
  /** UI model. */
    protected OperationMeasurementsGroupedTableUIModel model;
  /** Multiple edit button. method: doActionPerformed*/
  protected JButton multiEditButton;
  /** Measurements table. */
  protected SwingTable operationGroupedMeasurementTable;
  /** Table glass pane. */
  protected WaitBlockingLayerUI tableBlockLayer;
  /** to keep a handle on outter-class this for inner-classes */
  protected OperationMeasurementsGroupedTableUI tableauBasPanel = this;
  /** Scroll pane of the measurements table. */
  protected JScrollPane tableauBasScrollPane;
  /** Panel holding the table and the footer. */
  private JPanel mainPanel;
  /** Le panel contenant tous les boutons */
  private JPanel buttonBarPanel;
  /** Left part of the button bar. */
  private JPanel leftButtonPanel;
  /** Right part of the button bar. */
  private JPanel rightButtonPanel;

    /**
     * Registers the parent UI before building. Field initializers, including handler =
     * createHandler(), run before this body, so the handler already exists when $initialize calls
     * beforeInit.
     */
    public OperationMeasurementsGroupedTableUI(ApplicationUI parentUI) {
        ApplicationUIUtil.setParentUI(this, parentUI);
        $initialize();
    }
    public OperationMeasurementsGroupedTableUI() {
        super();
        $initialize();
    }
    /**
     * Initializes this UI's context from parentContext before building, because createModel looks
     * the model up by class through getContextValue during $initialize.
     */
    public OperationMeasurementsGroupedTableUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }
    public OperationMeasurementsGroupedTableUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        $initialize();
    }
    public OperationMeasurementsGroupedTableUI(JAXXContext parentContext, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }
    /**
     * $initialize later installs a BorderLayout on this panel, so the layout passed here is
     * replaced before the constructor returns.
     */
    public OperationMeasurementsGroupedTableUI(LayoutManager layout) {
        super(layout);
        $initialize();
    }
    public OperationMeasurementsGroupedTableUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }
    public OperationMeasurementsGroupedTableUI(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        $initialize();
    }
    public OperationMeasurementsGroupedTableUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        // Decodes the compressed descriptor again on every call; the result is not cached.
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    public void applyDataBinding(String bindingName) {
        // Before setup, or for an unknown name, this skips attaching listeners. The
        // processDataBinding call that follows applies the same checks, so an early call does
        // nothing at all.
        if (allComponentsCreated && $bindings.containsKey(bindingName)) {
            getDataBinding(bindingName).applyDataBinding();
        }
        processDataBinding(bindingName);
    }
    /**
     * {@inheritDoc}
     *
     */
    @Override
    public  void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Component declares this method protected; overriding it here widens it to public so code
        // outside the panel can fire property changes on it.
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }

    public JAXXBinding getDataBinding(String bindingId) {
        // Returns null for an id that was never registered.
        return $bindings.get(bindingId);
    }

    public JAXXBinding[] getDataBindings() {
        // $bindings is a TreeMap, so the array comes out ordered by binding id, for example
        // "addButton.enabled" before "deleteButton.enabled".
        return  $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    public Object getObjectById(String id) {
        // Ids are the keys put by the create methods and $initialize, including "tableauBasPanel"
        // and the internal panels "$JPanel0" to "$JPanel3"; any other id gives null.
        return $objectMap.get(id);
    }

    public void processDataBinding(String bindingName, boolean force) {
        // Reentrancy guard: while a binding is being processed its name sits in $activeBindings.
        // If that processing leads back here for the same name, the inner call returns at once
        // unless force is true.
        if (!force && $activeBindings.contains(bindingName)) {
            return;
        }
        $activeBindings.add(bindingName);
        try {
            if (allComponentsCreated && $bindings.containsKey(bindingName)) {
                getDataBinding(bindingName).processDataBinding();
            }
        } finally {
            // Removal sits in finally, so a binding that throws does not stay marked active and
            // blocked from later updates.
            $activeBindings.remove(bindingName);
        }
    }

    public void processDataBinding(String bindingName) {
        // Uses the non-forced form, so a nested request for a binding already in progress is
        // dropped.
        processDataBinding(bindingName, false);
    }

    public void registerDataBinding(JAXXBinding binding) {
        // Bindings are keyed by id, so registering a second binding with the same id replaces the
        // first in the map.
        $bindings.put(binding.getId(), binding);
    }

    public void removeDataBinding(String bindingName) {
        // Only detaches the binding's listeners; the binding stays in $bindings and can be applied
        // again later.
        if (allComponentsCreated && $bindings.containsKey(bindingName)) {
            getDataBinding(bindingName).removeDataBinding();
        }
    }

    // start classic api
    /**
     * <p>getContextValue.</p>
     *
     * @param <T> a T object.
     * @param clazz a {@link java.lang.Class} object.
     * @return a T object.
     */
    @SuppressWarnings({"all"})
    public <T> T getContextValue(Class<T> clazz) {
        // Looks up the unnamed entry for the class; createModel uses this form to fetch the model.
        return (T)delegateContext.getContextValue(clazz, null);
    }

    /**
     * <p>getContextValue.</p>
     *
     * @param <T> a T object.
     * @param clazz a {@link java.lang.Class} object.
     * @param name a {@link java.lang.String} object.
     * @return a T object.
     */
    @SuppressWarnings({"all"})
    @Override
    public <T> T getContextValue(Class<T> clazz, String name) {
        return (T)delegateContext.getContextValue(clazz, name);
    }

    /**
     * <p>Getter for the field <code>delegateContext</code>.</p>
     *
     * @return a {@link jaxx.runtime.JAXXContext} object.
     */
    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    /**
     * <p>getParentContainer.</p>
     *
     * @param <O> a O object.
     * @param klass a {@link java.lang.Class} object.
     * @return a O object.
     */
    @SuppressWarnings({"all"})
    @Override
    public <O extends Container> O getParentContainer(Class<O> klass) {
        return (O)SwingUtil.getParentContainer(this, klass);
    }

    /**
     * <p>getParentContainer.</p>
     *
     * @param <O> a O object.
     * @param source a {@link java.lang.Object} object.
     * @param klass a {@link java.lang.Class} object.
     * @return a O object.
     */
    @SuppressWarnings({"all"})
    public <O extends Container> O getParentContainer(Object source, Class<O> klass) {
        return (O)SwingUtil.getParentContainer(source, klass);
    }

    /**
     * <p>removeContextValue.</p>
     *
     * @param <T> a T object.
     * @param clazz a {@link java.lang.Class} object.
     */
    @SuppressWarnings({"unchecked"})
    public <T> void removeContextValue(Class<T> clazz) {
        // Removes only the unnamed entry for the class; entries stored under a name are left in
        // place.
        delegateContext.removeContextValue(clazz, null);
    }

    /**
     * <p>removeContextValue.</p>
     *
     * @param <T> a T object.
     * @param clazz a {@link java.lang.Class} object.
     * @param name a {@link java.lang.String} object.
     */
    @Override
    public <T> void removeContextValue(Class<T> clazz, String name) {
        delegateContext.removeContextValue(clazz, name);
    }

    /**
     * <p>setContextValue.</p>
     *
     * @param <T> a T object.
     * @param o a T object.
     */
    @Override
    public <T> void setContextValue(T o) {
        delegateContext.setContextValue(o, null);
    }

    /**
     * <p>setContextValue.</p>
     *
     * @param <T> a T object.
     * @param o a T object.
     * @param name a {@link java.lang.String} object.
     */
    @Override
    public <T> void setContextValue(T o, String name) {
        delegateContext.setContextValue(o, name);
    }
    // end classic api



    public void doActionPerformed__on__addButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
//inserte une nouvelle ligne après selection
 model.insertNewRowAfterSelected(); 
    }



    /**
     * Calls the same handler method as the init button but passes true instead of false. Both
     * buttons start hidden and are handed to the combo box model in $completeSetup.
     */
    public void doActionPerformed__on__configInitDataGridButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
//Initialise la grille (mode configuration)
handler.initializeDataGrid(true);
    }



    public void doActionPerformed__on__deleteButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
//Supprime les mesures individuelles du groupe de mesures sélectionnés
handler.removeIndividualMeasurements(); 
    }



    public void doActionPerformed__on__duplicateButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
//Duplique la ligne sélectionnée.
handler.duplicateSelectedRow();  
    }



    /**
     * Passes the panel itself (tableauBasPanel is this) and the toggle button, so the handler can
     * resize this panel and read or update the toggle.
     */
    public void doActionPerformed__on__fullScreenToggleButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
//Permet d'agrandir la vue au maximum de manière permanente.
handler.toggleFullScreen(tableauBasPanel, fullScreenToggleButton);
    }



    /**
     * The false flag separates this plain initialization from the configuration mode started by
     * configInitDataGridButton.
     */
    public void doActionPerformed__on__initDataGridButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
// Initialise le grille avec la liste des paramètres selectionnés
 handler.initializeDataGrid(false);
    }



    /**
     * Its enabled state, set by the multiEditButton.enabled binding, requires an editable survey,
     * at least two selected rows and a non-empty pmfms list.
     */
    public void doActionPerformed__on__multiEditButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
//Assigne les mêmes mesures aux mesures du groupe sélectionné.
handler.editSelectedMeasurements();
    }



    public JButton getAddButton() {
		return addButton;
	}



    /** {@inheritDoc} */
    @Override
    public DaliHelpBroker getBroker() {
		// Null until createBroker runs inside $initialize; showHelp depends on it.
		return broker;
	}



    public JButton getConfigInitDataGridButton() {
		return configInitDataGridButton;
	}



    public JButton getDeleteButton() {
		return deleteButton;
	}



    public JButton getDuplicateButton() {
		return duplicateButton;
	}



    public SpringLayout getFooterLayout() {
		return footerLayout;
	}



    public JPanel getFooterPanel() {
		return footerPanel;
	}



    public ToggleButton getFullScreenToggleButton() {
		return fullScreenToggleButton;
	}



    /** {@inheritDoc} */
    @Override
    public OperationMeasurementsGroupedTableUIHandler getHandler() {
		// Never null after construction, because the field initializer creates it before any
		// constructor body runs.
		return handler;
	}



    public JButton getInitButton() {
		return initButton;
	}



    public JButton getInitDataGridButton() {
		return initDataGridButton;
	}



    public JComboBox getInitDataGridComboBox() {
		return initDataGridComboBox;
	}



    /** {@inheritDoc} */
    @Override
    public OperationMeasurementsGroupedTableUIModel getModel() {
		// Holds whatever the context returned for the model class at build time, so it is null
		// when the context had no such value.
		return model;
	}



    public JButton getMultiEditButton() {
		return multiEditButton;
	}



    /**
     * The table is placed in tableauBasScrollPane's viewport during $completeSetup, not directly
     * in a panel.
     */
    public SwingTable getOperationGroupedMeasurementTable() {
		return operationGroupedMeasurementTable;
	}



    /**
     * Its block flag follows the model's "loading" property through the tableBlockLayer.block
     * binding.
     */
    public WaitBlockingLayerUI getTableBlockLayer() {
		return tableBlockLayer;
	}



    public JScrollPane getTableauBasScrollPane() {
		return tableauBasScrollPane;
	}



    /**
     * {@inheritDoc}
     *
     */
    @Override
    public  void registerHelpId(final DaliHelpBroker broker, final Component c, final String helpId) {
        // Installs the help id through the broker passed in, not through this panel's broker
        // field.
        broker.installUI(c, helpId);
    }



    /**
     * <p>showHelp.</p>
     *
     * @param helpId a {@link java.lang.String} object.
     */
    public  void showHelp(final String helpId) {
        // Goes through getBroker(), so it needs $initialize to have created the broker.
        getBroker().showHelp(this, helpId);
    }
    
    protected JPanel getMainPanel() {
        // The four internal panels have no create method of their own; $initialize builds them
        // inline and files them as "$JPanel0" to "$JPanel3".
        return mainPanel;
    }
    
    protected JPanel getButtonBarPanel() {
        return buttonBarPanel;
    }
    
    protected JPanel getLeftButtonPanel() {
        return leftButtonPanel;
    }
    
    protected JPanel getRightButtonPanel() {
        return rightButtonPanel;
    }
    
    protected void addChildrenToTableauBasPanel() {
        // Does nothing until allComponentsCreated is true, which is why $completeSetup sets the
        // flag before calling this.
        if (!allComponentsCreated) {
            return;
        }
        // With this panel's BorderLayout, adding without a constraint puts mainPanel in CENTER,
        // while the button bar goes to PAGE_END.
        this.add(mainPanel);
        this.add(buttonBarPanel, BorderLayout.PAGE_END);
    }
    
    protected void addChildrenToTableauBasScrollPane() {
        if (!allComponentsCreated) {
            return;
        }
        // Makes the table the scrolled view instead of adding it to the scroll pane itself.
        tableauBasScrollPane.getViewport().add(operationGroupedMeasurementTable);
    }
    
    protected void createAddButton() {
        // Each create method files the component in $objectMap under its field name, so
        // getObjectById("addButton") returns this button.
        $objectMap.put("addButton", addButton = new JButton());
        addButton.setName("addButton");
        addButton.setText(I18n.t("dali.common.new", new Object[0]));
        addButton.setToolTipText(I18n.t("dali.samplingOperation.measurement.grouped.new.tip", new Object[0]));
        
        // The listener calls the handler method by its name string. Renaming
        // doActionPerformed__on__addButton breaks this link without any compile error, and the
        // same holds for every button wired this way.
        addButton.addActionListener(
            (java.awt.event.ActionListener)
            JAXXUtil.getEventListener(
                java.awt.event.ActionListener.class,
                "actionPerformed",
                this,
                "doActionPerformed__on__addButton"));
    }
    
    protected void createBroker() {
        // The broker is built with the "dali.home.help" id; registerHelpId and showHelp go through
        // a broker.
        $objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
    }
    
    protected void createConfigInitDataGridButton() {
        $objectMap.put("configInitDataGridButton", configInitDataGridButton = new JButton());
        configInitDataGridButton.setName("configInitDataGridButton");
        // Starts hidden; it is reached through the combo box model that $completeSetup builds from
        // it.
        configInitDataGridButton.setVisible(false);
        configInitDataGridButton.setText(I18n.t("dali.common.config.init", new Object[0]));
        configInitDataGridButton.setToolTipText(I18n.t("dali.samplingOperation.measurement.grouped.config.init.tip", new Object[0]));
        
        configInitDataGridButton.addActionListener(
            (java.awt.event.ActionListener)
            JAXXUtil.getEventListener(
                java.awt.event.ActionListener.class,
                "actionPerformed",
                this,
                "doActionPerformed__on__configInitDataGridButton"));
    }
    
    protected void createDeleteButton() {
        $objectMap.put("deleteButton", deleteButton = new JButton());
        deleteButton.setName("deleteButton");
        deleteButton.setText(I18n.t("dali.common.delete", new Object[0]));
        deleteButton.setToolTipText(I18n.t("dali.samplingOperation.measurement.grouped.delete.tip", new Object[0]));
        
        deleteButton.addActionListener(
            (java.awt.event.ActionListener)
            JAXXUtil.getEventListener(
                java.awt.event.ActionListener.class,
                "actionPerformed",
                this,
                "doActionPerformed__on__deleteButton"));
    }
    
    protected void createDuplicateButton() {
        $objectMap.put("duplicateButton", duplicateButton = new JButton());
        duplicateButton.setName("duplicateButton");
        duplicateButton.setText(I18n.t("dali.action.duplicate.label", new Object[0]));
        duplicateButton.setToolTipText(I18n.t("dali.action.duplicate.measurement.tip", new Object[0]));
        
        duplicateButton.addActionListener(
            (java.awt.event.ActionListener)
            JAXXUtil.getEventListener(
                java.awt.event.ActionListener.class,
                "actionPerformed",
                this,
                "doActionPerformed__on__duplicateButton"));
    }
    
    protected void createFooterLayout() {
        // Must run before createFooterPanel, which installs this layout on the footer; $initialize
        // keeps that order.
        $objectMap.put("footerLayout", footerLayout = new SpringLayout());
    }
    
    protected void createFooterPanel() {
        $objectMap.put("footerPanel", footerPanel = new JPanel());
        footerPanel.setName("footerPanel");
        footerPanel.setLayout(footerLayout);
    }
    
    protected void createFullScreenToggleButton() {
        $objectMap.put("fullScreenToggleButton", fullScreenToggleButton = new ToggleButton());
        fullScreenToggleButton.setName("fullScreenToggleButton");
        fullScreenToggleButton.setText(I18n.t("dali.table.view.fullScreen", new Object[0]));
        fullScreenToggleButton.setToolTipText(I18n.t("dali.table.view.fullScreen.tip", new Object[0]));
        
        fullScreenToggleButton.addActionListener(
            (java.awt.event.ActionListener)
            JAXXUtil.getEventListener(
                java.awt.event.ActionListener.class,
                "actionPerformed",
                this,
                "doActionPerformed__on__fullScreenToggleButton"));
    }
    
    /**
     * Called from a field initializer, so it runs before the body of any constructor in this class
     * or a subclass. A subclass override therefore runs before that subclass's own fields are
     * initialized.
     */
    protected OperationMeasurementsGroupedTableUIHandler createHandler() {
        return new OperationMeasurementsGroupedTableUIHandler();
    }
    
    protected void createInitButton() {
        $objectMap.put("initButton", initButton = new JButton());
        initButton.setName("initButton");
        initButton.setVisible(false);
        initButton.setText(I18n.t("dali.common.init", new Object[0]));
    }
    
    protected void createInitDataGridButton() {
        $objectMap.put("initDataGridButton", initDataGridButton = new JButton());
        initDataGridButton.setName("initDataGridButton");
        // Hidden like configInitDataGridButton, and handed with it to the combo box model in
        // $completeSetup.
        initDataGridButton.setVisible(false);
        initDataGridButton.setText(I18n.t("dali.common.init", new Object[0]));
        initDataGridButton.setToolTipText(I18n.t("dali.samplingOperation.measurement.grouped.init.tip", new Object[0]));
        
        initDataGridButton.addActionListener(
            (java.awt.event.ActionListener)
            JAXXUtil.getEventListener(
                java.awt.event.ActionListener.class,
                "actionPerformed",
                this,
                "doActionPerformed__on__initDataGridButton"));
    }
    
    protected void createInitDataGridComboBox() {
        // Gets no model here; $completeSetup sets one only after both init buttons exist, because
        // the model is built from them.
        $objectMap.put("initDataGridComboBox", initDataGridComboBox = new JComboBox());
        initDataGridComboBox.setName("initDataGridComboBox");
    }
    
    protected void createModel() {
        // Fetches the model from the context by class alone. It must run before the bindings are
        // applied, because each binding adds its listeners to the model instance held at that
        // moment; assigning a new model to the field later leaves those listeners on the old
        // instance.
        $objectMap.put("model", model = (OperationMeasurementsGroupedTableUIModel)getContextValue(OperationMeasurementsGroupedTableUIModel.class));
    }
    
    protected void createMultiEditButton() {
        $objectMap.put("multiEditButton", multiEditButton = new JButton());
        multiEditButton.setName("multiEditButton");
        multiEditButton.setText(I18n.t("dali.common.edit", new Object[0]));
        multiEditButton.setToolTipText(I18n.t("dali.measurement.grouped.multiEdit.tip", new Object[0]));
        
        multiEditButton.addActionListener(
            (java.awt.event.ActionListener)
            JAXXUtil.getEventListener(
                java.awt.event.ActionListener.class,
                "actionPerformed",
                this,
                "doActionPerformed__on__multiEditButton"));
    }
    
    protected void createOperationGroupedMeasurementTable() {
        // Created empty; columns and rows are not set up here.
        $objectMap.put("operationGroupedMeasurementTable", operationGroupedMeasurementTable = new SwingTable());
        operationGroupedMeasurementTable.setName("operationGroupedMeasurementTable");
    }
    
    protected void createTableBlockLayer() {
        // Its blocking color is set in $completeSetup from the handler's config, and its block
        // flag is driven by the model's "loading" property.
        $objectMap.put("tableBlockLayer", tableBlockLayer = new WaitBlockingLayerUI());
    }
    
    protected void createTableauBasScrollPane() {
        // Its border is removed in $completeSetup, and it is wrapped by
        // SwingUtil.boxComponentWithJxLayer before being added to mainPanel.
        $objectMap.put("tableauBasScrollPane", tableauBasScrollPane = new JScrollPane());
        tableauBasScrollPane.setName("tableauBasScrollPane");
    }
    
    private void $completeSetup() {
        // Set first, because the addChildren methods and the binding calls below return early
        // while it is false.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
        log.debug(this);
        }
        
        
        // Puts mainPanel in the center and the button bar at the bottom of this panel, before
        // those two panels are filled.
        addChildrenToTableauBasPanel();
        
        // The scroll pane is added through the wrapper that SwingUtil.boxComponentWithJxLayer
        // returns, with the footer below it in mainPanel.
        mainPanel.add(SwingUtil.boxComponentWithJxLayer(tableauBasScrollPane), BorderLayout.CENTER);
        mainPanel.add(footerPanel, BorderLayout.PAGE_END);
        
        addChildrenToTableauBasScrollPane();
        
        // BEFORE_LINE_BEGINS and AFTER_LINE_ENDS are BorderLayout's line-start and line-end
        // positions, so the two button groups sit at opposite ends of the bar.
        buttonBarPanel.add(leftButtonPanel, BorderLayout.BEFORE_LINE_BEGINS);
        buttonBarPanel.add(rightButtonPanel, BorderLayout.AFTER_LINE_ENDS);
        
        // Add order sets the left-to-right order of the left group. initButton, initDataGridButton
        // and configInitDataGridButton are hidden, so the visible sequence runs add, duplicate,
        // combo box, edit, delete.
        leftButtonPanel.add(addButton);
        leftButtonPanel.add(duplicateButton);
        leftButtonPanel.add(initDataGridComboBox);
        leftButtonPanel.add(initButton);
        leftButtonPanel.add(initDataGridButton);
        leftButtonPanel.add(configInitDataGridButton);
        leftButtonPanel.add(multiEditButton);
        leftButtonPanel.add(deleteButton);
        
        rightButtonPanel.add(fullScreenToggleButton);
        
        // Applies every registered binding: each attaches its model listeners and is processed
        // once, so the initial enabled and blocked states reflect the model before anything
        // changes. It needs all components created and the flag set.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        
        
        tableauBasScrollPane.setBorder(null);
        addButton.setAlignmentX(0.5f);
        duplicateButton.setAlignmentX(0.5f);
        initDataGridComboBox.setAlignmentX(0.5f);
        initDataGridButton.setAlignmentX(0.5f);
        configInitDataGridButton.setAlignmentX(0.5f);
        multiEditButton.setAlignmentX(0.5f);
        deleteButton.setAlignmentX(0.5f);
        setBorder(BorderFactory.createTitledBorder(""));
        // Reads the blocking color from the handler's config, which must be available by this
        // point in construction.
        tableBlockLayer.setBlockingColor(handler.getConfig().getColorBlockingLayer());
        addButton.setIcon(SwingUtil.createActionIcon( "add" ));
        duplicateButton.setIcon(SwingUtil.createActionIcon( "copy" ));
        // The combo box model is built from the two hidden init buttons, so it can only be set
        // after both are created.
        initDataGridComboBox.setModel(handler.newActionComboBoxModel(initDataGridButton,configInitDataGridButton));
        initButton.setIcon(SwingUtil.createActionIcon( "edit" ));
        initDataGridButton.setIcon(SwingUtil.createActionIcon( "edit" ));
        configInitDataGridButton.setIcon(SwingUtil.createActionIcon( "edit" ));
        multiEditButton.setIcon(SwingUtil.createActionIcon( "edit" ));
        deleteButton.setIcon(SwingUtil.createActionIcon( "delete" ));
        // The toggled icon, text and tooltip are used when the button is in its toggled state;
        // setIcon, and the text and tooltip set at creation, cover the other state.
        fullScreenToggleButton.setToggledIcon(SwingUtil.createActionIcon("unFullScreen"));
        fullScreenToggleButton.setToggledText(I18n.t("dali.table.view.unFullScreen"));
        fullScreenToggleButton.setIcon(SwingUtil.createActionIcon("fullScreen"));
        fullScreenToggleButton.setToggledToolTipText(I18n.t("dali.table.view.unFullScreen.tip"));
    }
    
    private void $initialize() {
        // Guards against a second build. The flag is set only in $completeSetup, so a call made
        // while the build is still running would not be stopped here.
        if (allComponentsCreated) {
            // already init
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        
        
        
        
        
        
        // Lets the handler run before any component or model exists; afterInit is its counterpart
        // once everything is assembled.
        handler.beforeInit(this);
        
        // Files the panel itself under the same id that is later given to it as its component
        // name.
        $objectMap.put("tableauBasPanel", tableauBasPanel);
        
        
        // The model is fetched before any binding is registered or applied, since every binding
        // reads this field.
        createModel();
        
        createBroker();
        
        createTableBlockLayer();
        
        // Internal panels are created inline and filed under generated ids, which also become
        // their component names.
        $objectMap.put("$JPanel0", mainPanel = new JPanel());
        mainPanel.setName("$JPanel0");
        mainPanel.setLayout(new BorderLayout());
        
        createTableauBasScrollPane();
        
        createOperationGroupedMeasurementTable();
        
        createFooterLayout();
        
        createFooterPanel();
        // The button bar uses a BorderLayout so the left and right groups can be placed at its two
        // ends.
        $objectMap.put("$JPanel1", buttonBarPanel = new JPanel());
        buttonBarPanel.setName("$JPanel1");
        buttonBarPanel.setLayout(new BorderLayout());
        
        $objectMap.put("$JPanel2", leftButtonPanel = new JPanel());
        leftButtonPanel.setName("$JPanel2");
        
        createAddButton();
        
        createDuplicateButton();
        
        createInitDataGridComboBox();
        
        createInitButton();
        
        createInitDataGridButton();
        
        createConfigInitDataGridButton();
        
        createMultiEditButton();
        
        createDeleteButton();
        $objectMap.put("$JPanel3", rightButtonPanel = new JPanel());
        rightButtonPanel.setName("$JPanel3");
        
        createFullScreenToggleButton();
        
        this.setName("tableauBasPanel");
        // Replaces any layout passed to a constructor; the children added in $completeSetup rely
        // on BorderLayout positions.
        this.setLayout(new BorderLayout());
        // Stores "edition" under the "panelType" client property of this panel.
        tableauBasPanel.putClientProperty("panelType", "edition");
        
        // Bindings are only registered here; nothing listens to the model until $completeSetup
        // applies them.
        $registerDefaultBindings();
        
        $completeSetup();
        // Runs after layout, bindings and styling are finished, so the handler sees a fully built
        // panel.
        handler.afterInit(this);
    }

    /**
     * Each binding has three parts: apply adds itself as a property listener on the model, process
     * recomputes one component state, and remove detaches the same listeners. Every part checks
     * for a null model first, and process leaves the component untouched when a value it needs is
     * null.
     */
    private void $registerDefaultBindings() {
        
        // Blocks the table while the model's "loading" property is true and unblocks it when it
        // turns false.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_TABLE_BLOCK_LAYER_BLOCK, true) { 

            @Override
            public void applyDataBinding() {
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    OperationMeasurementsGroupedTableUI.this.model.addPropertyChangeListener("loading", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    OperationMeasurementsGroupedTableUI.this.tableBlockLayer.setBlock(OperationMeasurementsGroupedTableUI.this.model.isLoading());
                }
            }

            @Override
            public void removeDataBinding() {
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    OperationMeasurementsGroupedTableUI.this.model.removePropertyChangeListener("loading", this);
                }
            }
        }
        );
        
        // Enables the add button only when the model's survey is editable. With a null survey the
        // button keeps whatever enabled state it already had.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_ADD_BUTTON_ENABLED, true) { 

            @Override
            public void applyDataBinding() {
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    OperationMeasurementsGroupedTableUI.this.model.addPropertyChangeListener("survey", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (OperationMeasurementsGroupedTableUI.this.model != null && OperationMeasurementsGroupedTableUI.this.model.getSurvey() != null) {
                    OperationMeasurementsGroupedTableUI.this.addButton.setEnabled(OperationMeasurementsGroupedTableUI.this.model.getSurvey().isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    OperationMeasurementsGroupedTableUI.this.model.removePropertyChangeListener("survey", this);
                }
            }
        }
        );
        
        // Enables duplicate only for an editable survey with exactly one selected row. For
        // example, two selected rows give size 2, so the button is disabled even when the survey
        // is editable.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_DUPLICATE_BUTTON_ENABLED, true, true) { 

            @Override
            public void applyDataBinding() {
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    OperationMeasurementsGroupedTableUI.this.model.addPropertyChangeListener("survey", this);
                }
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    OperationMeasurementsGroupedTableUI.this.model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (OperationMeasurementsGroupedTableUI.this.model != null && OperationMeasurementsGroupedTableUI.this.model.getSurvey() != null && OperationMeasurementsGroupedTableUI.this.model.getSelectedRows() != null) {
                    OperationMeasurementsGroupedTableUI.this.duplicateButton.setEnabled(OperationMeasurementsGroupedTableUI.this.model.getSurvey().isEditable() && !OperationMeasurementsGroupedTableUI.this.model.getSelectedRows().isEmpty() && OperationMeasurementsGroupedTableUI.this.model.getSelectedRows().size() == 1);
                }
            }

            @Override
            public void removeDataBinding() {
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    OperationMeasurementsGroupedTableUI.this.model.removePropertyChangeListener("survey", this);
                }
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    OperationMeasurementsGroupedTableUI.this.model.removePropertyChangeListener("selectedRows", this);
                }
            }
        }
        );
        
        // Enables the init action combo box when the survey is editable; changes in row selection
        // do not affect it.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_INIT_DATA_GRID_COMBO_BOX_ENABLED, true) { 

            @Override
            public void applyDataBinding() {
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    OperationMeasurementsGroupedTableUI.this.model.addPropertyChangeListener("survey", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (OperationMeasurementsGroupedTableUI.this.model != null && OperationMeasurementsGroupedTableUI.this.model.getSurvey() != null) {
                    OperationMeasurementsGroupedTableUI.this.initDataGridComboBox.setEnabled(OperationMeasurementsGroupedTableUI.this.model.getSurvey().isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    OperationMeasurementsGroupedTableUI.this.model.removePropertyChangeListener("survey", this);
                }
            }
        }
        );
        
        // Needs an editable survey, at least two selected rows and a non-empty pmfms list. For
        // example, three selected rows with an empty pmfms list leave the button disabled. It
        // listens to all three properties so a change in any of them triggers a recompute.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_MULTI_EDIT_BUTTON_ENABLED, true, true) { 

            @Override
            public void applyDataBinding() {
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    OperationMeasurementsGroupedTableUI.this.model.addPropertyChangeListener("survey", this);
                }
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    OperationMeasurementsGroupedTableUI.this.model.addPropertyChangeListener("selectedRows", this);
                }
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    OperationMeasurementsGroupedTableUI.this.model.addPropertyChangeListener("pmfms", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (OperationMeasurementsGroupedTableUI.this.model != null && OperationMeasurementsGroupedTableUI.this.model.getPmfms() != null && OperationMeasurementsGroupedTableUI.this.model.getSurvey() != null && OperationMeasurementsGroupedTableUI.this.model.getSelectedRows() != null) {
                    // The pmfms, survey and selectedRows null checks above come before the
                    // isEditable, isEmpty and size calls here, so none of those calls is made on a
                    // null value.
                    OperationMeasurementsGroupedTableUI.this.multiEditButton.setEnabled(OperationMeasurementsGroupedTableUI.this.model.getSurvey().isEditable() && !OperationMeasurementsGroupedTableUI.this.model.getSelectedRows().isEmpty() && OperationMeasurementsGroupedTableUI.this.model.getSelectedRows().size() >= 2 && !OperationMeasurementsGroupedTableUI.this.model.getPmfms().isEmpty());
                }
            }

            @Override
            public void removeDataBinding() {
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    OperationMeasurementsGroupedTableUI.this.model.removePropertyChangeListener("survey", this);
                }
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    OperationMeasurementsGroupedTableUI.this.model.removePropertyChangeListener("selectedRows", this);
                }
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    OperationMeasurementsGroupedTableUI.this.model.removePropertyChangeListener("pmfms", this);
                }
            }
        }
        );
        
        // Enables delete for an editable survey with at least one selected row. Unlike duplicate,
        // any number of selected rows of one or more is accepted.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_DELETE_BUTTON_ENABLED, true, true) { 

            @Override
            public void applyDataBinding() {
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    OperationMeasurementsGroupedTableUI.this.model.addPropertyChangeListener("survey", this);
                }
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    // Listening to "selectedRows" as well as "survey" makes the button follow
                    // selection changes in the table, not only changes to the survey.
                    OperationMeasurementsGroupedTableUI.this.model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (OperationMeasurementsGroupedTableUI.this.model != null && OperationMeasurementsGroupedTableUI.this.model.getSurvey() != null && OperationMeasurementsGroupedTableUI.this.model.getSelectedRows() != null) {
                    OperationMeasurementsGroupedTableUI.this.deleteButton.setEnabled(OperationMeasurementsGroupedTableUI.this.model.getSurvey().isEditable() && !OperationMeasurementsGroupedTableUI.this.model.getSelectedRows().isEmpty());
                }
            }

            @Override
            public void removeDataBinding() {
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    OperationMeasurementsGroupedTableUI.this.model.removePropertyChangeListener("survey", this);
                }
                if (OperationMeasurementsGroupedTableUI.this.model != null) {
                    OperationMeasurementsGroupedTableUI.this.model.removePropertyChangeListener("selectedRows", this);
                }
            }
        }
        );
    }

}
