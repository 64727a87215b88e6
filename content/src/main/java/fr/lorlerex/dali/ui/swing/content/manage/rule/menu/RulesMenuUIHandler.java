/*
 * Fills and dresses the search menu: beforeInit stores a fresh RulesMenuUIModel in the UI context
 * for RulesMenuUI.createModel to read, and afterInit, once the components exist, sets the combo
 * renderers and loads the stored rule lists and programs.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule.menu;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.configuration.control.RuleListDTO;
import fr.lorlerex.dali.ui.swing.content.manage.rule.RulesUI;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import java.awt.Component;
import java.util.function.Function;

/**
 * Handler of the search menu of the control rules screen: the stored rule lists by code, and the
 * stored programs.
 */
public class RulesMenuUIHandler extends AbstractDaliUIHandler<RulesMenuUIModel, RulesMenuUI> {

    @Override
    public void beforeInit(RulesMenuUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new RulesMenuUIModel());
    }

    @Override
    public void afterInit(RulesMenuUI ui) {
        initUI(ui);
        // Rule lists show their code alone; programs show code and name, so a program with code P1
        // and name Rivers reads P1 - Rivers.
        ui.getRuleListCombo().setRenderer(renderer(RuleListDTO.class, RuleListDTO::getCode));
        ui.getProgramCombo().setRenderer(renderer(ProgramDTO.class, program -> program.getCode() + " - " + program.getName()));
        reloadRuleLists();
    }

    /** Offers the stored rule lists and programs again (after a save). */
    public void reloadRuleLists() {
        // Each combo receives the full list from its service, with no filtering here.
        ui.getRuleListCombo().setData(getContext().getControlRuleService().getRuleLists());
        ui.getProgramCombo().setData(getContext().getProgramStrategyService().getPrograms());
    }

    /** The control rules screen that holds this menu. */
    public RulesUI getRulesUI() {
        // Looks up the parent screen under the ApplicationUIUtil.PARENT_UI name in this UI's
        // context.
        return ui.getContextValue(RulesUI.class, ApplicationUIUtil.PARENT_UI);
    }

    /**
     * Values of type B go through the text function; anything else, null included, is handed to
     * the default renderer unchanged.
     */
    private static <B> DefaultListCellRenderer renderer(Class<B> type, Function<B, String> text) {
        return new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                                                          boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, type.isInstance(value) ? text.apply(type.cast(value)) : value,
                        index, isSelected, cellHasFocus);
            }
        };
    }
}
