/*
 * Checks the CSV field helpers that AbstractFact and TransactionBase inherit. One test covers
 * quoting and null output; the other covers date formatting and skipping a value equal to its
 * given marker.
 */
package com.vallevel.reporting.framework.capture.api;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class CSVBufferTest {

	/**
	 * The abstract members are stubbed out, so only the inherited append and nextField helpers
	 * run.
	 */
	private final AbstractFact fact = new AbstractFact() {
		protected void copyFromCaptureData(TransactionData capData) { }
		public StringBuffer writeRecToBufferAsCSV() { return null; }
		protected String getFieldHeadings() { return null; }
	};

	@Test
	public void quotesSpecialCharsAndWritesNullForMissingValues() {
		StringBuffer buff = new StringBuffer();
		fact.append(buff, "say \"hi\",\r\nbye", true);
		fact.nextField(buff);
		fact.append(buff, (Integer)null);
		fact.nextField(buff);
		fact.append(buff, (Long)null);
		fact.nextField(buff);
		fact.append(buff, (Double)null);
		fact.nextField(buff);
		fact.append(buff, " ", true);
		// Traced: embedded quotes are doubled, the CR LF pair is dropped and the value is wrapped
		// in quotes. Each null number writes null, and so does a blank quoted string.
		assertEquals("\"say \"\"hi\"\",bye\",null,null,null,null", buff.toString());
	}

	@Test
	public void formatsDatesAndLeavesNvlFieldsEmpty() throws Exception {
		Date date = CSVBuffer.getISO8601DFparsed("2026-12-01 10:00:00.123");
		StringBuffer buff = new StringBuffer();
		fact.append(buff, date);
		assertEquals("2026-12-01 10:00:00.123", buff.toString());

		TransactionBase base = new DummyTransactionGenerator();
		buff = new StringBuffer();
		base.append(buff, -1, -1);
		base.nextField(buff);
		base.append(buff, 7L, -1L);
		assertEquals(",7", buff.toString());
	}

}
