/*
 * Retinopathy grades keyed by the integers 0 to 3, in order from NO to PROLIFERANTE. toString
 * returns the description.
 */
package com.calrafen.eumed.commons.enums;

public enum ValoreRetinopatia
{

    NO(0, "No"), NONPROLIFERANTE(1, "Non proliferante"), PREPROLIFERANTE(2, "Pre-proliferante"), PROLIFERANTE(3, "Proliferante");

    /**
     * A null argument gives null. Otherwise the code is unboxed and matched against each constant,
     * so 2 gives PREPROLIFERANTE, and a code outside 0 to 3 throws IllegalArgumentException.
     */
    public static ValoreRetinopatia valueOfKey(Integer codice)
    {
        if (codice == null)
            return null;
        else
        {
            final int c = codice;
            for (final ValoreRetinopatia valorePolsoPeriferico : ValoreRetinopatia.values())
                if (valorePolsoPeriferico.codice == c)
                    return valorePolsoPeriferico;

            throw new IllegalArgumentException(ValoreRetinopatia.class.getCanonicalName() + ".valueOf(" + c + ")");
        }
    }

    private final int codice;
    private final String descrizione;

    private ValoreRetinopatia(int codice, String descrizione)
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
