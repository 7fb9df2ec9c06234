/*
 * Delegates each suppressProperty call unchanged to GeneralPropertySuppressionStrategy, adding no
 * rule of its own.
 */
package com.calrafen.mercurio.sync.propertySuppression;

public class MedicoEsportatorePropertySuppressionStrategy extends GeneralPropertySuppressionStrategy {
    
    /**
     * Single instance, returned each time by the Factory accessor.
     */
    final static MedicoEsportatorePropertySuppressionStrategy INSTANCE = new MedicoEsportatorePropertySuppressionStrategy();
    
    MedicoEsportatorePropertySuppressionStrategy() {
        // NOP
    }
    
    @Override
    public boolean suppressProperty(Class classContainingTheProperty, Class propertyType, String propertyName) {
        return super.suppressProperty(classContainingTheProperty, propertyType, propertyName);
    }
}
