/*
 * Update unit with separate validate and execute operations, both reporting to Progress.
 */
package com.calrafen.eumed.serverupdate;

public interface Updater {
	
	void validate(Progress progress) throws Exception;
	
	void execute(Progress progress) throws Exception;
}
