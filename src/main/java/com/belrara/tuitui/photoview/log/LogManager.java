/*
 * Holds one process-wide Logger, a LoggerDefault until setLogger replaces it.
 */
package com.belrara.tuitui.photoview.log;

public final class LogManager {

	private static Logger logger = new LoggerDefault();

	public static void setLogger(Logger logger) {
		LogManager.logger = logger;
	}

	public static Logger getLogger() {
		return logger;
	}

}
