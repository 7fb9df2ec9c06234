package com.calrafen.mercurio.util.graphs;

import java.lang.reflect.Array;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * DirectedGraph on JbVertex, JbEdge and JbListElement. Each vertex keeps its outgoing edges in a
 * list; the vertices are found by equals and hashCode of the embedded objects.
 */
public class JbDirectedGraph<Vertex> implements DirectedGraph<Vertex> {

	private final Class<Vertex> vertexClass; // Needed to build the Vertex[] results
	private final Map<Vertex, JbVertex<Vertex>> vertices; // Insertion order is kept
	private int edges = 0;

	public JbDirectedGraph(Class<Vertex> vertexClass, int initialCapacity) {
		this.vertexClass = vertexClass;
		this.vertices = new LinkedHashMap<Vertex, JbVertex<Vertex>>(initialCapacity);
	}

	@SuppressWarnings("unchecked")
	private Vertex[] newArray(int size) {
		return (Vertex[]) Array.newInstance(vertexClass, size);
	}

	public boolean addVertex(Vertex vertexToAdd) {
		if (vertices.containsKey(vertexToAdd))
			return false;
		vertices.put(vertexToAdd, new JbVertex<Vertex>(vertexToAdd));
		return true;
	}

	public boolean hasVertex(Vertex toSearch) {
		return vertices.containsKey(toSearch);
	}

	public boolean hasVertices() {
		return !vertices.isEmpty();
	}

	public int vertexCount() {
		return vertices.size();
	}

	public Vertex[] verticesToArray() {
		return vertices.keySet().toArray(newArray(vertices.size()));
	}

	/**
	 * Both vertices must already be in the graph; an edge already present is not added twice.
	 */
	public boolean addEdge(Vertex firstVertex, Vertex secondVertex) {
		JbVertex<Vertex> from = vertices.get(firstVertex);
		JbVertex<Vertex> to = vertices.get(secondVertex);
		if (from == null || to == null || hasEdge(firstVertex, secondVertex))
			return false;
		JbListElement<JbEdge<Vertex>> element = new JbListElement<JbEdge<Vertex>>(new JbEdge<Vertex>(to));
		element.next = from.firstEdge;
		from.firstEdge = element;
		from.addOutDegree();
		to.addInDegree();
		edges++;
		return true;
	}

	public boolean hasEdge(Vertex fromVertex, Vertex toVertex) {
		JbVertex<Vertex> from = vertices.get(fromVertex);
		JbVertex<Vertex> to = vertices.get(toVertex);
		if (from == null || to == null)
			return false;
		for (JbListElement<JbEdge<Vertex>> e = from.firstEdge; e != null; e = e.next)
			if (e.hangingVertexOrEdge.targetVertex == to)
				return true;
		return false;
	}

	public int inDegree(Vertex toSearch) {
		JbVertex<Vertex> v = vertices.get(toSearch);
		return v == null ? 0 : v.whatIsInDegree();
	}

	public int outDegree(Vertex toSearch) {
		JbVertex<Vertex> v = vertices.get(toSearch);
		return v == null ? 0 : v.whatIsOutDegree();
	}

	public Vertex[] adjacentsOf(Vertex toGetAdjacents) {
		JbVertex<Vertex> v = vertices.get(toGetAdjacents);
		if (v == null)
			return newArray(0);
		Vertex[] result = newArray(v.whatIsOutDegree());
		int i = 0;
		for (JbListElement<JbEdge<Vertex>> e = v.firstEdge; e != null; e = e.next)
			result[i++] = e.hangingVertexOrEdge.targetVertex.vertexObject;
		return result;
	}

	public boolean isIsolated(Vertex toCheck) {
		return inDegree(toCheck) == 0 && outDegree(toCheck) == 0;
	}

	public boolean hasEdges() {
		return edges > 0;
	}

	public int edgeCount() {
		return edges;
	}

	/**
	 * Every edge's source comes before its target. The marker of each vertex counts its incoming
	 * edges not yet passed; a vertex is taken when it reaches 0. Null when the graph has a cycle.
	 */
	public Vertex[] topologicalSort() {
		Vertex[] result = newArray(vertices.size());
		int taken = 0;
		for (JbVertex<Vertex> v : vertices.values()) {
			v.marker = v.whatIsInDegree();
			if (v.marker == 0)
				result[taken++] = v.vertexObject;
		}
		for (int i = 0; i < taken; i++)
			for (JbListElement<JbEdge<Vertex>> e = vertices.get(result[i]).firstEdge; e != null; e = e.next) {
				JbVertex<Vertex> target = e.hangingVertexOrEdge.targetVertex;
				if (--target.marker == 0)
					result[taken++] = target.vertexObject;
			}
		return taken == result.length ? result : null;
	}

	public boolean hasCycle() {
		return topologicalSort() == null;
	}

	/**
	 * True when the vertices form one chain: no cycle, one edge less than the vertices, and no
	 * vertex with more than one edge in or out.
	 */
	public boolean isLinearList() {
		if (edges != vertices.size() - 1 || hasCycle())
			return false;
		for (JbVertex<Vertex> v : vertices.values())
			if (v.whatIsInDegree() > 1 || v.whatIsOutDegree() > 1)
				return false;
		return true;
	}
}
