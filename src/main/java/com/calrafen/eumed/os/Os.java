package com.calrafen.eumed.os;

import java.io.File;

/**
 * Comandi per le shell dei vari sistemi operativi.
 */
public interface Os {

    /**
     * Apre un file come un doppio click in shell.
     *
     * @param file da aprire
     */
    public void open(File file) throws Exception;

}
