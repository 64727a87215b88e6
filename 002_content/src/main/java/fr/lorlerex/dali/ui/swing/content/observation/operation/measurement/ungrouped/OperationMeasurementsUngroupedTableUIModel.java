package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.ungrouped;

import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

/**
 * Model of the table of the sampling operations' own measurements. Its rows come with the
 * measurements of the sampling operations, which are not in this version yet.
 */
public class OperationMeasurementsUngroupedTableUIModel extends AbstractBeanUIModel {
}
