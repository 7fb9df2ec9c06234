/*
 * Maps the product class codes "A", "C" and "H" to constants, and back again through codice() and
 * toString().
 */
package com.calrafen.eumed.commons.enums;

public enum ClasseProdotto
{

    A("A"), C("C"), H("H");

    /**
     * Returns null for null. Otherwise it matches the upper-cased code against each constant, so
     * "h" gives H, and it throws IllegalArgumentException for an unknown code.
     */
    public static ClasseProdotto valueOfKey(String codice)
    {
        if (codice == null)
            return null;
        else
        {
            final String upperCodice = codice.toUpperCase();
            for (final ClasseProdotto classeProdotto : ClasseProdotto.values())
                if (classeProdotto.codice.equals(upperCodice))
                    return classeProdotto;

            throw new IllegalArgumentException(ClasseProdotto.class.getCanonicalName() + ".valueOfKey(" + codice + ")");
        }
    }

    private final String codice;

    private ClasseProdotto(String codice)
    {
        this.codice = codice;
    }

    public String codice()
    {
        return this.codice;
    }

    @Override
    public String toString()
    {
        return this.codice;
    }

}
