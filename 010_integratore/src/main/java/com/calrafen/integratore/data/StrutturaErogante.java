package com.calrafen.integratore.data;

public interface StrutturaErogante extends Data {

    public static final boolean requiredAttivo = true, requiredCodice = true, requiredDescrizione = true;
    /**
     * Implementations should keep codice within 6 characters and descrizione within 50.
     */
    public static final int maxLengthOfCodice = 6, maxLengthOfDescrizione = 50;

    @Override
    public String getCodice();

    @Override
    public String getDescrizione();

    @Override
    public Boolean isAttivo();
}
