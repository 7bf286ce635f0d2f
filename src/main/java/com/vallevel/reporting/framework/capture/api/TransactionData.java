/*
 * Base for one parsed transaction record: subclasses fill it from a token array in loadFromString
 * and check the tokens in validate, using the protected helpers below. Numeric parse helpers map
 * null or whitespace-only input to 0 for primitives and to null for boxed types. parseTimestamp
 * reads the same timestamp pattern that CSVBuffer writes, through its shared formatter. Validation
 * helpers throw ReportingException; all but validateRequired and validateTokenArray let null or
 * empty values pass.
 */
package com.vallevel.reporting.framework.capture.api;

import java.text.ParseException;
import java.util.Date;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TransactionData {

	private String transType;
	private Date timestamp;

	public abstract void loadFromString(String[] transData) throws ReportingException;
	public abstract void validate(String[] transData) throws ReportingException;

	public TransactionData() { }
	
	public String getTransType() {
		return transType;
	}
	protected void setTransType(String transType) {
		this.transType = transType;
	}
	
	public Date getTimestamp() {
		return timestamp;
	}
	protected void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}
	
	/**
	 * Non-blank text is parsed as given; Double.parseDouble tolerates surrounding spaces, but
	 * parseInt and parseLong below throw NumberFormatException on " 5".
	 */
	protected double parseDouble(String val) {
		if(val == null || val.trim().equals("")) return 0.0;
		return Double.parseDouble(val);
	}

	protected int parseInt(String val) {
		if(val == null || val.trim().equals("")) return 0;
		return Integer.parseInt(val);
	}

	protected long parseLong(String val) {
		if(val == null || val.trim().equals("")) return 0;
		return Long.parseLong(val);
	}

	protected Double parseDoubleObj(String val) {
		if(val == null || val.trim().equals("")) return null;
		return new Double(val);
	}

	protected Integer parseIntObj(String val) {
		if(val == null || val.trim().equals("")) return null;
		return new Integer(val);
	}

	protected Long parseLongObj(String val) {
		if(val == null || val.trim().equals("")) return null;
		return new Long(val);
	}

	/**
	 * The literal null, in any case, also gives null, which matches the marker written for missing
	 * values. A malformed string surfaces as an unchecked RuntimeException wrapping the
	 * ParseException.
	 */
	protected Date parseTimestamp(String val) {
		if(val == null || val.trim().equals("") || val.trim().equalsIgnoreCase("null")) return null;
		try {
			return CSVBuffer.getISO8601DFparsed(val);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Whitespace-only input counts as missing, unlike the other validators, which check only for
	 * exactly empty strings.
	 */
	protected void validateRequired(String val, String fieldName) throws ReportingException {
		if(val == null || val.trim().equals("")) throw new ReportingException("Value for field " + fieldName + " is required");
	}

	/**
	 * Returns the value to store. A null, empty or permitted value comes back unchanged. An
	 * unknown value either throws or is replaced, so "X" against {"A","B"} with requiresMatch
	 * false returns noMatchValue. Matching uses the set's contains, so it is exact and
	 * case-sensitive.
	 */
	protected String validateEnum(String val, HashSet permittedVals, String fieldName, boolean requiresMatch, String noMatchValue) throws ReportingException {
		//null or empty value is ok, since the calling code will treat that as an empty/unspecified field. Use validateRequired to ensure that a specific field has a set value
		if(val != null && !val.equals("") && !permittedVals.contains(val)) {
			if(requiresMatch) {
				throw new ReportingException("Value " + val + " in field " + fieldName + " is not one of the permitted values:" + permittedVals.toString());
			} else {
				return noMatchValue;
			}
		}
		return val;
	}

	protected void validateMinLength(String val, int len, String fieldName) throws ReportingException {
		if(val != null && !val.equals("") && val.length() < len) throw new ReportingException("Value " + val + " in field " + fieldName +
				" is shorter than min length " + len);
	}

	/**
	 * Over-long values are cut to their first len characters when truncate is true, so "abcdef"
	 * with len 4 gives "abcd"; otherwise the method throws.
	 */
	protected String validateMaxLength(String val, int len, String fieldName, boolean truncate) throws ReportingException {
		if(val != null && !val.equals("") && val.length() > len) {
			if(truncate) return val.substring(0, len);
			else throw new ReportingException("Value " + val + " in field " + fieldName + " is longer than max length " + len);
		}
		return val;
	}

	protected void validatePattern(String val, Pattern pattern, String fieldName) throws ReportingException {
		//null or empty value is ok, since the calling code will treat that as an empty/unspecified field. Use validateRequired to ensure that a specific field has a set value
		if(val != null && !val.equals("")) {
			Matcher matcher = pattern.matcher(val);
			if(!matcher.matches()) throw new ReportingException("Value " + val + " in field " + fieldName + " does not match expected pattern " + pattern.pattern());
		}
	}

	/**
	 * Requires exactly expectedCount tokens, and both fewer and more throw.
	 */
	protected void validateTokenArray(String[] valArr, int expectedCount) throws ReportingException {
		if(valArr == null) throw new ReportingException("Tokens are null!");
		if(valArr.length != expectedCount) {
			throw new ReportingException("Expected " + expectedCount + " tokens, got only " + valArr.length);
		}
	}

}
