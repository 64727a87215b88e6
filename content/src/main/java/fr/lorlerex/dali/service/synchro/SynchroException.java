package fr.lorlerex.dali.service.synchro;

/**
 * A synchronisation that could not be done, with the message that tells the user why; the status is
 * the HTTP status that the server answered (0 when it gave none).
 */
public class SynchroException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * The HTTP status the server answered; 0 when the failure came before or without an answer.
     */
    private final int status;

    public SynchroException(String message) {
        this(message, 0, null);
    }

    public SynchroException(String message, int status, Throwable cause) {
        super(message, cause);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
