/*
 * Suppresses the id property of MacroAccertamento and its subclasses. Every other property goes
 * through the inherited type-based checks.
 */
package com.calrafen.mercurio.sync.propertySuppression;

import com.calrafen.mercurio.model.MacroAccertamento;

public class MacroAccertamentoPropertySuppressionStrategy extends GeneralPropertySuppressionStrategy {
    
    final static MacroAccertamentoPropertySuppressionStrategy INSTANCE = new MacroAccertamentoPropertySuppressionStrategy();
    
    MacroAccertamentoPropertySuppressionStrategy() {
        // NOP
    }
    
    @Override
    public boolean suppressProperty(Class classContainingTheProperty, Class propertyType, String propertyName) {
        // Both conditions must hold. An "id" on another class, or a different name on
        // MacroAccertamento, falls through to super.
        if (MacroAccertamento.class.isAssignableFrom(classContainingTheProperty) && "id".equals(propertyName)) {
            return true;
        }
        return super.suppressProperty(classContainingTheProperty, propertyType, propertyName);
    }
    
}
