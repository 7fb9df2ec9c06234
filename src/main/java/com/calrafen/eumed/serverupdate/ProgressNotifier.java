/*
 * Unit-based progress counter; the column adders raise the total before stepping.
 */
package com.calrafen.eumed.serverupdate;

public interface ProgressNotifier {

	void addTotal(int total);

	void step();

	void end();
}
