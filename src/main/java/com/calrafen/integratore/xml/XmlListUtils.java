/*
 * Returns the type argument of the first interface that clazz declares, which is expected to be
 * XmlList<T>; if that interface is not parameterized, the cast fails at runtime.
 */
package com.calrafen.integratore.xml;

import java.lang.reflect.ParameterizedType;

public final class XmlListUtils {

    /**
     * Rende il tipo generico della lista
     */
    public static <T extends Xml, U extends XmlList<T>> Class<T> getType(Class<U> clazz) {
        return (Class<T>) ((ParameterizedType) clazz.getGenericInterfaces()[0]).getActualTypeArguments()[0];
    }

}
