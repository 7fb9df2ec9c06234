/*
 * Certificate types coded "I", "C" and "R", each paired with a display description that toString
 * returns.
 */
package com.calrafen.eumed.commons.enums;

public enum TipoCertificatoInps
{

    INIZIO("I", "Inizio"), CONTINUAZIONE("C", "Continuazione"), RICADUTA("R", "Ricaduta");

    /**
     * Unlike the other lookups, the code is matched exactly, without upper-casing: "C" gives
     * CONTINUAZIONE while "c" throws IllegalArgumentException. A null code returns null.
     */
    public static TipoCertificatoInps valueOfKey(String codice)
    {
        if (codice == null)
            return null;
        else
        {
            for (final TipoCertificatoInps tipoCertificatoLibero : TipoCertificatoInps.values())
                if (tipoCertificatoLibero.codice.equals(codice))
                    return tipoCertificatoLibero;

            throw new IllegalArgumentException(TipoCertificatoInps.class.getCanonicalName() + ".valueOf(" + codice + ")");
        }
    }

    private final String codice;
    private final String descrizione;

    private TipoCertificatoInps(String codice, String descrizione)
    {
        this.codice = codice;
        this.descrizione = descrizione;
    }

    public String codice()
    {
        return this.codice;
    }

    @Override
    public String toString()
    {
        return this.descrizione;
    }

}
