package com.calrafen.mercurio.util.graphs;

public class JbVertex<Vertex> {

	// Vertex objects
	public int marker = 0; // Used as mask to perform marking of vertices
	/**
	 * Null until an edge is attached, and later edges are reached through next.
	 */
	public JbListElement<JbEdge<Vertex>> firstEdge = null; // Reference to the first edge of the vertex
	public Vertex vertexObject;

	/**
	 * These counters only ever grow and are kept apart from the edge list, so callers must update
	 * them alongside it.
	 */
	private int inEdges = 0;
	private int outEdges = 0;

	public JbVertex(Vertex objToEmbed) {
		firstEdge = null;
		vertexObject = objToEmbed;
	}

	public int whatIsInDegree() {
		return inEdges;
	}

	public int whatIsOutDegree() {
		return outEdges;
	}

	public void addInDegree() {
		inEdges++;
	}

	public void addOutDegree() {
		outEdges++;
	}
}
