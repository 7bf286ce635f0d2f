/*
 * Runs DummyTransactionGenerator.main end to end into a temporary folder and inspects the capture
 * files it leaves. One test checks file naming, rollover to a second counter value, the three
 * header lines and the shape of every record. The other shows that an argument array one entry
 * short produces no files.
 */
package com.vallevel.reporting.framework.capture.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DummyTransactionGeneratorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesMsecColumnAndRollsOverAtRotateSize() throws Exception {
		String start = "2026-12-01 10:00:00.000";
		DummyTransactionGenerator.main(new String[] {tmp.getRoot().getPath(), "1", start, "gen", "1.0", "Y", "1000", "100", "40000", "0"});

		String[] names = tmp.getRoot().list();
		Arrays.sort(names);
		assertEquals(2, names.length);
		assertTrue(names[0], names[0].matches("gen_\\d{14}\\.000\\.csv"));
		// Both files share the same timestamp part and differ only in the counter, .000 then .001.
		assertEquals(names[0].replace(".000.", ".001."), names[1]);
		Pattern record = Pattern.compile("(\\d+),(\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}),a,b,c,d");
		for(String name : names) {
			List<String> lines = Files.readAllLines(new File(tmp.getRoot(), name).toPath());
			assertEquals(Arrays.asList("#product=gen", "#version=1.0", "##TIMESTAMP,FIELD1,FIELD2,FIELD3,FIELD4"), lines.subList(0, 3));
			for(String line : lines.subList(3, lines.size())) {
				Matcher matcher = record.matcher(line);
				assertTrue(line, matcher.matches());
				assertTrue(line, Long.parseLong(matcher.group(1)) >= 1000);
				// Plain string comparison is enough here because the fixed-width, zero-padded
				// timestamp sorts in time order.
				assertTrue(line, matcher.group(2).compareTo(start) >= 0);
			}
		}
	}

	@Test
	public void writesNothingWithTooFewArguments() throws Exception {
		// Nine arguments here, against ten in the test above.
		DummyTransactionGenerator.main(new String[] {tmp.getRoot().getPath(), "1", "2026-12-01 10:00:00.000", "gen", "1.0", "y", "1000", "100", "10"});
		assertArrayEquals(new String[0], tmp.getRoot().list());
	}

}
