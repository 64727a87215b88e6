/*
 * Holds the state of the qualitative values dialog as bean properties. Setting the available
 * values, the selected values or the editable flag fires a property change, which the dialog's
 * handler listens to. confirmed is set without any event, so no listener learns of it.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.qualitativevalue;

import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of the qualitative values dialog: the values that can be chosen, those chosen, whether
 * the choice can be changed (else the chosen values are only listed), and whether the user
 * validated it.
 */
public class SelectQualitativeValueUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_AVAILABLE_VALUES = "availableValues";
    public static final String PROPERTY_SELECTED_VALUES = "selectedValues";
    public static final String PROPERTY_EDITABLE = "editable";

    /**
     * Starts as an empty list, so it reads as non-null until a setter gives null.
     */
    private List<QualitativeValueDTO> availableValues = new ArrayList<>();

    private List<QualitativeValueDTO> selectedValues = new ArrayList<>();

    /**
     * False on a new model, so the dialog starts read-only until setEditable(true) is called.
     */
    private boolean editable;

    /**
     * False until the dialog's validation sets it.
     */
    private boolean confirmed;

    public List<QualitativeValueDTO> getAvailableValues() {
        return availableValues;
    }

    public void setAvailableValues(List<QualitativeValueDTO> availableValues) {
        List<QualitativeValueDTO> oldValue = this.availableValues;
        // The caller's list itself becomes the model's list; no copy is made here.
        this.availableValues = availableValues;
        firePropertyChange(PROPERTY_AVAILABLE_VALUES, oldValue, availableValues);
    }

    public List<QualitativeValueDTO> getSelectedValues() {
        return selectedValues;
    }

    public void setSelectedValues(List<QualitativeValueDTO> selectedValues) {
        List<QualitativeValueDTO> oldValue = this.selectedValues;
        // The old list is kept only to pass it to the change event.
        this.selectedValues = selectedValues;
        firePropertyChange(PROPERTY_SELECTED_VALUES, oldValue, selectedValues);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        boolean oldValue = this.editable;
        this.editable = editable;
        firePropertyChange(PROPERTY_EDITABLE, oldValue, editable);
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        // Unlike the other setters, this one fires no property change.
        this.confirmed = confirmed;
    }
}
