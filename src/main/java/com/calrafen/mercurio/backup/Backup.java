package com.calrafen.mercurio.backup;

/**
 * Interfaccia di gestione del backup del database.
 */
public interface Backup {
    /**
     * Esegui backup del database.
     *
     * @param nomefile nome del file in cui eseguire il backup
     */
    public void eseguiBackup(String nomefile) throws Exception;

    /**
     * Esegui restore del database.
     *
     * @param nomefile nome del file da cui eseguire il restore
     */
    public void eseguiRestore(String nomefile) throws Exception;
}
