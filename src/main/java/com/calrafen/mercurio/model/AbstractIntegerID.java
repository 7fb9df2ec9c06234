/*
 * Wraps an optional Integer id parsed from text, with equality, hash and text based on id alone.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.util.UtilitaInteger;

public class AbstractIntegerID {
    
    public Integer id;
    
    public AbstractIntegerID() {
    }
    
    /**
     * Surrounding spaces are dropped, and null or blank text gives a null id. " 42 " gives 42,
     * while "4x" makes Integer.valueOf throw NumberFormatException.
     */
    public AbstractIntegerID(String value) {
        value = value == null ? null : value.trim();
        id = (value == null || "".equals(value)) ? null : Integer.valueOf(value);
    }
    
    @Override
    public final int hashCode() {
        int result = 0;
        if (id != null) {
            result ^= id.hashCode();
        }
        return result;
    }
    
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null || (getClass() != obj.getClass()))
            return false;
        AbstractIntegerID other = (AbstractIntegerID) obj;
        return UtilitaInteger.equals(id, other.id);
    }
    
    @Override
    public final String toString() {
        return id == null ? null : id.toString();
    }
}
