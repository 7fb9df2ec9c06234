/*
 * Looks up problem-tree elements by parent and expands one element into the leaf Problema objects
 * beneath it, walking the children of categories depth-first.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.CategoriaProblema;
import com.calrafen.mercurio.model.ElementoProblema;
import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.service.ElementoProblemaService;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class ElementoProblemaManager {

	static final ElementoProblemaManager staticManager = new ElementoProblemaManager();

	/**
	 * Each manager creates its own ElementoProblemaService.
	 */
	private ElementoProblemaService service = new ElementoProblemaService();

	/**
	 * Any service exception becomes null, so callers cannot tell a failure from a null result by
	 * the return value.
	 */
	public List<ElementoProblema> getByPadre(final ElementoProblema padre) {
		try {
			return service.loadByPadre(padre);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The category is added to fatte before its children are visited, so a category reached again,
	 * for example through a cycle, is not expanded a second time.
	 */
	private void foglieAvo(final Collection<Problema> result, final Collection<CategoriaProblema> fatte, final ElementoProblema elementoProblema) {
		if (elementoProblema instanceof Problema && !result.contains(elementoProblema)) {
			result.add((Problema) elementoProblema);
		}

		if (elementoProblema instanceof CategoriaProblema && !fatte.contains(elementoProblema)) {
			final CategoriaProblema categoriaProblema = (CategoriaProblema) elementoProblema;
			fatte.add(categoriaProblema);

			for (final ElementoProblema elementoProblema2 : categoriaProblema.getFigli()) {
				foglieAvo(result, fatte, elementoProblema2);
			}
		}
	}

	/**
	 * A Problema root gives a one-element set. A null root fails both instanceof tests and gives
	 * an empty set.
	 */
	public Collection<Problema> getByAvo(final ElementoProblema elementoProblema) {

		final HashSet<Problema> result = new HashSet<Problema>();
		foglieAvo(result, new HashSet<CategoriaProblema>(), elementoProblema);
		return result;
	}

}
