package fr.lorlerex.dali.ui.swing.content.extraction.list.external;

import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Model of the dialog choosing the file of an extraction's definition: its name (relative to the
 * user's home directory unless absolute), for an export the contact address written in it
 * (optional), and whether the user confirmed.
 */
public class ExternalChooseUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_EMAIL = "email";
    public static final String PROPERTY_FILE_NAME = "fileName";
    public static final String PROPERTY_EXPORT = "export";

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private String email;

    private String fileName;

    private boolean export;

    private boolean confirmed;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        String oldValue = this.email;
        this.email = email;
        firePropertyChange(PROPERTY_EMAIL, oldValue, email);
    }

    /** No address, or one of the form name@domain.tld. */
    public boolean isEmailValid() {
        // The check runs on the trimmed text, which is what the export action writes. A blank
        // address counts as none.
        return email == null || email.isBlank() || EMAIL.matcher(email.trim()).matches();
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        String oldValue = this.fileName;
        this.fileName = fileName;
        firePropertyChange(PROPERTY_FILE_NAME, oldValue, fileName);
    }

    /** The chosen file, a relative name taken in the user's home directory. */
    public File getFile() {
        // Spaces are dropped before deciding whether the name is absolute: " /tmp/x.txt " stays
        // absolute, while "out.txt" is taken in the home directory.
        File file = new File(fileName.trim());
        return file.isAbsolute() ? file : new File(System.getProperty("user.home"), fileName.trim());
    }

    /** True to write a definition (the address is asked), false to read one. */
    public boolean isExport() {
        return export;
    }

    public void setExport(boolean export) {
        boolean oldValue = this.export;
        this.export = export;
        firePropertyChange(PROPERTY_EXPORT, oldValue, export);
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    /**
     * No change event is fired, because confirmed is read only after the modal dialog has closed.
     */
    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
