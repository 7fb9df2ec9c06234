package com.calrafen.eumed.commons;

/**
 * Informazioni sulla versione del database e del client, utilizzate dalla funzione di aggiornamento automatico.
 */
public class Version
{
    /*
     * Compile-time constants: classes that use them keep the inlined value until they are
     * recompiled.
     */

    /**
     * Il numero di versione del database
     */
    public static final int numeroVersioneDatabase    = Version_3_9.numeroVersioneDatabase;

    /**
     * Il numero di versione del client
     */
    public static final int numeroVersioneClient      = Version_3_9.numeroVersioneClient;
}
