/*
 * Declares a unit of measure that adds only a symbol string to the base referential contract.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

public interface UnitDTO extends BaseReferentialDTO {

    String PROPERTY_SYMBOL = "symbol";

    String getSymbol();

    void setSymbol(String symbol);
}
