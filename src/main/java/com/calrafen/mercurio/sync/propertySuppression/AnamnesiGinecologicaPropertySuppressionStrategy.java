/*
 * Suppression strategy whose override only forwards to the parent, so the inherited type checks
 * and the library default decide every property.
 */
package com.calrafen.mercurio.sync.propertySuppression;

public class AnamnesiGinecologicaPropertySuppressionStrategy extends GeneralPropertySuppressionStrategy {
    
    /**
     * Handed out by Factory.anamnesiGinecologicaPropertySuppressionStrategy on every call.
     */
    final static AnamnesiGinecologicaPropertySuppressionStrategy INSTANCE = new AnamnesiGinecologicaPropertySuppressionStrategy();
    
    AnamnesiGinecologicaPropertySuppressionStrategy() {
        // NOP
    }
    
    @Override
    public boolean suppressProperty(Class classContainingTheProperty, Class propertyType, String propertyName) {
        return super.suppressProperty(classContainingTheProperty, propertyType, propertyName);
    }
    
}
