/*
 * Narrows the context to the program's own context, reads the configuration through it, and keeps
 * a model's valid flag in step with a validator.
 */
package fr.lorlerex.dali.ui.swing.util;

import fr.lorlerex.dali.ui.swing.DaliConfiguration;
import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;
import jaxx.runtime.validator.swing.SwingValidator;

/**
 * Base of the program's handlers.
 */
public abstract class AbstractDaliUIHandler<M, UI extends DaliUI<M, ?>> extends AbstractApplicationUIHandler<M, UI> {

    @Override
    public DaliUIContext getContext() {
        // Holds only if the context given to this handler is a DaliUIContext; any other kind
        // throws ClassCastException.
        return (DaliUIContext) super.getContext();
    }

    public DaliConfiguration getConfig() {
        return getContext().getConfiguration();
    }

    /** Validates the model with the validator, whose verdict the model's valid state follows. */
    protected void listenValidatorValid(SwingValidator<M> validator, AbstractBeanUIModel model) {
        validator.addPropertyChangeListener("valid", event -> model.setValid(validator.isValid()));
        validator.setBean(getModel());
        // Set once more by hand, because the listener hears only later changes of the verdict.
        model.setValid(validator.isValid());
    }
}
