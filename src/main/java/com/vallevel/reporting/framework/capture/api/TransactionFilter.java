/*
 * Base for record filters bound to one event logger at construction. Subclasses implement start,
 * processRecord for each TransactionData, and end; only start and end may throw
 * ReportingException.
 */
package com.vallevel.reporting.framework.capture.api;

public abstract class TransactionFilter {

	private TransactionBase eventLogger;

	public TransactionFilter(TransactionBase eventLogger) {
		this.eventLogger = eventLogger;
	}
	
	protected TransactionBase getEventLogger() {
		return eventLogger;
	}
	
	public abstract void start() throws ReportingException;
	public abstract void processRecord(TransactionData transData);
	public abstract void end() throws ReportingException;	

}
