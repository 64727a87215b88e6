package fr.lorlerex.dali.service;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

/**
 * Which entries of the referential a list offers, by their status: all of them, those in use (of the
 * server or created here), those of the server in use, or those created here.
 */
public enum StatusFilter {

    ALL,
    ACTIVE,
    NATIONAL_ACTIVE,
    LOCAL;

    /** Whether the entry is offered; an entry without status counts as created here. */
    public boolean accept(BaseReferentialDTO entry) {
        // An entry without a status gets the local code, so LOCAL and ACTIVE offer it and
        // NATIONAL_ACTIVE never does.
        String code = entry.getStatus() == null ? ReferentialService.STATUS_LOCAL : entry.getStatus().getCode();
        return switch (this) {
            case ALL -> true;
            // Every code but the disabled one passes, so entries created here count as in use too.
            case ACTIVE -> !ReferentialService.STATUS_DISABLE.equals(code);
            case NATIONAL_ACTIVE -> ReferentialService.STATUS_ENABLE.equals(code);
            case LOCAL -> ReferentialService.STATUS_LOCAL.equals(code);
        };
    }
}
