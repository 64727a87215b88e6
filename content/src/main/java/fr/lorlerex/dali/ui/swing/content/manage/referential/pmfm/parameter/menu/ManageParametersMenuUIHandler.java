/*
 * Fills and searches the parameters menu. loadData fetches all parameters into the code and label
 * combos and all parameter groups into the group combo. searchEntries passes the model's
 * parameter, group and status to the parameter search. afterInit sets the code combo's renderer
 * before the base initialisation runs, and the menu gives null as its filter type.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.parameter.menu;

import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterGroupDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIHandler;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import java.awt.Component;
import java.util.List;

/**
 * Handler of the parameters menu; the code combo shows the parameters by their code. It offers no
 * stored filter.
 */
public class ManageParametersMenuUIHandler extends AbstractReferentialMenuUIHandler<ParameterDTO, ManageParametersMenuUIModel, ManageParametersMenuUI> {

    @Override
    protected ManageParametersMenuUIModel newModel() {
        return new ManageParametersMenuUIModel();
    }

    @Override
    protected FilterTypeValues getFilterType() {
        return null;
    }

    @Override
    public void afterInit(ManageParametersMenuUI ui) {
        // The renderer swaps a ParameterDTO for its code before default drawing. Any other value,
        // including null for an empty choice, is drawn as it is.
        ui.getCodeCombo().setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, value instanceof ParameterDTO parameter ? parameter.getCode() : value,
                        index, isSelected, cellHasFocus);
            }
        });
        super.afterInit(ui);
    }

    @Override
    public void loadData() {
        // One fetched list serves both the code combo and the label combo, so the two offer the
        // same parameters.
        List<ParameterDTO> parameters = getReferentialService().getReferentials(ParameterDTO.class);
        ui.getCodeCombo().setData(parameters);
        ui.getLabelCombo().setData(parameters);
        ui.getParameterGroupCombo().setData(getReferentialService().getReferentials(ParameterGroupDTO.class));
    }

    @Override
    protected List<ParameterDTO> searchEntries() {
        // Each criterion is passed as it stands and may be null when unset, as it is after clear.
        return getReferentialService().searchParameters(getModel().getParameter(), getModel().getParameterGroup(), getModel().getStatus());
    }
}
