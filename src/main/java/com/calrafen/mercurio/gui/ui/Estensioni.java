package com.calrafen.mercurio.gui.ui;

/**
 * The values carry no leading dot, so callers add it when building file names or filters.
 */
public class Estensioni {

    // la classe rappresenta costanti riferite alle estensioni presenti
    // nell'applicazione

    public static final String TIMBRO = "emt";

    public static final String SINCRONIZZAZIONE = "ems";

    public static final String AGGIORNAMENTO = "ema";

    public static final String HTML = "html";

    public static final String CSV = "csv";
}
