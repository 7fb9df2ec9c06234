/*
 * Expands pathology tree elements into the set of leaf Patologia objects beneath them. It walks
 * the children of each category depth-first through a single shared instance.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.CategoriaPatologia;
import com.calrafen.mercurio.model.ElementoPatologia;
import com.calrafen.mercurio.model.Patologia;

import java.util.Collection;
import java.util.HashSet;

public class ElementoPatologiaManager {

	public static final ElementoPatologiaManager staticManager = new ElementoPatologiaManager();

	/**
	 * A Patologia is added to result. A CategoriaPatologia is recorded in fatte before its
	 * children are visited, so a category reached again is not expanded twice and a cycle cannot
	 * recurse forever. A null element matches neither branch and is skipped.
	 */
	private void foglieAvo(final Collection<Patologia> result, final Collection<CategoriaPatologia> fatte, final ElementoPatologia elementoPatologia) {
		if (elementoPatologia instanceof Patologia && !result.contains(elementoPatologia)) {
			result.add((Patologia) elementoPatologia);
		}

		if (elementoPatologia instanceof CategoriaPatologia && !fatte.contains(elementoPatologia)) {
			final CategoriaPatologia categoriaPatologia = (CategoriaPatologia) elementoPatologia;
			fatte.add(categoriaPatologia);

			for (final ElementoPatologia elementoPatologia2 : categoriaPatologia.getFigli()) {
				foglieAvo(result, fatte, elementoPatologia2);
			}
		}
	}

	public Collection<Patologia> getByAvi(final Collection<ElementoPatologia> elementiPatologia) {

		final HashSet<Patologia> result = new HashSet<Patologia>();
		for (final ElementoPatologia elementoPatologia : elementiPatologia) {
			// Each input element gets a fresh fatte set, so a category under two inputs is walked
			// twice. The result HashSet still holds each pathology once.
			this.foglieAvo(result, new HashSet<CategoriaPatologia>(), elementoPatologia);
		}
		return result;
	}
}
