package fr.lorlerex.quadrige3.ui.swing;

import jaxx.runtime.JAXXObject;

/**
 * A generated UI with its model and its handler.
 */
public interface ApplicationUI<M, H> extends JAXXObject {

    /**
     * The model this UI shows; its type is the first parameter, M.
     */
    M getModel();

    /**
     * The handler of this UI; its type is the second parameter, H.
     */
    H getHandler();
}
