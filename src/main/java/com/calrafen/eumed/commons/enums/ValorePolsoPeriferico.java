/*
 * Peripheral pulse values keyed by the integers 1 to 4. toString returns the description, and
 * codice() returns the integer used for lookup.
 */
package com.calrafen.eumed.commons.enums;

public enum ValorePolsoPeriferico
{

    NORMALE(1, "Normale"), ASSENTE(2, "Assente"), IPO(3, "Ipo"), SOFFIO(4, "Soffio");

    /**
     * A null argument gives null. Otherwise the code is unboxed and matched against each constant,
     * so 3 gives IPO, and a code outside 1 to 4 throws IllegalArgumentException.
     */
    public static ValorePolsoPeriferico valueOfKey(Integer codice)
    {
        if (codice == null)
            return null;
        else
        {
            final int c = codice;
            for (final ValorePolsoPeriferico valorePolsoPeriferico : ValorePolsoPeriferico.values())
                if (valorePolsoPeriferico.codice == c)
                    return valorePolsoPeriferico;

            throw new IllegalArgumentException(ValorePolsoPeriferico.class.getCanonicalName() + ".valueOf(" + c + ")");
        }
    }

    private final int codice;
    private final String descrizione;

    private ValorePolsoPeriferico(int codice, String descrizione)
    {
        this.codice = codice;
        this.descrizione = descrizione;
    }

    public int codice()
    {
        return this.codice;
    }

    @Override
    public String toString()
    {
        return this.descrizione;
    }

}
