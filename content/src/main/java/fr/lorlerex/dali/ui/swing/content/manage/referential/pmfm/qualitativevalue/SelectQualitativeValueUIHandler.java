/*
 * Wires the qualitative values dialog to its model. beforeInit creates the model and places it in
 * the UI context, and afterInit binds the double list and adds three model listeners. A change of
 * available values resets the double list's universe. A change of selected values refreshes both
 * the double list and the plain list. A change of the editable flag switches the shown card and
 * the validate action. valid records confirmation and closes the dialog; cancel only closes it.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.qualitativevalue;

import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;

import java.util.Vector;

/**
 * Handler of the qualitative values dialog: an editable choice is made in the double list (its
 * moves are written to the model's selected values), a fixed one is only listed.
 */
public class SelectQualitativeValueUIHandler extends AbstractDaliUIHandler<SelectQualitativeValueUIModel, SelectQualitativeValueUI> {

    /**
     * Names of the two cards of the values panel: the plain read-only list and the editable double
     * list.
     */
    private static final String LIST_CARD = "qualitativeValuesList";
    private static final String DOUBLE_LIST_CARD = "qualitativeValuesDoubleList";

    @Override
    public void beforeInit(SelectQualitativeValueUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new SelectQualitativeValueUIModel());
    }

    @Override
    public void afterInit(SelectQualitativeValueUI ui) {
        initUI(ui);
        ExtendedBeanDoubleList<QualitativeValueDTO> doubleList = ui.getAssociatedQualitativeValuesDoubleList();
        doubleList.setProperty(SelectQualitativeValueUIModel.PROPERTY_SELECTED_VALUES);
        getModel().addPropertyChangeListener(SelectQualitativeValueUIModel.PROPERTY_AVAILABLE_VALUES,
                event -> doubleList.setUniverse(getModel().getAvailableValues()));
        // Both views are refreshed together, so the read-only list always shows what the double
        // list has selected. JList.setListData takes a Vector, hence the copy.
        getModel().addPropertyChangeListener(SelectQualitativeValueUIModel.PROPERTY_SELECTED_VALUES, event -> {
            doubleList.setSelected(getModel().getSelectedValues());
            ui.getAssociatedQualitativeValuesList().setListData(new Vector<>(getModel().getSelectedValues()));
        });
        getModel().addPropertyChangeListener(SelectQualitativeValueUIModel.PROPERTY_EDITABLE, event -> showCard());
        // The listener reacts only to later changes, so the card is chosen once here from the
        // current flag; a new model is not editable and shows the plain list.
        showCard();
    }

    private void showCard() {
        // Editable shows the double list and enables validate; not editable shows the plain list
        // and disables validate.
        ui.getAssociatedQualitativeValuesPanelLayout().setSelected(getModel().isEditable() ? DOUBLE_LIST_CARD : LIST_CARD);
        ui.getActionValidate().setEnabled(getModel().isEditable());
    }

    /** Keeps the choice and closes the dialog. */
    public void valid() {
        // Confirmation follows the editable flag. If valid is reached while the dialog is
        // read-only, confirmed is set to false.
        getModel().setConfirmed(getModel().isEditable());
        ui.dispose();
    }

    public void cancel() {
        // confirmed is left as it was.
        ui.dispose();
    }
}
