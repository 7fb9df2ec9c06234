/*
 * Base of the Betwixt property-suppression strategies in this package. suppressProperty drops any
 * property whose declared type is listed in defaultClassSoppresse or in the per-instance
 * classiSoppresse set; otherwise it asks the library's DEFAULT strategy. Each concrete subclass
 * owns one static INSTANCE, checks its own rule first and then calls this method. The nested
 * Factory, reached through getInstance, hands out those instances.
 */
package com.calrafen.mercurio.sync.propertySuppression;

import com.calrafen.mercurio.model.Fattura;
import com.calrafen.mercurio.model.FatturaRiga;
import com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata;

import java.util.Collections;
import java.util.HashSet;

import org.apache.commons.betwixt.strategy.PropertySuppressionStrategy;

public abstract class GeneralPropertySuppressionStrategy extends PropertySuppressionStrategy {
    
    /**
     * The JVM initializes this holder only on the first getInstance call, which creates the
     * Factory once.
     */
    private static class SingletonHolder {
        private static Factory instance = new Factory();
    }
    
    public static Factory getInstance() {
        return SingletonHolder.instance;
    }
    
    /**
     * Each method returns the same shared INSTANCE of its subclass on every call. The private
     * constructor leaves SingletonHolder as the only creator.
     */
    public static class Factory {
        private Factory() {
        }
        
        public FamigliaPropertySuppressionStrategy famigliaPropertySuppressionStrategy() {
            return FamigliaPropertySuppressionStrategy.INSTANCE;
        }
        
        public MacroAccertamentoPropertySuppressionStrategy macroAccertamentoPropertySuppressionStrategy() {
            return MacroAccertamentoPropertySuppressionStrategy.INSTANCE;
        }
        
        public VersionePropertySuppressionStrategy versionePropertySuppressionStrategy() {
            return VersionePropertySuppressionStrategy.INSTANCE;
        }
        
        public MedicoEsportatorePropertySuppressionStrategy medicoEsportatorePropertySuppressionStrategy() {
            return MedicoEsportatorePropertySuppressionStrategy.INSTANCE;
        }
        
        public PazientePropertySuppressionStrategy pazientePropertySuppressionStrategy() {
            return PazientePropertySuppressionStrategy.INSTANCE;
        }
        
        public AnamnesiFisiologicaPropertySuppressionStrategy anamnesiFisiologicaPropertySuppressionStrategy() {
            return AnamnesiFisiologicaPropertySuppressionStrategy.INSTANCE;
        }
        
        public AnamnesiGinecologicaPropertySuppressionStrategy anamnesiGinecologicaPropertySuppressionStrategy() {
            return AnamnesiGinecologicaPropertySuppressionStrategy.INSTANCE;
        }
        
        public PosologiaPropertySuppressionStrategy posologiaPropertySuppressionStrategy() {
            return PosologiaPropertySuppressionStrategy.INSTANCE;
        }
        
        public PrestazionePropertySuppressionStrategy prestazionePropertySuppressionStrategy() {
            return PrestazionePropertySuppressionStrategy.INSTANCE;
        }
        
        public ProdottoAggiuntivoPropertySuppressionStrategy prodottoAggiuntivoPropertySuppressionStrategy() {
            return ProdottoAggiuntivoPropertySuppressionStrategy.INSTANCE;
        }
        
        public VisitaPropertySuppressionStrategy visitaPropertySuppressionStrategy() {
            return VisitaPropertySuppressionStrategy.INSTANCE;
        }
    }
    
    /**
     * Shared by all subclasses and filled once by the static block. Membership is exact class
     * equality, so a subclass of Fattura used as a property type is not suppressed here.
     */
    private static final HashSet<Class<?>> defaultClassSoppresse = new HashSet<Class<?>>();
    static {
        defaultClassSoppresse.add(Fattura.class);
        defaultClassSoppresse.add(FatturaRiga.class);
        defaultClassSoppresse.add(FatturaRigaPrestazioneErogata.class);
    }
    /**
     * Per-instance list of suppressed types, checked with the same exact-class rule as the
     * defaults.
     */
    private final HashSet<Class<?>> classiSoppresse = new HashSet<Class<?>>();
    
    GeneralPropertySuppressionStrategy() {
        Collections.addAll(classiSoppresse, new Class<?>[] {});
    }
    
    @Override
    public boolean suppressProperty(Class classContainingTheProperty, Class propertyType, String propertyName) {
        // Only propertyType is inspected here; the containing class and the name matter only in
        // DEFAULT or in subclass overrides. Example: a property of type FatturaRiga returns true
        // on any class.
        if (defaultClassSoppresse.contains(propertyType) || classiSoppresse.contains(propertyType)) {
            return true;
        }
        return DEFAULT.suppressProperty(classContainingTheProperty, propertyType, propertyName);
    }
    
}
