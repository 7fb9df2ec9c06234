package com.calrafen.mercurio.util.graphs;

public class JbEdge<Vertex> {

	/**
	 * Only the target is stored, and the edge records no source.
	 */
	public JbVertex<Vertex> targetVertex; // Connection with the
												// target vertex

	public JbEdge(JbVertex<Vertex> target) {
		targetVertex = target;
	}
}
