package com.calrafen.mercurio.util.graphs;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The order VisitaManager.dipendenze relies on: each edge's source before its target, and null once the edges
 * form a cycle.
 */
public class JbDirectedGraphTest {

	@Test
	public void ordineTopologicoENullSuUnCiclo() {
		JbDirectedGraph<String> grafo = new JbDirectedGraph<String>(String.class, 4);
		for (String v : new String[] { "esito", "controllo", "prescrizione" })
			grafo.addVertex(v);
		grafo.addEdge("esito", "prescrizione");
		grafo.addEdge("controllo", "esito");
		assertArrayEquals(new String[] { "controllo", "esito", "prescrizione" }, grafo.topologicalSort());

		grafo.addEdge("prescrizione", "controllo");
		assertNull(grafo.topologicalSort());
	}
}
