/*
 * Drives FileAppender through a log4j Logger and checks size-based rollover. Sixty lines of about
 * fifty bytes each exceed the 1KB limit several times. Yet with a backup index of 1, only counters
 * .000 and .001 remain, and each starts with the product, version and column-header lines.
 */
package com.vallevel.reporting.framework.capture.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileAppenderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void rollsOverBySizeAndWrapsCounter() throws Exception {
		FileAppender appender = new FileAppender();
		appender.setMaxBackupIndex(1);
		appender.setMaxFileSize("1KB");
		appender.setProduct("roll");
		appender.setVersion("1.0");
		appender.setColumnHeaders("ID,TEXT");
		appender.setLayout(new PatternLayout("%m%n"));
		appender.setFile(new File(tmp.getRoot(), "roll_20261201100000.000.csv").getPath(), false, false, 8192);
		Logger logger = Logger.getLogger("rollover-test");
		// Without this, the messages would also reach appenders inherited from parent loggers.
		logger.setAdditivity(false);
		logger.addAppender(appender);
		for(int ii = 0; ii < 60; ii++) {
			logger.info(ii + ",some text to fill the capture file quickly enough");
		}
		appender.close();

		String[] names = tmp.getRoot().list();
		Arrays.sort(names);
		assertArrayEquals(new String[] {"roll_20261201100000.000.csv", "roll_20261201100000.001.csv"}, names);
		for(String name : names) {
			List<String> lines = Files.readAllLines(new File(tmp.getRoot(), name).toPath());
			assertEquals(Arrays.asList("#product=roll", "#version=1.0", "##ID,TEXT"), lines.subList(0, 3));
		}
		List<String> first = Files.readAllLines(new File(tmp.getRoot(), names[0]).toPath());
		// The very first record is absent from .000, which shows the counter wrapped back and that
		// file was written again.
		assertFalse(first.contains("0,some text to fill the capture file quickly enough"));
	}

}
