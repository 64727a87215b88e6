package fr.lorlerex.dali.service.synchro;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

import java.util.Date;

/**
 * What one synchronisation did: when, which one (the i18n key of its name), for whom, whether it
 * succeeded and its result or failure. Kept in the local data.
 */
public class SynchroLogEntry extends QuadrigeAbstractBean {

    /**
     * Fixed version so that entries already kept in the local data still deserialise after
     * compatible changes.
     */
    private static final long serialVersionUID = 1L;

    private Date date;

    /**
     * The i18n key of the synchronisation's name, not its translated text.
     */
    private String operation;

    private String user;

    /**
     * False until set, so an entry whose outcome was never recorded reads as a failure.
     */
    private boolean success;

    /**
     * The result text on success, the failure's text otherwise; null until set.
     */
    private String message;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
