/*
 * Static helpers that append typed values to a StringBuffer as comma-separated CSV fields, and
 * that convert dates to and from one millisecond-precision timestamp pattern. Callers append a
 * value, then call nextField before the next value; nothing here writes a line end. The one shared
 * date formatter is guarded by synchronizing on it, because SimpleDateFormat is not thread-safe.
 */
package com.vallevel.reporting.framework.capture.api;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CSVBuffer {

    private static final DateFormat ISO8601DF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    private static final char QUOTE_CHAR = '"';
    private static final char LF = '\n';
    private static final char CR = '\r';

    protected static final char FIELD_SEPARATOR = ',';

    /**
     * Writes nothing when val equals the nvl sentinel, which leaves the field empty.
     */
    protected static final void append(StringBuffer buff, int val, int nvl) {
    	if(val != nvl) buff.append(val);
    }

    protected static final void append(StringBuffer buff, long val) {
    	buff.append(val);
    }

    protected static final void append(StringBuffer buff, long val, long nvl) {
    	if(val != nvl) buff.append(val);
    }

    protected static final void append(StringBuffer buff, int val) {
		buff.append(val);
    }

    /**
     * The comparison uses val truncated to int, so 3.7 with nvl 3 also writes nothing.
     */
    protected static final void append(StringBuffer buff, double val, int nvl) {
    	if((int)val != nvl) buff.append(val);
    }

    protected static final void append(StringBuffer buff, double val) {
    	buff.append(val);
    }
    
    /**
     * A null date writes the literal null, the same marker AbstractFact writes for missing values.
     */
    protected static final void append(StringBuffer buff, Date val) {
    	if(val == null) buff.append("null");
    	else {
    		synchronized(ISO8601DF) {
    			ISO8601DF.format(val, buff, new FieldPosition(DateFormat.DATE_FIELD));
    		}
    	}
    }
    
    /**
     * With checkSplChars the value is wrapped in quotes, inner quotes are doubled and CR and LF
     * are dropped, so a"b, newline, c becomes "a""bc". A null value writes nothing at all.
     */
    protected static final void append(StringBuffer buff, String val, boolean checkSplChars) {
    	if(val != null) {
    		if(checkSplChars) {
    			buff.append(QUOTE_CHAR);
    			for(int ii=0; ii < val.length(); ii++) {
    				char nextChar = val.charAt(ii);
    				if(nextChar == QUOTE_CHAR) buff.append(QUOTE_CHAR).append(QUOTE_CHAR); //escape quotes by doubling them
    				else if(nextChar != CR && nextChar != LF) buff.append(nextChar);
    			}
    			buff.append(QUOTE_CHAR);
    		} else buff.append(val);
    	}
    }

    protected static final void nextField(StringBuffer buff) {
    	buff.append(FIELD_SEPARATOR);
    }

    protected static Date getISO8601DFparsed(String val) throws ParseException {
    	synchronized (ISO8601DF) {
			return ISO8601DF.parse(val);
		}
    }
    
    protected static String getISO8601DFformatted(Date val) {
    	synchronized (ISO8601DF) {
			return ISO8601DF.format(val);
		}
    }

}
