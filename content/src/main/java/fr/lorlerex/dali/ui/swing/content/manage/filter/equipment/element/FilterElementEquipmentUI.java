/*
 * Element editor of the sampling equipment filter: a FilterElementUI typed on SamplingEquipmentDTO
 * whose behaviour sits in a FilterElementEquipmentUIHandler. The handler is built by createHandler
 * while field initializers run, so a subclass can substitute its own by overriding that method.
 * $initialize calls handler.beforeInit, registers the component under "filterElementUI", marks
 * setup complete and finally calls handler.afterInit, so the handler sees the component before and
 * after registration. The allComponentsCreated guard keeps that sequence from running twice.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.equipment.element;

import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.FilterElementUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

import java.awt.LayoutManager;

import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * FilterElement sampling equipment UI
 */
public class FilterElementEquipmentUI extends FilterElementUI<SamplingEquipmentDTO> {

  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAI1Ry0rDQBS9DVZBEUFBCiL42N98QFdSW6gEBaVQyWpMpnVKMpnO3GjciJ/gJ+jepTu/w52/IOIPiJPEvlTQ2c09c86ce87DK1SNhu0ByzLUqSQRczzY63aPzgY8oH1uAi0UJRrKU3HA8WEpHM8Nwa7v5XT3i+42klglksspdt2DRUNXETfnnBPB5iwjMMY9GcP1TKV6pDo29Zvq3fubcxve3DsAmcrd2VW2/mJNNpnzwBEhwar96YK5EZN9a0ML2bd+l/NZI2LGHLKYD+EaFjyYV0xbMYKd/69caBT8TBGs9EREXDcjHtvnnTbBaU+j6Gl71xiySGAq0FxaExgkkuwjjJlkfY4lE/kwFSonIy9FsDUt2RzBnbZSNo+NmTxs0jhJehJFxYeqTu2YoOb/LOfYQmUttW+15IIF+rG+9vz08tgadQGfFD06c1sCAAA=";

  private static final Log log = LogFactory.getLog(FilterElementEquipmentUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Guard flag set by $completeSetup and checked first in $initialize.
   */
  private boolean allComponentsCreated;

  protected FilterElementEquipmentUI filterElementUI = this;

  /**
   * Assigned before any constructor body reaches $initialize, so beforeInit and afterInit always
   * run on this instance.
   */
  protected final FilterElementEquipmentUIHandler handler = createHandler();

  public FilterElementEquipmentUI(ApplicationUI applicationUI) {
    super(applicationUI);
    $initialize();
  }

  public FilterElementEquipmentUI() {
    super();
    $initialize();
  }

  public FilterElementEquipmentUI(JAXXContext context) {
    super(context);
    $initialize();
  }

  public FilterElementEquipmentUI(boolean isFocusable) {
    super(isFocusable);
    $initialize();
  }

  public FilterElementEquipmentUI(JAXXContext context, boolean isFocusable) {
    super(context, isFocusable);
    $initialize();
  }

  public FilterElementEquipmentUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public FilterElementEquipmentUI(JAXXContext context, LayoutManager layout) {
    super(context, layout);
    $initialize();
  }

  public FilterElementEquipmentUI(LayoutManager layout, boolean isFocusable) {
    super(layout, isFocusable);
    $initialize();
  }

  public FilterElementEquipmentUI(JAXXContext context, LayoutManager layout, boolean isFocusable) {
    super(context, layout, isFocusable);
    $initialize();
  }

  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the compressed descriptor on each call without caching.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  @Override
  public FilterElementEquipmentUIHandler getHandler() {
    // Overrides to narrow the return type to the equipment handler built at construction.
    return handler;
  }

  protected FilterElementEquipmentUIHandler createHandler() {
    // Runs from the handler field initializer, so an override executes before any subclass field
    // is initialized and must not depend on one.
    return new FilterElementEquipmentUIHandler();
  }

  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
  }

  private void $initialize() {
    if (allComponentsCreated) {
      // all componenets are already build
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // The handler receives the component before it is named or registered.
    handler.beforeInit(this);
    $objectMap.put("filterElementUI", filterElementUI);
    setName("filterElementUI");
    $completeSetup();
    // Runs last, after allComponentsCreated is true, so the handler works on a fully registered
    // component.
    handler.afterInit(this);
  }
}
