/*
 * Adds the parameter and parameter group criteria to the base menu model. Each setter fires a
 * property change with the old and new value, so bound widgets and listeners follow. clear runs
 * the base clear first and then sets both criteria to null, which fires one change per criterion.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.parameter.menu;

import fr.lorlerex.dali.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterGroupDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIModel;

/**
 * Model of the parameters menu: the parameter (chosen by its code or its name), the group and the
 * status searched.
 */
public class ManageParametersMenuUIModel extends AbstractReferentialMenuUIModel<ParameterDTO> {

    public static final String PROPERTY_PARAMETER = "parameter";
    public static final String PROPERTY_PARAMETER_GROUP = "parameterGroup";

    private ParameterDTO parameter;

    private ParameterGroupDTO parameterGroup;

    public ParameterDTO getParameter() {
        return parameter;
    }

    public void setParameter(ParameterDTO parameter) {
        ParameterDTO oldValue = this.parameter;
        this.parameter = parameter;
        firePropertyChange(PROPERTY_PARAMETER, oldValue, parameter);
    }

    public ParameterGroupDTO getParameterGroup() {
        return parameterGroup;
    }

    public void setParameterGroup(ParameterGroupDTO parameterGroup) {
        ParameterGroupDTO oldValue = this.parameterGroup;
        this.parameterGroup = parameterGroup;
        firePropertyChange(PROPERTY_PARAMETER_GROUP, oldValue, parameterGroup);
    }

    @Override
    public void clear() {
        // The base criteria are reset before the two held here.
        super.clear();
        setParameter(null);
        setParameterGroup(null);
    }
}
