/*
 * Forwards every suppression query to the parent unchanged, so only the inherited type checks and
 * the library default apply.
 */
package com.calrafen.mercurio.sync.propertySuppression;

public class PrestazionePropertySuppressionStrategy extends GeneralPropertySuppressionStrategy {
    
    /**
     * Shared through the Factory accessor.
     */
    final static PrestazionePropertySuppressionStrategy INSTANCE = new PrestazionePropertySuppressionStrategy();
    
    PrestazionePropertySuppressionStrategy() {
        // NOP
    }
    
    @Override
    public boolean suppressProperty(Class classContainingTheProperty, Class propertyType, String propertyName) {
        return super.suppressProperty(classContainingTheProperty, propertyType, propertyName);
    }
    
}
