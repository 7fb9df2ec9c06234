package com.calrafen.integratore.data.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Converte un'enumerazione {@link CodedEnum} nella sua stringa {@link CodedEnum#code()} e vice-versa.
 * 
 * @param <E> tipo dell'enumerazione
 */
public class CodedEnumStringConverter<E extends Enum<E> & CodedEnum<E>> implements EnumStringConverter<E> {

    /**
     * Lookup from code to constant, built once in the constructor and never changed afterwards.
     */
    private final Map<String, E> map;

    /**
     * @param values valori dell'enumerazione
     * @throws NullPointerException se <code>values</code> è <code>null</code>
     */
    public CodedEnumStringConverter(E[] values) {
        if (values == null) {
            throw new NullPointerException("values == null"); //$NON-NLS-1$
        }

        this.map = new HashMap<>();
        // A duplicate code keeps the later constant. A null element throws NullPointerException
        // from code().
        for (E value : values) {
            this.map.put(value.code(), value);
        }
    }

    @Override
    public String enumToString(E enumValue) {
        if (enumValue == null) {
            return null;
        }
        else {
            return enumValue.code();
        }
    }

    @Override
    public E stringToEnum(String string) {
        // Null is checked before the lookup, so an entry stored under a null code is never
        // returned.
        if (string == null) {
            return null;
        }
        else {
            E result = this.map.get(string);
            if (result == null) {
                throw new IllegalArgumentException("code"); //$NON-NLS-1$
            }
            else {
                return result;
            }
        }
    }

}
