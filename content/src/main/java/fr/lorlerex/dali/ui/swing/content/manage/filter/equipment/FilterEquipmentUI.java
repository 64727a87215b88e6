/*
 * Specializes the generic filter panel for sampling equipment: it supplies a
 * FilterElementEquipmentUI as the element editor and the SAMPLING_EQUIPMENT filter type id, and
 * registers itself in the JAXX object map under "filterUI". Every constructor passes its arguments
 * to the matching FilterUI constructor, then runs $initialize, which $completeSetup closes by
 * setting allComponentsCreated so the registration runs once per instance. Both create hooks
 * assign the inherited field and its object map entry together, so lookup by name and direct field
 * access give the same object.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.equipment;

import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.ui.swing.content.manage.filter.FilterUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.equipment.element.FilterElementEquipmentUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

import java.awt.LayoutManager;

import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Filter sampling equipment UI
 *
 */
public class FilterEquipmentUI extends FilterUI {
  /**
   * Compressed JAXX descriptor of this component, read only through $getJAXXObjectDescriptor; it
   * must stay in the format JAXXUtil decodes.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAJ1Sy0rDQBS9jbaKD0QFKYjgYz/5gK6ktpBSFNRCpasxuY1TknQ6M9F0I36Cn6B7l+78Dnf+gog/IE4yprUqKM5uzr3n3HO49+4ZilLAVo8mCRFxpFiIpLHbbh+c9tBVeyhdwbjqCzCvYIHVgXlvhEsFO51mSrc/6Ha1H/J+hNEndqUJc1INA5RniErBxiTDldI+GpUrCY9Frjoy9ZPqzeuLde1d3VoACdfupnSUzd9Y4yTTTbCYp2BFTzqndkAjX9sQLPK138UUqwZUyn0a4gAuYaYJJU6FFlOw/ffImUbGT7iC2S4LFIqWo6DRFYR1BYYoiEcDRmJG5IWeTtx+pLQYCWlEfSSGQnAQMx6meD0Davm/5XCeTSgpWDDNx0OOjo62nKYgaTLiaE0fxbh1ybTWAjQiCk7+7QiNSO7M/CYNClifWI1eOhkvfbyVQgeKItawgnLn+50c6pK5kPKXC0kFs+rb2urjw9N9PT8LeAfT1+6u5gIAAA==";

  private static final Log log = LogFactory.getLog(FilterEquipmentUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * False until $completeSetup runs; once true, $initialize returns at once.
   */
  private boolean allComponentsCreated;

  /**
   * Self reference published under "filterUI"; it is assigned while field initializers run, after
   * the superclass constructor has returned.
   */
  protected FilterEquipmentUI filterUI = this;

  /**
   * All constructors share one order: superclass constructor first, then $initialize, so self
   * registration happens after inherited state exists.
   */
  public FilterEquipmentUI(ApplicationUI applicationUI) {
    super(applicationUI);
    $initialize();
  }

  public FilterEquipmentUI() {
    super();
    $initialize();
  }

  public FilterEquipmentUI(JAXXContext context) {
    super(context);
    $initialize();
  }

  public FilterEquipmentUI(boolean isFocusable) {
    super(isFocusable);
    $initialize();
  }

  public FilterEquipmentUI(JAXXContext context, boolean isFocusable) {
    super(context, isFocusable);
    $initialize();
  }

  public FilterEquipmentUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public FilterEquipmentUI(JAXXContext context, LayoutManager layout) {
    super(context, layout);
    $initialize();
  }

  public FilterEquipmentUI(LayoutManager layout, boolean isFocusable) {
    super(layout, isFocusable);
    $initialize();
  }

  public FilterEquipmentUI(JAXXContext context, LayoutManager layout, boolean isFocusable) {
    super(context, layout, isFocusable);
    $initialize();
  }

  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // The string is decoded again on every call; nothing is cached here.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  @Override
  public FilterElementEquipmentUI getFilterElementUI() {
    // Narrowing cast that holds because createFilterElementUI stores a FilterElementEquipmentUI;
    // any other element type in the inherited field would throw ClassCastException.
    return (FilterElementEquipmentUI)super.getFilterElementUI();
  }

  @Override
  protected void createFilterElementUI() {
    // This panel is passed as the element editor's context, and the field and the
    // "filterElementUI" entry point to the same instance.
    $objectMap.put("filterElementUI", filterElementUI = new FilterElementEquipmentUI(this));
    filterElementUI.setName("filterElementUI");
  }

  @Override
  protected void createFilterTypeId() {
    // Stores the sampling equipment type id in both the inherited field and the "filterTypeId" map
    // entry.
    $objectMap.put("filterTypeId", filterTypeId = FilterTypeValues.SAMPLING_EQUIPMENT.getFilterTypeId());
  }

  private void $completeSetup() {
    // Set before logging so a repeated $initialize on this instance is a no-op.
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
    // Registers under the same key the element panel and other lookups use for the filter panel.
    $objectMap.put("filterUI", filterUI);
    setName("filterUI");
    $completeSetup();
  }
}
