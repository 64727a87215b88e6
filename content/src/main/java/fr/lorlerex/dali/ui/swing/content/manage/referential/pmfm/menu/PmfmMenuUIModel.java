/*
 * Holds the PMFM search criteria beyond the inherited ones: a free-text name and five referential
 * objects. Each setter stores the new value and then fires a change carrying the old and new value
 * under its PROPERTY_ name. clear resets the inherited criteria and then sets each of the six back
 * to null through its setter, so listeners hear every reset.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.menu;

import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIModel;

/**
 * Model of the PMFM menu: the name, parameter, matrix, fraction, method, unit and status searched.
 */
public class PmfmMenuUIModel extends AbstractReferentialMenuUIModel<PmfmDTO> {

    /**
     * The names the setters fire under. Listeners must use the same strings, so renaming one
     * changes what they have to listen for.
     */
    public static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_PARAMETER = "parameter";
    public static final String PROPERTY_MATRIX = "matrix";
    public static final String PROPERTY_FRACTION = "fraction";
    public static final String PROPERTY_METHOD = "method";
    public static final String PROPERTY_UNIT = "unit";

    /**
     * The only text criterion. The other five hold referential objects of the kinds the menu
     * handler loads into its combos.
     */
    private String name;

    private ParameterDTO parameter;

    private MatrixDTO matrix;

    private FractionDTO fraction;

    private MethodDTO method;

    private UnitDTO unit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // The old value is read before the field is overwritten, so the event can carry both the
        // old and the new value. The other five setters follow the same order.
        String oldValue = this.name;
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    public ParameterDTO getParameter() {
        return parameter;
    }

    public void setParameter(ParameterDTO parameter) {
        // Same pattern as setName, under PROPERTY_PARAMETER.
        ParameterDTO oldValue = this.parameter;
        this.parameter = parameter;
        firePropertyChange(PROPERTY_PARAMETER, oldValue, parameter);
    }

    public MatrixDTO getMatrix() {
        return matrix;
    }

    public void setMatrix(MatrixDTO matrix) {
        MatrixDTO oldValue = this.matrix;
        this.matrix = matrix;
        firePropertyChange(PROPERTY_MATRIX, oldValue, matrix);
    }

    public FractionDTO getFraction() {
        return fraction;
    }

    public void setFraction(FractionDTO fraction) {
        FractionDTO oldValue = this.fraction;
        this.fraction = fraction;
        firePropertyChange(PROPERTY_FRACTION, oldValue, fraction);
    }

    public MethodDTO getMethod() {
        return method;
    }

    public void setMethod(MethodDTO method) {
        MethodDTO oldValue = this.method;
        this.method = method;
        firePropertyChange(PROPERTY_METHOD, oldValue, method);
    }

    public UnitDTO getUnit() {
        return unit;
    }

    public void setUnit(UnitDTO unit) {
        UnitDTO oldValue = this.unit;
        this.unit = unit;
        firePropertyChange(PROPERTY_UNIT, oldValue, unit);
    }

    @Override
    public void clear() {
        // The inherited criteria are reset before this class's own.
        super.clear();
        // Each setter fires its own change. A single clear can therefore emit one event per
        // criterion, six in all from this class.
        setName(null);
        setParameter(null);
        setMatrix(null);
        setFraction(null);
        setMethod(null);
        setUnit(null);
    }
}
