package com.vallevel.reporting.framework.capture.api;

import java.util.Date;

/**
 *
 * Abstract base class for facts that are written out as CSV records.
 * 
 **/
public abstract class AbstractFact {

	/**
	 * method will be used by the particular fact class to extract all the values from the object passed as a parameter 
	 * for transaction processing of the fact so generated can be executed.
	 * 
	 * @param capData object of {@link TransactionData}
	 */
	protected abstract void copyFromCaptureData(TransactionData capData);

	/**
	 * method will be used by the particular fact class to write its data to the string buffer as CSV record.
	 * 
	 * @return buffer containing the CSV record
	 */
	public abstract StringBuffer writeRecToBufferAsCSV();

	/**
	 * 
	 * @return String containing the information about the fields in the underlying file/fact.
	 */
	protected abstract String getFieldHeadings();


    protected final void append(StringBuffer buff, int val) {
    	CSVBuffer.append(buff, val);
    }

    /**
     * A null wrapper is written as the unquoted literal null; the primitive overloads can never
     * produce it.
     */
    protected final void append(StringBuffer buff, Integer val) {
    	if(val != null) {
    		CSVBuffer.append(buff, val.intValue());
    	} else {
    		CSVBuffer.append(buff, "null", false);
    	}
    }

    protected final void append(StringBuffer buff, long val) {
    	CSVBuffer.append(buff, val);
    }
    
    protected final void append(StringBuffer buff, Long val) {
    	if(val != null) {
    		CSVBuffer.append(buff, val.longValue());
    	} else {
    		CSVBuffer.append(buff, "null", false);
    	}
    }
    
    protected final void append(StringBuffer buff, double val) {
    	CSVBuffer.append(buff, val);
    }
    
    protected final void append(StringBuffer buff, Double val) {
    	if(val != null) {
    		CSVBuffer.append(buff, val.doubleValue());
    	} else {
    		CSVBuffer.append(buff, "null", false);
    	}
    }

    protected final void append(StringBuffer buff, Date val) {
    	CSVBuffer.append(buff, val);
    }

    /**
     * Null, empty or whitespace-only strings are all written as the unquoted literal null, never
     * as a quoted empty field.
     */
    protected final void append(StringBuffer buff, String val, boolean checkSplChars) {
    	if(val != null && !val.trim().equals("")) {
    		CSVBuffer.append(buff, val, checkSplChars);
    	} else {
    		CSVBuffer.append(buff, "null", false);
    	}
    }
    
    protected final void nextField(StringBuffer buff) {
    	CSVBuffer.nextField(buff);
    }
	
}
