/*
 * Suppresses the id property of Famiglia and its subclasses. Every other property goes to the
 * shared type-based rules of GeneralPropertySuppressionStrategy.
 */
package com.calrafen.mercurio.sync.propertySuppression;

import com.calrafen.mercurio.model.Famiglia;

public class FamigliaPropertySuppressionStrategy extends GeneralPropertySuppressionStrategy {
    
    final static FamigliaPropertySuppressionStrategy INSTANCE = new FamigliaPropertySuppressionStrategy();
    
    FamigliaPropertySuppressionStrategy() {
        // NOP
    }
    
    @Override
    public boolean suppressProperty(Class classContainingTheProperty, Class propertyType, String propertyName) {
        // isAssignableFrom also matches subclasses. Example: property "id" on a Famiglia subclass
        // returns true.
        if (Famiglia.class.isAssignableFrom(classContainingTheProperty) && "id".equals(propertyName)) {
            return true;
        }
        return super.suppressProperty(classContainingTheProperty, propertyType, propertyName);
    }
    
}
