/*
 * Holds output settings for CSV capture files and builds one non-additive log4j logger per product
 * and version, each writing through a rolling FileAppender. getLogger attaches the appender only
 * on the first call for a given name, so later calls return the same logger and ignore changed
 * settings. Each file is named from the output directory, the product, a creation time stamp and a
 * three-digit counter, which the appender advances on rollover.
 */
package com.vallevel.reporting.framework.capture.api;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

public class Configuration {

	public static final DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");

	protected static final String LOG4J_PKG_BASENAME = "com.vallevel.reporting.framework.capture.api.eventlogger";

	private String filePath;
	private boolean buffered = false;
	private int bufferSizeBytes = 1000000;
	private int fileSizeMB = 512;
	private int maxBackups = Integer.MAX_VALUE;

	public Configuration(String filePath) {
		this.filePath = filePath;
	}

    protected Logger getLogger(String product, String version, String columnHeaders, boolean autoTimestamp) throws IOException {
    	Logger logger = Logger.getLogger(getLoggerName(product, version));
    	logger.setLevel(Level.INFO);
    	// Non-additive, so records reach only this appender and never root or parent appenders.
    	logger.setAdditivity(false);
    	// The appender is named product-version; skipping when one exists keeps repeat calls from
    	// opening a second file.
    	if(logger.getAppender(product + "-" + version) == null) {
    		FileAppender appender = new FileAppender();
    		appender.setMaxBackupIndex(maxBackups);

    		appender.setMaxFileSize(fileSizeMB + "MB");
    		
    		appender.setProduct(product);
    		appender.setVersion(version);
    		appender.setName(product + "-" + version);
    		appender.setColumnHeaders(columnHeaders);
    		appender.setAppend(false);
    		PatternLayout layout = new PatternLayout();
    		appender.setLayout(layout);
    		// With autoTimestamp each line starts with the log time and a comma, which adds an
    		// extra first CSV column.
    		if(autoTimestamp) layout.setConversionPattern("%d{yyyy-MM-dd HH:mm:ss.SSS},%m%n");
    		else layout.setConversionPattern("%m%n");
    		// A zero or negative buffer size falls back to unbuffered output that flushes each
    		// record.
    		if(!isBuffered() || bufferSizeBytes <= 0) {
    			appender.setBufferedIO(false);
    			appender.setImmediateFlush(true);
    		} else {
    			appender.setBufferedIO(true);
    			appender.setImmediateFlush(false);
    			appender.setBufferSize(bufferSizeBytes);
    		}
    		
    		// Opens the file now and writes the header from the product, version and column
    		// headers set above, so those setters must run first; product sales gives
    		// <dir>/sales_<yyyyMMddHHmmss>.000.csv.
    		appender.setFile(filePath + File.separator + product + "_" + df.format(new Date()) + "." + 
    				getFileCounterDF(maxBackups).format(0L) + ".csv", appender.getAppend(), appender.getBufferedIO(), appender.getBufferSize());
    		
    		logger.addAppender(appender);
    	}
    	return logger;
    }
    
    protected String getLoggerName(String product, String version) {
    	return LOG4J_PKG_BASENAME + '.' + product + '.' + version;
    }

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public boolean isBuffered() {
		return buffered;
	}

	public void setBuffered(boolean buffered) {
		this.buffered = buffered;
	}

	public int getBufferSizeBytes() {
		return bufferSizeBytes;
	}

	public void setBufferSizeBytes(int bufferSizeBytes) {
		this.bufferSizeBytes = bufferSizeBytes;
	}

	public int getFileSizeMB() {
		return fileSizeMB;
	}

	public void setFileSizeMB(int fileSizeMB) {
		this.fileSizeMB = fileSizeMB;
	}

	public int getMaxBackups() {
		return maxBackups;
	}

	//counter is always formatted with a fixed number of digits, whatever maxCount is
	protected static DecimalFormat getFileCounterDF(int maxCount) {
		int numDigs = 3;
		DecimalFormat counterDF = new DecimalFormat();
		counterDF.setMinimumIntegerDigits(numDigs);
		// A group size of 10 keeps separators out of counters under ten digits, so 7 formats as
		// 007 and 1234 as 1234.
		counterDF.setGroupingSize(10);
		return counterDF;
	}
	
}
