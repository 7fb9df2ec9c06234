package com.calrafen.mercurio.util.graphs;

public class JbListElement<T> {

	/**
	 * The chain links forward only, and next is null on the last node.
	 */
	public JbListElement<T> next = null; // Reference to the next element
	public T hangingVertexOrEdge; // Reference to the attached vertex or edge

	public JbListElement() {
		next = null;
		hangingVertexOrEdge = null;
	}

	public JbListElement(T objToHang) {
		next = null;
		hangingVertexOrEdge = objToHang;
	}
}
