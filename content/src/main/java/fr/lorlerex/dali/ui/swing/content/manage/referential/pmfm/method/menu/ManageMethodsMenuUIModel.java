/*
 * Holds the method criterion of the methods menu next to the inherited criteria. Each change of it
 * is published as a bound property under PROPERTY_METHOD.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.method.menu;

import fr.lorlerex.dali.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIModel;

/**
 * Model of the methods menu: the method and the status searched.
 */
public class ManageMethodsMenuUIModel extends AbstractReferentialMenuUIModel<MethodDTO> {

    public static final String PROPERTY_METHOD = "method";

    private MethodDTO method;

    public MethodDTO getMethod() {
        return method;
    }

    public void setMethod(MethodDTO method) {
        MethodDTO oldValue = this.method;
        this.method = method;
        firePropertyChange(PROPERTY_METHOD, oldValue, method);
    }

    @Override
    public void clear() {
        // The inherited criteria are reset first. Then the method goes back to null through its
        // setter, so listeners see the change.
        super.clear();
        setMethod(null);
    }
}
