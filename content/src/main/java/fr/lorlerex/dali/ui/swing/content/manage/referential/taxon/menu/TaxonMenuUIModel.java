/*
 * Holds the taxon name and taxonomic level typed in the taxa menu. Each setter fires a change
 * event named by its PROPERTY_ constant, with the old and new values. clear resets the inherited
 * criteria before nulling both fields.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.taxon.menu;

import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.dto.referential.TaxonomicLevelDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIModel;

/**
 * Model of the taxa menu: the name and taxonomic level searched.
 */
public class TaxonMenuUIModel extends AbstractReferentialMenuUIModel<TaxonDTO> {

    /**
     * A listener registered for "name" or "level" hears the matching setter below.
     */
    public static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_LEVEL = "level";

    private String name;

    private TaxonomicLevelDTO level;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    public TaxonomicLevelDTO getLevel() {
        return level;
    }

    public void setLevel(TaxonomicLevelDTO level) {
        TaxonomicLevelDTO oldValue = this.level;
        this.level = level;
        firePropertyChange(PROPERTY_LEVEL, oldValue, level);
    }

    @Override
    public void clear() {
        super.clear();
        setName(null);
        setLevel(null);
    }
}
