package com.calrafen.mercurio.util.graphs;

/**
 * Vertex is a type parameter, not a class, so any object type can serve as a vertex.
 */
public interface DirectedGraph<Vertex> {

	/**
	 * Redeclared so they are part of the contract, and implementations must keep equals and
	 * hashCode consistent.
	 */
	public boolean equals(Object that);

	public int hashCode();

	/////////////////////////////////////////////////
	// Graph vertex manipulation
	////////////////////////////////////////////////

	/**
	 * Add a vertex to the graph
	 * @param vertexToAdd Vertex object to add to the graph
	 * @return "true" if the object was successfully added , "false" otherwise
	 */
	public boolean addVertex(Vertex vertexToAdd); // Add a vertex to the graph

	/**
	 * Check if a vertex is already present int the graph
	 * @param toSearch Vertex object to check for its presence in the graph
	 * @return "true" if the graph contain the given vertex , "false" otherwise
	 */
	public boolean hasVertex(Vertex toSearch); // Check if a vertex is already
												// existing to the graph

	/**
	 * Check if the graph contains at least a vertex
	 * @return "true" if the graph has at least a vertex , "false" otherwise
	 */
	public boolean hasVertices(); // Check if the graph has any vertex

	/**
	 * Gives the number of vertices in the graph
	 * @return returns the number of vertices in the graph
	 */
	public int vertexCount(); // Returns the number of vertices in the graph

	/**
	 * Allow to return the vertices of a graph sotred into an array
	 * @return The list of vertex present into the graph shaped as an array of vertices
	 */
	public Vertex[] verticesToArray(); // Returns the list of vertices present
										// into the graph shaped as array

	/////////////////////////////////////////////////
	// Graph edge manipulation
	////////////////////////////////////////////////

	public boolean addEdge(Vertex firstVertex, Vertex secondVertex); // Creates an edge between the two vertices passed as parameters
	/**
	 * Direction matters, so hasEdge(a, b) and hasEdge(b, a) can differ.
	 */
	public boolean hasEdge(Vertex fromVertex, Vertex toVertex); // Search if an edge exist between the two vertices
	/**
	 * Counts edges ending at the vertex, while outDegree counts edges leaving it.
	 */
	public int inDegree(Vertex toSearch); // Countd incoming edges to a vertex
	public int outDegree(Vertex toSearch); // Counts outcoming edges to a vertex
	public Vertex[] adjacentsOf(Vertex toGetAdjacents); // Returns the vertices
														// adjacent to the one
														// passed as parameter
	public boolean isIsolated(Vertex toCheck); // Checks if the vertex is isolated

	public boolean hasEdges(); // Return "true" if the graph has at least an edge
	public int edgeCount(); // Returns the total count of edges in the graph

	/**
	 * A topological order exists only for an acyclic graph.
	 */
	public Vertex[] topologicalSort(); // Returns a sequence of vertices for a
										// topological ordering of the vertices
										// in the graph

	public boolean hasCycle(); // Checks for cycles in the graph
	public boolean isLinearList(); // Checks if the graph represent a linear
									// Linked List

}
