/*
 * A Swing panel that shows one measurements table in a scroll pane, wrapped in a blocking layer
 * that greys the table out while the model's "loading" property is true. Each constructor ends in
 * $initialize. That method runs the handler's beforeInit hook, then creates the model (read from
 * this panel's context), the help broker, the block layer, the scroll pane and the table. It then
 * registers the default binding and calls $completeSetup, which assembles the children, applies
 * every binding and sets the blocking colour, before the handler's afterInit hook runs. Each
 * created component is stored in $objectMap under its id so getObjectById can return it.
 */
package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.ungrouped;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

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

public class OperationMeasurementsUngroupedTableUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<OperationMeasurementsUngroupedTableUIModel, OperationMeasurementsUngroupedTableUIHandler>, JAXXObject
{
	public static final String BINDING_TABLE_BLOCK_LAYER_BLOCK = "tableBlockLayer.block";
	/**
	 * Compressed descriptor, decoded again on every call to $getJAXXObjectDescriptor; nothing else
	 * in this class reads it.
	 */
	private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAL1USW8TMRR+SUmgZacqi1qkUhAUBM4BiUsRSzc1KF1EUrHkUJyMm7p1xsb20IkqED+BnwB3LkjcOCEOnDlwQfwFhDhwRTw7y6Q0LCciZeTx8/f5e9+8915+gYzRcGqdxjHRUWh5nZFbN+/eXayss6qdZqaqubJSQ/OXSkO6DHuDzr6xcLpccPBcC56bknUlQxZ2oScKMGBsQzCzxpi1cHI7ompMrtgJT8Qq0m3WjqherM+/fU0/C56+SAPECtVlMZXRv6GSTHYVIM0DC0fwpkc0J2hYQxmahzXUu9/tTQlqzAKts4fwBHYXIKuoRjILY/+esufw+FhZOGRpRTAazdHILtGQCQt6VRO+qlmdaRJQwUnEidlEFaQqQ4ukRFYM04+o5TIkUjHdXNUZNZGD4YkorGkZKRaQxXZ8Pgmb5Xa45G5fzivlFWUtZOoycCI2/7+IeXdzoiRb0XKDaQvnfitlGt/mEDPpTybQg97USSGrGwXacBxXujgeRjTQvMYuJ0RK0FVyh3LrMbjjYd2+DHV9p2JVSyHc17JwzJVF3KK5lUQcrL+DHusY1Em6ywmfvwXyZ41eACm6tQc46iGFFT68rcKxd0jSO0lxp8qQ0RFuWzhe3tlutzHUbLTjvzSaI/TRH0cHP775/Hq23V19ePdQz6NdwwGrXmmXveXu6oPN1oosF7l5qibK0G+YwMniJ8dID2HFVhjF4X2HHZw4OJmjZg0pMrs/vX139MGHPkjPwoCQNJil7nwe+u2aRhekCGJ1/YZXtG9zDz4P4T/tCkzqwBXH2a1Jv2oCG6SqGbWsxK1gQTMyPjZ2/rGFgRXlWrTUUOjs8JYrv+U8mZnOl/KLCytLNxdmCiule0szj2P0caSHj51kKv3vvw8WX91oe5nC3E789njiZ+Y+ZHkoeMj8rGqNoZ6zaa8yLApkMm56DSDoMYFUq+pH/fNML+syFdcnFga3/Lgg3BTQeKzMcWfT/kqri6akkOjvpa01GgYCy7rG7JQMVzmea64xvq3lEB9H7toL3hS3ugg7G/pvElP4dQVtyAhH84GrAbV0tMJDJ/DaDvqUew4g4092Xre6/AYAAA==";
	private static final Log log = LogFactory.getLog(OperationMeasurementsUngroupedTableUI.class);
	private static final long serialVersionUID = 1L;
	/**
	 * Ids of bindings being processed right now, used by processDataBinding to stop a binding from
	 * re-entering itself.
	 */
	protected List<Object> $activeBindings = new ArrayList<>();
	protected Map<String, Object> $bindingSources = new HashMap<>();
	/**
	 * Sorted by binding id, so getDataBindings and the apply step in $completeSetup walk bindings
	 * in id order.
	 */
	protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();
	protected Map<String, Object> $objectMap = new HashMap<>();
	protected Map<?, ?> $previousValues = new HashMap<>();
	/**
	 * Set at the start of $completeSetup; until then the binding and add-children methods do
	 * nothing for a binding or child. A second call to $initialize returns at once.
	 */
	private boolean allComponentsCreated;
	protected final JAXXContext delegateContext = new DefaultJAXXContext();
	protected DaliHelpBroker broker;
	/**
	 * Built by a field initializer, so the handler exists before any constructor body reaches
	 * $initialize and its beforeInit hook.
	 */
	protected final OperationMeasurementsUngroupedTableUIHandler handler = createHandler();
	protected OperationMeasurementsUngroupedTableUIModel model;
	protected SwingTable operationUngroupedMeasurementTable;
	protected WaitBlockingLayerUI tableBlockLayer;
	/**
	 * Always this panel; it is kept as a field so it can be registered in $objectMap under the
	 * panel id.
	 */
	protected OperationMeasurementsUngroupedTableUI tableauHautPanel = this;
	protected JScrollPane tableauHautScrollPane;

	/**
	 * The parent UI is set before $initialize so it is in place when the handler hooks run.
	 */
	public OperationMeasurementsUngroupedTableUI(ApplicationUI parentUI)
	{
		super();
		ApplicationUIUtil.setParentUI(this, parentUI);
		$initialize();
	}

	public OperationMeasurementsUngroupedTableUI()
	{
		super();
		$initialize();
	}

	/**
	 * The parent context is attached before $initialize because createModel reads the model from
	 * this panel's context during initialization.
	 */
	public OperationMeasurementsUngroupedTableUI(JAXXContext parentContext)
	{
		super();
		JAXXUtil.initContext(this, parentContext);
		$initialize();
	}

	public OperationMeasurementsUngroupedTableUI(boolean doubleBuffered)
	{
		super(doubleBuffered);
		$initialize();
	}

	public OperationMeasurementsUngroupedTableUI(JAXXContext parentContext, boolean doubleBuffered)
	{
		super(doubleBuffered);
		JAXXUtil.initContext(this, parentContext);
		$initialize();
	}

	public OperationMeasurementsUngroupedTableUI(LayoutManager layout)
	{
		super(layout);
		$initialize();
	}

	public OperationMeasurementsUngroupedTableUI(JAXXContext parentContext, LayoutManager layout)
	{
		super(layout);
		JAXXUtil.initContext(this, parentContext);
		$initialize();
	}

	public OperationMeasurementsUngroupedTableUI(LayoutManager layout, boolean doubleBuffered)
	{
		super(layout, doubleBuffered);
		$initialize();
	}

	public OperationMeasurementsUngroupedTableUI(JAXXContext parentContext, LayoutManager layout, boolean doubleBuffered)
	{
		super(layout, doubleBuffered);
		JAXXUtil.initContext(this, parentContext);
		$initialize();
	}

	public static JAXXObjectDescriptor $getJAXXObjectDescriptor()
	{
		return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
	}

	/**
	 * Subscribes the binding to its source, then always processes it once, so the target takes the
	 * current value at once rather than waiting for the next change.
	 */
	public void applyDataBinding(String $binding)
	{
		if (allComponentsCreated && $bindings.containsKey($binding))
		{
			getDataBinding($binding).applyDataBinding();
		}
		processDataBinding($binding);
	}

	@Override
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		super.firePropertyChange(propertyName, oldValue, newValue);
	}

	public Map<String, Object> get$objectMap()
	{
		return $objectMap;
	}

	public JAXXBinding getDataBinding(String bindingId)
	{
		return $bindings.get(bindingId);
	}

	public JAXXBinding[] getDataBindings()
	{
		return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
	}

	public Object getObjectById(String id)
	{
		return $objectMap.get(id);
	}

	/**
	 * Re-entrancy guard: if the binding is already being processed, a nested call returns early
	 * unless forced. The finally block clears the id even when processing throws, so a failure
	 * does not lock the binding out for good.
	 */
	public void processDataBinding(String $binding, boolean $force)
	{
		if (!$force && $activeBindings.contains($binding))
		{
			return;
		}
		$activeBindings.add($binding);
		try
		{
			if (allComponentsCreated && $bindings.containsKey($binding))
			{
				getDataBinding($binding).processDataBinding();
			}
		}
		finally
		{
			$activeBindings.remove($binding);
		}
	}

	public void processDataBinding(String $binding)
	{
		processDataBinding($binding, false);
	}

	public void registerDataBinding(JAXXBinding binding)
	{
		$bindings.put(binding.getId(), binding);
	}

	/**
	 * Only detaches the binding from its source; the binding stays in $bindings and can be applied
	 * again.
	 */
	public void removeDataBinding(String $binding)
	{
		if (allComponentsCreated && $bindings.containsKey($binding))
		{
			getDataBinding($binding).removeDataBinding();
		}
	}

	/**
	 * Same as the named lookup with a null name, i.e. the unnamed value for that class.
	 */
	public <T> T getContextValue(Class<T> clazz)
	{
		return delegateContext.getContextValue(clazz, null);
	}

	@Override
	public <T> T getContextValue(Class<T> clazz, String name)
	{
		return delegateContext.getContextValue(clazz, name);
	}

	public JAXXContext getDelegateContext()
	{
		return delegateContext;
	}

	@Override
	public <O extends Container> O getParentContainer(Class<O> clazz)
	{
		return SwingUtil.getParentContainer(this, clazz);
	}

	public <O extends Container> O getParentContainer(Object source, Class<O> clazz)
	{
		return SwingUtil.getParentContainer(source, clazz);
	}

	public <T> void removeContextValue(Class<T> clazz)
	{
		delegateContext.removeContextValue(clazz, null);
	}

	@Override
	public <T> void removeContextValue(Class<T> clazz, String name)
	{
		delegateContext.removeContextValue(clazz, name);
	}

	@Override
	public <T> void setContextValue(T o)
	{
		delegateContext.setContextValue(o, null);
	}

	@Override
	public <T> void setContextValue(T o, String name)
	{
		delegateContext.setContextValue(o, name);
	}

	@Override
	public DaliHelpBroker getBroker()
	{
		return broker;
	}


	@Override
	public OperationMeasurementsUngroupedTableUIHandler getHandler()
	{
		return handler;
	}

	@Override
	public OperationMeasurementsUngroupedTableUIModel getModel()
	{
		return model;
	}

	public SwingTable getOperationUngroupedMeasurementTable()
	{
		return operationUngroupedMeasurementTable;
	}

	public WaitBlockingLayerUI getTableBlockLayer()
	{
		return tableBlockLayer;
	}

	public JScrollPane getTableauHautScrollPane()
	{
		return tableauHautScrollPane;
	}

	/**
	 * Installs help on the given broker argument, not on the broker field.
	 */
	@Override
	public void registerHelpId(DaliHelpBroker broker, Component component, String helpId)
	{
		broker.installUI(component, helpId);
	}

	/**
	 * Depends on the broker field, which createBroker sets during initialization.
	 */
	public void showHelp(String helpId)
	{
		getBroker().showHelp(this, helpId);
	}

	/**
	 * The scroll pane is wrapped by boxComponentWithJxLayer before it is added. Under the
	 * BorderLayout set in $initialize, an add with no constraint places it in the center.
	 */
	protected void addChildrenToTableauHautPanel()
	{
		if (!allComponentsCreated)
		{
			return;
		}
		add(SwingUtil.boxComponentWithJxLayer(tableauHautScrollPane));
	}

	protected void addChildrenToTableauHautScrollPane()
	{
		if (!allComponentsCreated)
		{
			return;
		}
		// The table becomes the viewport's view, so it scrolls inside the pane.
		tableauHautScrollPane.getViewport().add(operationUngroupedMeasurementTable);
	}

	protected void createBroker()
	{
		// The broker is built with a fixed help id and also stored in $objectMap under "broker".
		$objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
	}

	protected OperationMeasurementsUngroupedTableUIHandler createHandler()
	{
		return new OperationMeasurementsUngroupedTableUIHandler();
	}

	protected void createModel()
	{
		// The model is not created here; it is whatever the context holds for this class. The
		// binding below checks it for null before every use.
		$objectMap.put("model", model = getContextValue(OperationMeasurementsUngroupedTableUIModel.class));
	}

	protected void createOperationUngroupedMeasurementTable()
	{
		$objectMap.put("operationUngroupedMeasurementTable", operationUngroupedMeasurementTable = new SwingTable());
		operationUngroupedMeasurementTable.setName("operationUngroupedMeasurementTable");
	}

	protected void createTableBlockLayer()
	{
		$objectMap.put("tableBlockLayer", tableBlockLayer = new WaitBlockingLayerUI());
	}

	protected void createTableauHautScrollPane()
	{
		$objectMap.put("tableauHautScrollPane", tableauHautScrollPane = new JScrollPane());
		tableauHautScrollPane.setName("tableauHautScrollPane");
	}

	/**
	 * The flag is set first; otherwise both add-children calls and the binding apply step would
	 * return without doing anything.
	 */
	private void $completeSetup()
	{
		allComponentsCreated = true;
		if (log.isDebugEnabled())
		{
			log.debug(this);
		}
		addChildrenToTableauHautPanel();
		addChildrenToTableauHautScrollPane();
		// Applying every registered binding also processes it, so the block layer starts with the
		// model's current loading state.
		JAXXUtil.applyDataBinding(this, $bindings.keySet());
		// The titled border has an empty title here.
		setBorder(BorderFactory.createTitledBorder(""));
		// The blocking colour comes from the handler's configuration, so the handler must be able
		// to supply it by this point.
		tableBlockLayer.setBlockingColor(handler.getConfig().getColorBlockingLayer());
	}

	/**
	 * The order matters: createModel must run before the bindings are applied, and the scroll pane
	 * and table must exist before $completeSetup nests them.
	 */
	private void $initialize()
	{
		if (allComponentsCreated)
		{
			return;
		}
		if (log.isDebugEnabled())
		{
			log.debug(this);
		}
		handler.beforeInit(this);
		$objectMap.put("tableauHautPanel", tableauHautPanel);
		createModel();
		createBroker();
		createTableBlockLayer();
		createTableauHautScrollPane();
		createOperationUngroupedMeasurementTable();
		setName("tableauHautPanel");
		setLayout(new BorderLayout());
		// Tags the panel as an edition panel through a client property that other code can query.
		tableauHautPanel.putClientProperty("panelType", "edition");
		$registerDefaultBindings();
		$completeSetup();
		handler.afterInit(this);
	}

	/**
	 * The only default binding. Apply listens for "loading" on the model, process copies isLoading
	 * into the layer's block flag, and remove stops listening. Each step does nothing when no
	 * model was found in the context.
	 */
	private void $registerDefaultBindings()
	{
		registerDataBinding(new DefaultJAXXBinding(this, BINDING_TABLE_BLOCK_LAYER_BLOCK, true)
		{
			@Override
            public void applyDataBinding()
			{
				if (model != null)
				{
					model.addPropertyChangeListener("loading", this);
				}
			}

			@Override
            public void processDataBinding()
			{
				if (model != null)
				{
					// For example, when the model fires loading=true, this listener reprocesses
					// the binding and the layer blocks the table until loading turns false.
					tableBlockLayer.setBlock(model.isLoading());
				}
			}

			@Override
            public void removeDataBinding()
			{
				if (model != null)
				{
					model.removePropertyChangeListener("loading", this);
				}
			}
		});
	}
}
