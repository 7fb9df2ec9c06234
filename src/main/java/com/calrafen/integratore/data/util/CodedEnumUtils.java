/*
 * Helpers for CodedEnum types: one reads a constant's code from its XmlEnumValue annotation,
 * falling back to the constant name, and the other finds the longest code among a set of
 * constants.
 */
package com.calrafen.integratore.data.util;

import java.lang.reflect.Field;

import javax.xml.bind.annotation.XmlEnumValue;

/**
 * Metodi utili per i tipi {@link CodedEnum}
 */
public class CodedEnumUtils {

    /**
     * @param e
     * @return {@link XmlEnumValue#value()} oppure {@link Enum#name()}
     */
    public static <E extends Enum<E> & CodedEnum<E>> String codeFromXmlEnumValue(E e) {
        String result = e.name();
        XmlEnumValue xmlEnumValue;
        try {
            // Enum constants are public fields named after the constant, so getField with name()
            // finds the field that carries any XmlEnumValue annotation.
            Field field = e.getClass().getField(result);
            xmlEnumValue = field.getAnnotation(XmlEnumValue.class);
        }
        catch (SecurityException ex) {
            // Both reflective failures are rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(ex);
        }
        catch (NoSuchFieldException ex) {
            throw new RuntimeException(ex);
        }
        return xmlEnumValue == null ? result : xmlEnumValue.value();
    }

    /**
     * @param values
     * @return il valore maggiore fra {@link String#length()} di {@link CodedEnum#code()}
     */
    public static <E extends Enum<E> & CodedEnum<E>> int maxCodeLength(E[] values) {
        if (values == null) {
            return 0;
        }
        else {
            int result = 0;
            for (E e : values) {
                String code = e.code();
                // A null code counts as length 0, so codes "A", null and "BCD" give 3; a null
                // array gives 0.
                int codeLength = code == null ? 0 : code.length();
                if (codeLength > result) {
                    result = codeLength;
                }
            }
            return result;
        }
    }

}
