/*
 * Wraps a campaign bean as an editable table row. Two binders copy properties between a
 * CampaignDTO and the row in each direction, and newBean returns a new campaign from the bean
 * factory for the base row model. Every CampaignDTO accessor reads or writes the wrapped
 * delegateObject, so edits in the table land directly on that bean. isDatesValid adds the
 * date-order rule that the table handler folds into row validity.
 */
package fr.lorlerex.dali.ui.swing.content.manage.campaign.table;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

import java.util.Date;

/**
 * A row of the campaigns table: a campaign.
 */
public class CampaignsTableRowModel extends AbstractDaliRowUIModel<CampaignDTO, CampaignsTableRowModel> implements CampaignDTO {

    /**
     * Shared by all rows; copies CampaignDTO properties into a row.
     */
    private static final Binder<CampaignDTO, CampaignsTableRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(CampaignDTO.class, CampaignsTableRowModel.class);

    /**
     * The reverse direction, from a row to a CampaignDTO.
     */
    private static final Binder<CampaignsTableRowModel, CampaignDTO> TO_BEAN_BINDER = BinderFactory.newBinder(CampaignsTableRowModel.class, CampaignDTO.class);

    public CampaignsTableRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected CampaignDTO newBean() {
        return DaliBeanFactory.newCampaignDTO();
    }

    /** False when the campaign ends before it starts. */
    public boolean isDatesValid() {
        // A missing date on either side counts as valid, since the mandatory start date is checked
        // through its column. An end one day before the start gives false; an end equal to the
        // start gives true, because before is strict.
        return getStartDate() == null || getEndDate() == null || !getEndDate().before(getStartDate());
    }

    @Override
    public String getName() {
        return delegateObject.getName();
    }

    @Override
    public void setName(String name) {
        delegateObject.setName(name);
    }

    @Override
    public StatusDTO getStatus() {
        return delegateObject.getStatus();
    }

    @Override
    public void setStatus(StatusDTO status) {
        delegateObject.setStatus(status);
    }

    @Override
    public boolean isDirty() {
        // The dirty flag lives on the wrapped bean; the table handler sets it on edits, and
        // DeleteCampaignAction reads it to recompute the modify state.
        return delegateObject.isDirty();
    }

    @Override
    public void setDirty(boolean dirty) {
        delegateObject.setDirty(dirty);
    }

    @Override
    public boolean isReadOnly() {
        return delegateObject.isReadOnly();
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        delegateObject.setReadOnly(readOnly);
    }

    @Override
    public Date getStartDate() {
        return delegateObject.getStartDate();
    }

    @Override
    public void setStartDate(Date startDate) {
        delegateObject.setStartDate(startDate);
    }

    @Override
    public Date getEndDate() {
        return delegateObject.getEndDate();
    }

    @Override
    public void setEndDate(Date endDate) {
        delegateObject.setEndDate(endDate);
    }

    @Override
    public String getSismerLink() {
        return delegateObject.getSismerLink();
    }

    @Override
    public void setSismerLink(String sismerLink) {
        delegateObject.setSismerLink(sismerLink);
    }

    @Override
    public String getComment() {
        return delegateObject.getComment();
    }

    @Override
    public void setComment(String comment) {
        delegateObject.setComment(comment);
    }

    @Override
    public PersonDTO getManager() {
        return delegateObject.getManager();
    }

    @Override
    public void setManager(PersonDTO manager) {
        delegateObject.setManager(manager);
    }
}
