package com.vallevel.reporting.framework.capture.api;

import java.io.IOException;

import org.apache.log4j.Layout;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.helpers.LogLog;

/**
 * Rolling appender that starts every file with a header and numbers rolled files through a counter
 * in the name.
 */
public class FileAppender extends RollingFileAppender {

	private String product;
	private String version;
	private String columnHeaders;
	private int currentFileCounter = 0;

	public FileAppender() {
	}

	public FileAppender(Layout layout, String filename) throws IOException {
		super(layout, filename);
	}

	public FileAppender(Layout layout, String filename, boolean append) throws IOException {
		super(layout, filename, append);
	}

	/**
	 * Log4j calls this to get append property to determine whether file needs to be appended or not. Always returns false,
	 * so existing files are never appended to.
	 */
	@Override
	public boolean getAppend() {
		return false;
	}

	/**
	 * log4j calls this when a file is opened, so every rolled file starts with the product,
	 * version and column-header lines.
	 */
	@Override
	protected void writeHeader() {
		// Without an open writer there is nowhere to write, so no header is emitted.
		if(qw != null) {
			StringBuffer buff = new StringBuffer();
			buff.append("#product=").append(product).append(System.getProperty("line.separator"));
			buff.append("#version=").append(version).append(System.getProperty("line.separator"));
			buff.append("##").append(columnHeaders).append(System.getProperty("line.separator"));

			super.qw.write(buff.toString());
		}
	}

	@Override
	//Replaces the counter between the last two dots of the file name with the next counter value,
	//wrapping back to 0 once maxBackupIndex is reached.
	public void rollOver() {
		// The counter runs 1 up to maxBackupIndex and then wraps to 0, so a recurring name is
		// reopened without append.
		if(currentFileCounter >= maxBackupIndex) currentFileCounter = 0;
		else currentFileCounter++;
		// Used only if the name has fewer than two dots; then the counter is appended to the full
		// name.
		String newFileName = fileName + "." + currentFileCounter;
		int idxLastDot = fileName.lastIndexOf('.');
		if(idxLastDot != -1) {
			int idxSecondLastDot = fileName.lastIndexOf('.', idxLastDot-1);
			if(idxSecondLastDot != -1) {
				// Example: sales_T.000.csv becomes sales_T.001.csv on the first roll.
				newFileName = fileName.substring(0, idxSecondLastDot) + "." +
					Configuration.getFileCounterDF(maxBackupIndex).format(currentFileCounter) + fileName.substring(idxLastDot); 
			}
		}

		try {
			setFile(newFileName, false, bufferedIO, bufferSize);
		} catch (IOException e) {
			// A failed open is logged but not rethrown, so logging carries on without an exception
			// reaching the caller.
			LogLog.error("setFile(" + newFileName + ", false) call failed.", e);
			e.printStackTrace();
		}
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getColumnHeaders() {
		return columnHeaders;
	}

	public void setColumnHeaders(String columnHeaders) {
		this.columnHeaders = columnHeaders;
	}

}
