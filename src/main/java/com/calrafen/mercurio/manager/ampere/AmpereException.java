/*
 * Checked exception for the ampere package, built from a cause or a message.
 */
package com.calrafen.mercurio.manager.ampere;

public class AmpereException extends Exception {

    public AmpereException(Throwable cause) {
        super(cause);
    }

    public AmpereException(String message) {
        super(message);
    }
}
