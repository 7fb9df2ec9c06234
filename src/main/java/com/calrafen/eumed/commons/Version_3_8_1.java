package com.calrafen.eumed.commons;

import java.sql.Date;
import java.util.GregorianCalendar;

/**
 * Informazioni sulla versione del database e del client, utilizzate dalla funzione di aggiornamento automatico.
 */
public class Version_3_8_1
{
    /**
     * Il numero di versione del database
     */
    public static final int    numeroVersioneDatabase       = 21;

    /**
     * La descrizione della versione del database
     */
    public static final String descrizioneVersioneDatabase  = "3.8.1";

    /**
     * La data di rilascio della versione del database
     */
    public static final Date   dataVersioneDatabase         = new Date((new GregorianCalendar(2008, 3, 10)).getTimeInMillis());

    /**
     * Il numero di versione del client
     */
    public static final int    numeroVersioneClient         = 21;

    /**
     * La descrizione della versione del client
     */
    public static final String descrizioneVersioneClient    = "3.8.1";

    /**
     * La descrizione della versione del client precedente
     */
    public static final String descrizioneVersioneClientPrecedente = "3.8";

    /**
     * La data di rilascio della versione del client
     */
    public static final Date   dataVersioneClient           = new Date((new GregorianCalendar(2008, 3, 10)).getTimeInMillis());
}
