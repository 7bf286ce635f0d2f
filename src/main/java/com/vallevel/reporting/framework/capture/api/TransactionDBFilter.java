/*
 * Base for database-driven processing: the event logger, start date, end date and database URL are
 * fixed at construction and exposed to subclasses through protected getters. Subclasses implement
 * process, which may fail with ReportingException.
 */
package com.vallevel.reporting.framework.capture.api;

import java.util.Date;

public abstract class TransactionDBFilter {

	private TransactionBase eventLogger;
	private Date startDate;
	private Date endDate;
	private String dbUrl;
	
	public TransactionDBFilter(TransactionBase eventLogger, Date startDate, Date endDate, String dbUrl) {
		this.eventLogger = eventLogger;
		this.dbUrl = dbUrl;
		this.startDate = startDate;
		this.endDate = endDate;
	}
	
	protected TransactionBase getEventLogger() {
		return eventLogger;
	}
	
	protected String getDbUrl() {
		return dbUrl;
	}

	protected Date getEndDate() {
		return endDate;
	}

	protected Date getStartDate() {
		return startDate;
	}

	public abstract void process() throws ReportingException;
	
}
