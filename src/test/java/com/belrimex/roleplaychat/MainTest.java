/*
 * Drives the plugin end to end through ConsoleServer, capturing every printed "NAME <- message"
 * line and comparing the whole output, so the order and count of replies matter. Some tests also
 * read the prefix file, and a second run inside one test reuses the same folder and so sees that
 * file.
 */
package com.belrimex.roleplaychat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.ConsoleServer;

/**
 * Each test starts the stand-in server on a new folder, which loads the plugin from plugin.yml, and types lines into it.
 */
public class MainTest {
	/**
	 * ChatColor codes as they print: dark gray, red NOTICE, dark gray, then dark red for the
	 * message.
	 */
	private static final String NOTICE = "§8(§cNOTICE§8) §4";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(BufferedReader lines) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		new ConsoleServer(folder.getRoot(), new PrintStream(printed, true, "UTF-8")).run(lines);
		// Decoding as UTF-8, the same charset the stream encodes with, keeps the § colour
		// characters intact.
		return printed.toString("UTF-8");
	}

	private String run(String... lines) throws Exception {
		// With no lines the input is empty, so the server only enables and then disables the
		// plugin.
		return run(new BufferedReader(new StringReader(String.join("\n", lines))));
	}

	private Path prefixFile() {
		return folder.getRoot().toPath().resolve("plugins/SimpleRoleplayChat/chat-prefixes.cfg");
	}

	@Test
	public void enableCreatesThePrefixFileAndLogsOnlineThenOffline() throws Exception {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
		// ConsoleServer hands the plugin Logger.getLogger with the plugin name, so this handler
		// sees its records; flushing after removal pushes the buffered text into the byte stream
		// before matching.
		Logger logger = Logger.getLogger("SimpleRoleplayChat");
		logger.addHandler(handler);
		run();
		logger.removeHandler(handler);
		handler.flush();
		assertTrue(log.toString().matches("(?s).*INFO: Online\n.*INFO: Offline\n"));
		assertEquals("", Files.readString(prefixFile()));
	}

	@Test
	public void addPrefixStoresThePrefixForAHolderOfTheNode() throws Exception {
		// Bob holds the node but is not op; the file stores one "name,prefix" line.
		assertEquals("Bob <- " + NOTICE + "Successfully added\n", run("join Bob world 0 64 0 mcroleplaychat.addprefix", "Bob: /addprefix Alice &a[Guard]"));
		assertEquals("Alice,&a[Guard]\n", Files.readString(prefixFile()));
	}

	@Test
	public void removePrefixRemovesItThenSaysNotFound() throws Exception {
		// Each one-argument call returns false, so the usage from plugin.yml is printed, assembled
		// below as "/addprefix <player> <prefix>"; the final remove finds nothing.
		String printed = run("join Alice world 0 64 0 op", "Alice: /addprefix Alice", "Alice: /addprefix Alice &a[Guard]", "Alice: /removeprefix Alice", "Alice: /removeprefix Alice &a[Guard]", "Alice: /removeprefix Alice &a[Guard]");
		String usage = "prefix <player> <prefix>\nAlice <- ";
		assertEquals("Alice <- /add" + usage + NOTICE + "Successfully added\nAlice <- /remove" + usage + NOTICE + "Successfully removed\nAlice <- " + NOTICE + "Not Found\n", printed);
		assertEquals("", Files.readString(prefixFile()));
	}

	@Test
	public void playerWithoutOpOrNodeGetsNoReplyAndChangesNothing() throws Exception {
		String printed = run("join Alice world 0 64 0 op", "join Bob world 0 64 0", "Alice: /addprefix Alice &a[Guard]", "Bob: /addprefix Bob &c[Thief]", "Bob: /removeprefix Alice &a[Guard]");
		// Bob's commands print nothing because a failed permission check still returns true, so no
		// usage is shown.
		assertEquals("Alice <- " + NOTICE + "Successfully added\n", printed);
		assertEquals("Alice,&a[Guard]\n", Files.readString(prefixFile()));
	}

	@Test
	public void oocReachesEveryWorldWithTheTranslatedPrefix() throws Exception {
		// The stored &a comes out as §a, the text ends with a space, and Bob, 500 blocks off in
		// another world, still receives it.
		String line = "§8(§bOOC§8) §a[Guard] §7Alice§7§l : §fhi there \n";
		String printed = run("join Alice world 0 64 0 op", "join Bob nether 500 64 0", "Alice: /addprefix Alice &a[Guard]", "Alice: /ooc hi there");
		assertEquals("Alice <- " + NOTICE + "Successfully added\nAlice <- " + line + "Bob <- " + line, printed);
	}

	@Test
	public void nearbyChatReachesEightBlocksButNotNineNorAnotherWorld() throws Exception {
		// Bob at (0,64,8) is exactly 8 away and hears Alice, while Carol at 9 and Dave in the
		// nether do not. No "<NAME> text" lines appear, so the event's recipients end up empty.
		String printed = run("join Alice world 0 64 0", "join Bob world 0 64 8", "join Carol world 9 64 0", "join Dave nether 0 64 0", "Alice: hello", "Dave: anyone?");
		String alice = "§8(§aNEARBY§8) §7Alice§7§l : §fhello\n";
		assertEquals("Alice <- " + alice + "Bob <- " + alice + "Dave <- §8(§aNEARBY§8) §7Dave§7§l : §fanyone?\nDave <- " + NOTICE + "None players nearby\n", printed);
	}

	@Test
	public void prefixIsStillThereAfterARestart() throws Exception {
		run("join Alice world 0 64 0 op", "Alice: /addprefix Alice &a[Guard]");
		// A new server on the same folder: Alice is no longer op, yet her stored prefix still
		// shows.
		assertEquals("Alice <- §8(§aNEARBY§8) §a[Guard] §7Alice§7§l : §fhi\nAlice <- " + NOTICE + "None players nearby\n", run("join Alice world 0 64 0", "Alice: hi"));
	}

	@Test
	public void chatReloadReadsALineAddedByHand() throws Exception {
		// The override appends Alice's entry just as the /chatreload line is read, before the
		// server handles it.
		String printed = run(new BufferedReader(new StringReader("join Alice world 0 64 0\nAlice: /ooc hi\nAlice: /chatreload\nAlice: /ooc hi")) {
			@Override
			public String readLine() throws IOException {
				String line = super.readLine();
				if ("Alice: /chatreload".equals(line)) {
					Files.writeString(prefixFile(), "\nAlice,&b[Mage]\n", StandardOpenOption.APPEND);
				}
				return line;
			}
		});
		assertEquals("Alice <- §8(§bOOC§8) §7Alice§7§l : §fhi \nAlice <- " + NOTICE + "Prefixes reloaded\nAlice <- §8(§bOOC§8) §b[Mage] §7Alice§7§l : §fhi \n", printed);
	}
}
