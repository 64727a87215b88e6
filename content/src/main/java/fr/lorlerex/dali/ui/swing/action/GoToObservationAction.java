/*
 * Guards the change to DaliScreen.OBSERVATION: prepareAction stops it, with an information
 * message, unless the context holds a selected survey id that the observation service still
 * resolves to a survey.
 */
package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

import static org.nuiton.i18n.I18n.t;

/**
 * Shows the observation screen, on the survey selected last; without one, says so and stays.
 */
public class GoToObservationAction extends AbstractChangeScreenAction {

    public GoToObservationAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, DaliScreen.OBSERVATION);
    }

    @Override
    public boolean prepareAction() {
        DaliUIContext context = (DaliUIContext) getContext();
        Integer id = context.getSelectedSurveyId();
        // The null test comes first so getSurvey is never called with a null id; an id whose
        // survey is gone is refused the same way.
        if (id == null || context.getObservationService().getSurvey(id) == null) {
            context.showInformationMessage(t("dali.main.menu.observation"), t("dali.observation.noSurveySelected"));
            return false;
        }
        // Reset before the base preparation because showScreen reads getObservationTabIndex when
        // it builds the ObservationUI, so the screen always opens on the first tab.
        context.setObservationTabIndex(0);
        return super.prepareAction();
    }
}
