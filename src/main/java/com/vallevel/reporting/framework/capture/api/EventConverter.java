/*
 * Contract for a converter that is configured through setters and then run with start, which may
 * fail with ReportingException.
 */
package com.vallevel.reporting.framework.capture.api;

public interface EventConverter {
	public void start() throws ReportingException;
	public void setFilterClass(TransactionFilter filterClass);
	public void setIntervalInMinutes(int minutes);
	public void setWebUrl(String webUrl);
	public void setFilePath(String filePath);
}
