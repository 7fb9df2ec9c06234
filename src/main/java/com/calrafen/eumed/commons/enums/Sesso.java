/*
 * Sex values with the codes "M" and "F". toString gives the description and codice() gives the
 * code for storage.
 */
package com.calrafen.eumed.commons.enums;

public enum Sesso
{

    MASCHIO("M", "Maschio"), FEMMINA("F", "Femmina");

    /**
     * Returns null for null. Otherwise it upper-cases the code before matching, so "f" gives
     * FEMMINA, and it throws IllegalArgumentException for any other code.
     */
    public static Sesso valueOfKey(String codice)
    {
        if (codice == null)
            return null;
        else
        {
            final String upperCodice = codice.toUpperCase();
            for (final Sesso sesso : Sesso.values())
                if (sesso.codice.equals(upperCodice))
                    return sesso;

            throw new IllegalArgumentException(Sesso.class.getCanonicalName() + ".valueOfKey(" + codice + ")");
        }
    }

    private final String codice;
    private final String descrizione;

    private Sesso(String codice, String descrizione)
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
