/*
 * Specializes the generic filter panel for analysis instruments: it supplies a
 * FilterElementInstrumentUI as element editor and the ANALYSIS_INSTRUMENT filter type id, and
 * registers itself under "filterUI" in the JAXX object map. Each constructor delegates to the
 * matching FilterUI constructor and then calls $initialize, whose early return on
 * allComponentsCreated keeps registration to one pass per instance; $completeSetup sets that flag.
 * The create hooks update each inherited field together with its map entry, so name lookup and
 * field access agree.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.instrument;

import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.ui.swing.content.manage.filter.FilterUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.instrument.element.FilterElementInstrumentUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

import java.awt.LayoutManager;

import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Filter analysis instrument UI
 *
 */
public class FilterInstrumentUI extends FilterUI {
  /**
   * Compressed JAXX descriptor of this panel, used only by $getJAXXObjectDescriptor.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAJ2Sz0rDQBDGp9FW8Q+ighRE8M998wA9SbUQCQpqoZDTmmzjliRddyeaXsRH8BH07tGbz+HNVxDxBcRN0ia2Cop7nJnvt9/HzMMrVJWErR5NEiLjCHnIyMFup3N01mMu7jHlSi6wLyF/FQMMB+a9oq4Qdhw7lZtDudnsh6IfseiLumHDnMJBwNQ5Y4iwMa5wlTJPinYjEbEcUQtTP1Hv3t+MW+/m3gBIhHY3paNs/qYqk0zbYHAPYUX/dEnNgEa+tiF55Gu/i2mtGVClDmnILuAaZmyoCSo1DGH775EzRqZPBMJslwfIZNtCsLuS8K5kIZPEowEnMSfqSv9O3H6EGkZCGlGfkVxCeKRQxmHaaGUVqyi0LSGyP2oIC/n46UAwS4dbTnOQNBuxNNVnshxdykf3A5ZDEJz/e2I5ZehtyJywKGF9bD168aRcfLmZigNVGesyQt35fivHupVfSX3iSlJg1v1YW31+enlsjU4DPgH+10o66gIAAA==";

  private static final Log log = LogFactory.getLog(FilterInstrumentUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Becomes true in $completeSetup; $initialize exits immediately when it is set.
   */
  private boolean allComponentsCreated;

  /**
   * Self reference put in the object map by $initialize; set during field initialization, after
   * the superclass constructor completes.
   */
  protected FilterInstrumentUI filterUI = this;

  /**
   * Every constructor calls its superclass counterpart and only then $initialize, so inherited
   * state exists before self registration.
   */
  public FilterInstrumentUI(ApplicationUI applicationUI) {
    super(applicationUI);
    $initialize();
  }

  public FilterInstrumentUI() {
    super();
    $initialize();
  }

  public FilterInstrumentUI(JAXXContext context) {
    super(context);
    $initialize();
  }

  public FilterInstrumentUI(boolean isFocusable) {
    super(isFocusable);
    $initialize();
  }

  public FilterInstrumentUI(JAXXContext context, boolean isFocusable) {
    super(context, isFocusable);
    $initialize();
  }

  public FilterInstrumentUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public FilterInstrumentUI(JAXXContext context, LayoutManager layout) {
    super(context, layout);
    $initialize();
  }

  public FilterInstrumentUI(LayoutManager layout, boolean isFocusable) {
    super(layout, isFocusable);
    $initialize();
  }

  public FilterInstrumentUI(JAXXContext context, LayoutManager layout, boolean isFocusable) {
    super(context, layout, isFocusable);
    $initialize();
  }

  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // A fresh decode happens on each call.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  @Override
  public FilterElementInstrumentUI getFilterElementUI() {
    // The cast relies on createFilterElementUI storing a FilterElementInstrumentUI; a different
    // element type in the inherited field would raise ClassCastException.
    return (FilterElementInstrumentUI)super.getFilterElementUI();
  }

  @Override
  protected void createFilterElementUI() {
    // Gives the element editor this panel as context and keeps field and "filterElementUI" entry
    // on one instance.
    $objectMap.put("filterElementUI", filterElementUI = new FilterElementInstrumentUI(this));
    filterElementUI.setName("filterElementUI");
  }

  @Override
  protected void createFilterTypeId() {
    // Writes the analysis instrument type id to the inherited field and to the "filterTypeId"
    // entry together.
    $objectMap.put("filterTypeId", filterTypeId = FilterTypeValues.ANALYSIS_INSTRUMENT.getFilterTypeId());
  }

  private void $completeSetup() {
    // Setting the flag here makes a second $initialize call on this instance return at once.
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
    // Publishes the panel under the same "filterUI" key the equipment filter uses.
    $objectMap.put("filterUI", filterUI);
    setName("filterUI");
    $completeSetup();
  }
}
