/*
 * Exercises the validation and parsing helpers of TransactionData through a stub subclass.
 * Rejections are matched by exact exception message, so rewording a message breaks these tests.
 * The lenient paths check the fallbacks: a default for an unknown enum value, truncation to the
 * maximum length, and null or zero for blank or missing input.
 */
package com.vallevel.reporting.framework.capture.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashSet;
import java.util.regex.Pattern;

import org.junit.Test;

public class TransactionDataTest {

	private final TransactionData data = new TransactionData() {
		public void loadFromString(String[] transData) { }
		public void validate(String[] transData) { }
	};

	/**
	 * This is its own interface because the checks throw the checked ReportingException, which
	 * Runnable cannot declare.
	 */
	private interface Check {
		void run() throws ReportingException;
	}

	private static void assertRejects(String message, Check check) {
		try {
			check.run();
			// fail throws AssertionError, which the catch below does not match, so a missing
			// exception fails the test.
			fail("expected ReportingException: " + message);
		} catch(ReportingException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void validatorsRejectBadTokens() {
		assertRejects("Tokens are null!", () -> data.validateTokenArray(null, 2));
		assertRejects("Expected 2 tokens, got only 1", () -> data.validateTokenArray(new String[] {"a"}, 2));
		assertRejects("Value for field NAME is required", () -> data.validateRequired(" ", "NAME"));
		assertRejects("Value x1 in field CODE does not match expected pattern \\d+",
				() -> data.validatePattern("x1", Pattern.compile("\\d+"), "CODE"));
		assertRejects("Value ab in field CODE is shorter than min length 3", () -> data.validateMinLength("ab", 3, "CODE"));
		assertRejects("Value abcd in field CODE is longer than max length 3",
				() -> data.validateMaxLength("abcd", 3, "CODE", false));
		HashSet<String> colours = new HashSet<String>(Arrays.asList("red"));
		assertRejects("Value blue in field COLOUR is not one of the permitted values:[red]",
				() -> data.validateEnum("blue", colours, "COLOUR", true, "other"));
	}

	@Test
	public void lenientValidatorsAndParsersFallBack() throws ReportingException {
		HashSet<String> colours = new HashSet<String>(Arrays.asList("red"));
		// With the strict flag false, an unknown value returns the given default instead of
		// throwing.
		assertEquals("other", data.validateEnum("blue", colours, "COLOUR", false, "other"));
		assertEquals("abc", data.validateMaxLength("abcd", 3, "CODE", true));
		assertNull(data.parseTimestamp("null"));
		// The primitive parsers give zero for blank, empty or null text, while the Obj variants
		// give null.
		assertEquals(0, data.parseInt(" "));
		assertEquals(0L, data.parseLong(""));
		assertEquals(0.0, data.parseDouble(null), 0.0);
		assertNull(data.parseIntObj(""));
		assertNull(data.parseLongObj(" "));
		assertNull(data.parseDoubleObj(null));
	}

}
