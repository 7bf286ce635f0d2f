/*
 * Checked exception carrying only a message, thrown by the transaction validation helpers.
 */
package com.vallevel.reporting.framework.capture.api;

public class ReportingException extends Exception {

	private static final long serialVersionUID = 3713812597381929481L;

	public ReportingException(String string) {
		super(string);
	}

}
