package com.calrafen.integratore.data.util;

/**
 * Un'enumerazione con un specifico codice associato.
 */
public interface CodedEnum<E extends Enum<E> & CodedEnum<E>> {

    /**
     * @return codice dell'enumerazione
     */
    String code();

}
