package fr.lorlerex.dali.ui.swing.content.manage.program.menu;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.ui.swing.content.manage.program.ProgramsUI;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import java.awt.Component;
import java.util.function.Function;

/**
 * Handler of the search menu of the programs screen: the stored programs by code or by name, and
 * the stored program filters.
 */
public class ProgramsMenuUIHandler extends AbstractDaliUIHandler<ProgramsMenuUIModel, ProgramsMenuUI> {

    @Override
    public void beforeInit(ProgramsMenuUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ProgramsMenuUIModel());
    }

    @Override
    public void afterInit(ProgramsMenuUI ui) {
        initUI(ui);
        ui.getProgramCodeCombo().setRenderer(renderer(ProgramDTO::getCode));
        ui.getProgramMnemonicCombo().setRenderer(renderer(ProgramDTO::getName));
        ui.getApplyFilterUI().getHandler().init(FilterTypeValues.PROGRAM);
        reloadPrograms();
    }

    /** Offers the stored programs again (after a save). */
    public void reloadPrograms() {
        ui.getProgramCodeCombo().setData(getContext().getProgramStrategyService().getPrograms());
        ui.getProgramMnemonicCombo().setData(getContext().getProgramStrategyService().getPrograms());
    }

    /** The programs screen that holds this menu, or null when another screen holds it. */
    public ProgramsUI getProgramsUI() {
        return ui.getContextValue(ProgramsUI.class, ApplicationUIUtil.PARENT_UI);
    }

    private static DefaultListCellRenderer renderer(Function<ProgramDTO, String> text) {
        return new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                                                          boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, value instanceof ProgramDTO program ? text.apply(program) : value,
                        index, isSelected, cellHasFocus);
            }
        };
    }
}
