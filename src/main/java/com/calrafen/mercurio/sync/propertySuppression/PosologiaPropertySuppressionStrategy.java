/*
 * Strategy with no extra rule: suppressProperty returns the parent's decision for every property.
 */
package com.calrafen.mercurio.sync.propertySuppression;

public class PosologiaPropertySuppressionStrategy extends GeneralPropertySuppressionStrategy {
    
    /**
     * Only instance the Factory returns for this strategy.
     */
    final static PosologiaPropertySuppressionStrategy INSTANCE = new PosologiaPropertySuppressionStrategy();
    
    PosologiaPropertySuppressionStrategy() {
        // NOP
    }
    
    @Override
    public boolean suppressProperty(Class classContainingTheProperty, Class propertyType, String propertyName) {
        return super.suppressProperty(classContainingTheProperty, propertyType, propertyName);
    }
    
}
