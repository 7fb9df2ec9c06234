/*
 * Decides for Betwixt whether a class is written as a primitive value or as a complex element. It
 * first applies caller-supplied class sets, then rules for the model, enum and byte-array types,
 * and only then the library's default strategy.
 */
package com.calrafen.mercurio.sync;

import com.calrafen.mercurio.model.ModelRO;
import com.calrafen.mercurio.model.ModelRW;

import java.util.Collections;
import java.util.HashSet;

import org.apache.commons.betwixt.strategy.TypeBindingStrategy;

public class EumedTypeBindingStrategy extends TypeBindingStrategy {
	
	private final HashSet<Class<?>> classiPrimitiveAggiuntive = new HashSet<>();
	private final HashSet<Class<?>> classiComplesseAggiuntive = new HashSet<>();
	
	public EumedTypeBindingStrategy() {
		// NOP
	}
	
	/**
	 * Null arrays are skipped, and duplicate classes collapse in the sets.
	 */
	public EumedTypeBindingStrategy(Class<?>[] classiPrimitiveAggiuntive, Class<?>[] classiComplesseAggiuntive) {
		this();
		if (classiPrimitiveAggiuntive != null) {
			Collections.addAll(this.classiPrimitiveAggiuntive, classiPrimitiveAggiuntive);
		}
		if (classiComplesseAggiuntive != null) {
			Collections.addAll(this.classiComplesseAggiuntive, classiComplesseAggiuntive);
		}
	}	

	@Override
	public BindingType bindingType(Class type) {
		// The checks run in order and match the exact class, not subtypes, so a class placed in
		// both sets is PRIMITIVE.
		if (classiPrimitiveAggiuntive.contains(type)) {
			return BindingType.PRIMITIVE;
		}
		if (classiComplesseAggiuntive.contains(type)) {
			return BindingType.COMPLEX;
		}
		// i modelli di sola lettura e gli enumerati vengono trattati come primitivi
		else if (ModelRO.class.isAssignableFrom(type)) {
			// Read-only models become PRIMITIVE, but a ModelRO type that also implements ModelRW
			// stays COMPLEX.
			return ModelRW.class.isAssignableFrom(type) ? BindingType.COMPLEX : BindingType.PRIMITIVE;
		} else if (Enum.class.isAssignableFrom(type)) {
			return BindingType.PRIMITIVE;
		} else if (byte[].class.equals(type)) {
			return BindingType.PRIMITIVE;
		}
		return DEFAULT.bindingType(type);
	}

}
