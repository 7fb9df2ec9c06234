/*
 * Wraps a string code as an identifier whose equality, hash and text all come from codice alone.
 */
package com.calrafen.mercurio.model;

public class AbstractCodiceID {
    
    public String codice;
    
    public AbstractCodiceID() {
    }
    
    public AbstractCodiceID(final String codice) {
        this.codice = codice;
    }
    
    /**
     * A null codice hashes to 0; XOR onto 0 leaves codice's own hash unchanged.
     */
    @Override
    public final int hashCode() {
        int result = 0;
        if (codice != null) {
            result ^= codice.hashCode();
        }
        return result;
    }
    
    /**
     * Instances of different classes never match, even with the same codice; two instances of the
     * same class with null codice are equal.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null || (getClass() != obj.getClass()))
            return false;
        AbstractCodiceID other = (AbstractCodiceID) obj;
        if (codice == null ? other.codice != null : !codice.equals(other.codice))
            return false;
        return true;
    }
    
    @Override
    public final String toString() {
        return codice;
    }
}
