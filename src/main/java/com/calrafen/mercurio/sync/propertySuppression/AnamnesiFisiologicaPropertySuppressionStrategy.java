/*
 * Adds no suppression rule of its own: suppressProperty passes every call straight to
 * GeneralPropertySuppressionStrategy.
 */
package com.calrafen.mercurio.sync.propertySuppression;

public class AnamnesiFisiologicaPropertySuppressionStrategy extends GeneralPropertySuppressionStrategy {
    
    /**
     * Shared instance returned by the Factory; the package-private constructor limits creation to
     * this package.
     */
    final static AnamnesiFisiologicaPropertySuppressionStrategy INSTANCE = new AnamnesiFisiologicaPropertySuppressionStrategy();
    
    AnamnesiFisiologicaPropertySuppressionStrategy() {
        // NOP
    }
    
    @Override
    public boolean suppressProperty(Class classContainingTheProperty, Class propertyType, String propertyName) {
        return super.suppressProperty(classContainingTheProperty, propertyType, propertyName);
    }
    
}
