/*
 * Checks that the sampling-operations table follows the survey selection on the home screen. setUp
 * stores a survey holding one operation named "1" and a blank second survey, starts the UI and
 * searches so both are listed; tests treat row 0 as the survey with the operation and row 1 as the
 * blank one. The add-operation dialog is answered by the onDialog callback set before New is
 * clicked. Saving goes through the home Save button, and results are read back from the data
 * store.
 */
package fr.lorlerex.dali.ui.swing.content.home;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.ui.swing.TestDaliUIContext;
import fr.lorlerex.dali.ui.swing.content.home.operation.OperationsTableModel;
import fr.lorlerex.dali.ui.swing.content.home.operation.OperationsTableUI;
import fr.lorlerex.dali.ui.swing.content.home.operation.OperationsTableUIModel;
import fr.lorlerex.dali.ui.swing.content.home.operation.add.AddOperationTableUI;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.time.LocalDate;
import java.util.List;

import static fr.lorlerex.dali.ui.swing.TestDaliUIContext.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The sampling operations of the selected survey on the home screen.
 */
public class OperationsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestDaliUIContext context;

    private HomeUI home;

    private OperationsTableUI operations;

    private SurveyDTO survey;

    @Before
    public void setUp() throws Exception {
        context = new TestDaliUIContext(folder.getRoot());
        survey = DaliBeanFactory.newSurveyDTO();
        survey.setName("with operations");
        survey.setDate(LocalDate.of(2020, 1, 1));
        survey.setProgram(DaliBeanFactory.newProgramDTO());
        survey.setLocation(DaliBeanFactory.newLocationDTO());
        SamplingOperationDTO operation = DaliBeanFactory.newSamplingOperationDTO();
        operation.setName("1");
        survey.addSamplingOperations(operation);
        context.getDataStore().save(SurveyDTO.class, survey);
        // The blank survey provides a row without operations, used to switch the selection away
        // and back.
        context.getDataStore().save(SurveyDTO.class, DaliBeanFactory.newSurveyDTO());
        home = (HomeUI) context.start().getHandler().getScreenUI();
        operations = home.getOperationsTableUI();
        // Searching here means every test starts with both surveys already in the table.
        context.click(home.getSearchButton());
    }

    /**
     * The selection is cleared first so it ends up exactly the given rows. select(0) selects only
     * row 0, and select() with no rows leaves nothing selected.
     */
    private void select(int... rows) throws Exception {
        onEdt(() -> {
            home.getSurveysTableUI().getSurveysTable().clearSelection();
            for (int row : rows) {
                home.getSurveysTableUI().getSurveysTable().addRowSelectionInterval(row, row);
            }
            return null;
        });
    }

    /**
     * Reads the operations of the stored copy, looked up by the survey's id, so assertions see
     * what was saved rather than what the screen holds.
     */
    private List<String> storedOperationNames() {
        return context.getDataStore().get(SurveyDTO.class, survey.getId()).getSamplingOperations().stream()
                .map(SamplingOperationDTO::getName).toList();
    }

    /**
     * Row 0 lists its one operation, while the blank survey and an empty selection both show none.
     * With no survey selected, New is disabled.
     */
    @Test
    public void selectingASurveyListsItsOperations() throws Exception {
        OperationsTableUIModel model = operations.getModel();
        select(0);
        assertEquals(List.of("1"), model.getRows().stream().map(SamplingOperationDTO::getName).toList());
        select(1);
        assertEquals(0, model.getRowCount());
        select();
        assertEquals(0, model.getRowCount());
        assertFalse(operations.getNewButton().isEnabled());
    }

    /**
     * The dialog asks for 2 operations sharing a comment, so "2" and "3" follow "1", and the third
     * row carries "shared". Row 0 gets depth 12.5 and is duplicated, giving 1,2,3 and a copy of 1.
     * Deleting row 1 removes "2", so after Save the stored order is 1,3,1 and the first stored
     * operation keeps the depth.
     */
    @Test
    public void addEditDuplicateDeleteAndSaveWithTheSurvey() throws Exception {
        select(0);
        context.onDialog = dialog -> {
            AddOperationTableUI add = (AddOperationTableUI) dialog;
            add.getModel().setNbOperation(2);
            add.getHandler().getSharedValues().setComment("shared");
            add.getHandler().valid();
        };
        context.click(operations.getNewButton());
        OperationsTableUIModel model = operations.getModel();
        assertEquals(List.of("1", "2", "3"), model.getRows().stream().map(SamplingOperationDTO::getName).toList());
        assertEquals("shared", model.getRows().get(2).getComment());
        onEdt(() -> {
            OperationsTableModel table = (OperationsTableModel) operations.getOperationsTable().getModel();
            table.setValueAt(12.5, 0, table.getColumns().indexOf(OperationsTableModel.DEPTH));
            operations.getOperationsTable().setRowSelectionInterval(0, 0);
            return null;
        });
        context.click(operations.getDuplicateButton());
        onEdt(() -> {
            operations.getOperationsTable().setRowSelectionInterval(1, 1);
            return null;
        });
        context.click(operations.getDeleteButton());
        context.click(home.getSaveButton());
        assertEquals(List.of("1", "3", "1"), storedOperationNames());
        assertEquals(12.5, context.getDataStore().get(SurveyDTO.class, survey.getId()).getSamplingOperations()
                .iterator().next().getDepth(), 0);
    }

    /**
     * The comment is set on the operation bean itself. Switching to the blank survey and back must
     * neither lose the edit nor mark that other survey dirty, and Save must write "seen".
     */
    @Test
    public void editedOperationsStayWithTheirSurvey() throws Exception {
        select(0);
        onEdt(() -> {
            operations.getModel().getRows().get(0).setComment("seen");
            return null;
        });
        select(1);
        select(0);
        assertFalse(home.getSurveysTableUI().getModel().getRows().get(1).isDirty());
        assertTrue(home.getSaveButton().isEnabled());
        context.click(home.getSaveButton());
        assertEquals("seen", context.getDataStore().get(SurveyDTO.class, survey.getId()).getSamplingOperations()
                .iterator().next().getComment());
    }

    /**
     * Confirming the dialog without changes adds one operation each time: "2", then "3". Deleting
     * row 1 frees "2", and the next add takes it, giving 1,3,2 rather than a new "4".
     */
    @Test
    public void addedOperationTakesAFreeNumber() throws Exception {
        select(0);
        context.onDialog = dialog -> ((AddOperationTableUI) dialog).getHandler().valid();
        context.click(operations.getNewButton());
        context.click(operations.getNewButton());
        onEdt(() -> {
            operations.getOperationsTable().setRowSelectionInterval(1, 1);
            return null;
        });
        context.click(operations.getDeleteButton());
        context.click(operations.getNewButton());
        assertEquals(List.of("1", "3", "2"), operations.getModel().getRows().stream().map(SamplingOperationDTO::getName).toList());
    }

    /**
     * Zero operations makes the add dialog invalid and disables its confirm button, so cancelling
     * leaves the one existing row. A blank name makes the whole screen invalid; clicking Save must
     * still leave only "1" in the store.
     */
    @Test
    public void operationWithoutMnemonicBlocksSaveAndAddNeedsANumber() throws Exception {
        select(0);
        context.onDialog = dialog -> {
            AddOperationTableUI add = (AddOperationTableUI) dialog;
            add.getModel().setNbOperation(0);
            assertFalse(add.getModel().isValid());
            assertFalse(add.getValidButton().isEnabled());
            add.getHandler().cancel();
        };
        context.click(operations.getNewButton());
        assertEquals(1, operations.getModel().getRowCount());
        onEdt(() -> {
            operations.getModel().getRows().get(0).setName(" ");
            return null;
        });
        assertFalse(home.getModel().isValid());
        context.click(home.getSaveButton());
        assertEquals(List.of("1"), storedOperationNames());
        // Either Save was disabled, or no message was recorded.
        assertTrue(context.messages.isEmpty() || !home.getSaveButton().isEnabled());
    }
}
