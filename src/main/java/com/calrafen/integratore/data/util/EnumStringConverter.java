package com.calrafen.integratore.data.util;

/**
 * Converte un'enumerazione in una stringa e vice-versa.
 * 
 * @param <E> tipo dell'enumerazione
 */
public interface EnumStringConverter<E extends Enum<E>> {

    /**
     * The coded implementation maps null to null in both directions.
     */
    String enumToString(E enumValue);

    E stringToEnum(String string);

}
