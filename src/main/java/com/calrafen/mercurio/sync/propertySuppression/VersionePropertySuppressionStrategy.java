/*
 * Adds nothing to GeneralPropertySuppressionStrategy; every property is judged by the inherited
 * type checks and the library default.
 */
package com.calrafen.mercurio.sync.propertySuppression;

public class VersionePropertySuppressionStrategy extends GeneralPropertySuppressionStrategy {
    
    /**
     * One shared instance, returned by the Factory.
     */
    final static VersionePropertySuppressionStrategy INSTANCE = new VersionePropertySuppressionStrategy();
    
    VersionePropertySuppressionStrategy() {
        // NOP
    }
    
    @Override
    public boolean suppressProperty(Class classContainingTheProperty, Class propertyType, String propertyName) {
        return super.suppressProperty(classContainingTheProperty, propertyType, propertyName);
    }
    
}
