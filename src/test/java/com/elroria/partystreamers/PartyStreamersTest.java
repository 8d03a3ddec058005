/*
 * Runs the plug-in end to end against Server and checks the config read at enable, the ps
 * command's replies and item grants, and the armor-stand trails and cooldowns of thrown snowballs
 * as ticks pass. Every test starts with a new temporary folder and a freshly loaded server. That
 * server holds one player with both plug-in permissions and one with none. startWithConfig writes
 * a config and loads again, which replaces that server. Everything printed lands in one buffer
 * that run clears first, so a command's return holds only its own replies.
 */
package com.elroria.partystreamers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plug-in in the stand-in server: loaded by its plugin.yml, commands through dispatch, throws
 * through the registered listener, time through ticks.
 */
public class PartyStreamersTest
{
	/**
	 * A new empty root for each test, so the config one test's enable writes never reaches the
	 * next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Collects every message and log line the server prints; messages carry their sender's name in
	 * brackets.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;
	private Player alex;
	private Player sam;

	@Before
	public void start() throws Exception
	{
		// Cleared because startWithConfig runs start a second time, and the fallback test then
		// checks the buffer for what only that load printed.
		output.reset();
		// UTF-8 both here and in toString, so the § and block characters in messages compare
		// intact.
		server = new Server(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
		server.loadPlugin();
		// This player gets both plug-in permissions; the next one gets none, for the permission
		// checks.
		alex = server.join("Alex", "ps.give", "ps.throw");
		sam = server.join("Sam");
	}

	/**
	 * The file must be in place before start, since enable keeps an existing config instead of
	 * writing the bundled one.
	 */
	private void startWithConfig(String config) throws Exception
	{
		File file = configFile();
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));
		start();
	}

	private File configFile()
	{
		// plugins/NAME under the root is the data folder Server hands the plug-in, so this path
		// holds only while plugin.yml names it PartyStreamers.
		return new File(folder.getRoot(), "plugins/PartyStreamers/config.yml");
	}

	private String read(File file) throws Exception
	{
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private String settings()
	{
		// Static fields of the main class, despawn time then cooldown for each type; the bundled
		// config reads as "60 0 100 100".
		return PartyStreamersMain.rwbDespawnTime + " " + PartyStreamersMain.rwbCooldown + " " + PartyStreamersMain.rainbowDespawnTime + " " + PartyStreamersMain.rainbowCooldown;
	}

	private String run(CommandSender sender, String line) throws Exception
	{
		output.reset();
		// Dispatch runs synchronously, so every reply is already in the buffer when it is read
		// below.
		server.dispatchCommand(sender, line);
		return output.toString("UTF-8");
	}

	private List<ArmorStand> stands()
	{
		List<ArmorStand> stands = new ArrayList<ArmorStand>();
		// The world lists only live entities in spawn order, so removed stands drop out and index
		// 0 is the oldest.
		for(Entity entity : alex.getWorld().getEntities())
		{
			if(entity.getType() == EntityType.ARMOR_STAND)
			{
				stands.add((ArmorStand)entity);
			}
		}
		return stands;
	}

	private void assertStack(Player player, int index, int amount, String name)
	{
		// Contents hold filled stacks only, and index 0 is the stack in hand that a throw uses.
		ItemStack stack = player.getInventory().getContents()[index];
		assertEquals(Material.SNOW_BALL, stack.getType());
		assertEquals(amount, stack.getAmount());
		assertEquals(name, stack.getItemMeta().getDisplayName());
	}

	@Test
	public void enableWritesTheBundledConfigAndReadsIt() throws Exception
	{
		// The relative path means the tests must run from the project root.
		assertEquals(read(new File("src/main/resources/config.yml")), read(configFile()));
		assertEquals("60 0 100 100", settings());
	}

	@Test
	public void enableKeepsAnExistingConfigAndFallsBackWhenAValueCannotBeRead() throws Exception
	{
		String edited = "redwhiteblue-despawn-time: 5\nredwhiteblue-cooldown: 6\nrainbow-despawn-time: 7\nrainbow-cooldown: 8\n";
		startWithConfig(edited);
		assertEquals(edited, read(configFile()));
		assertEquals("5 6 7 8", settings());
		assertFalse(output.toString("UTF-8").contains("Invalid config settings"));

		// One unreadable value sends all four settings back to their defaults, the three readable
		// ones too.
		startWithConfig("redwhiteblue-despawn-time: 5\nredwhiteblue-cooldown: 6\nrainbow-despawn-time: 7\nrainbow-cooldown: soon\n");
		assertEquals("60 0 100 100", settings());
		assertTrue(output.toString("UTF-8").contains("[PartyStreamers] Invalid config settings. Using default values."));
	}

	@Test
	public void psShowsVersionAndAuthor() throws Exception
	{
		String info = run(server.getConsoleSender(), "ps");
		assertTrue(info.startsWith("[CONSOLE] §l---------------Party Streamers---------------\n§6Version: 1.2\n§6Author: §cJordan Vale\n"));
	}

	@Test
	public void psHelpListsTheCommands() throws Exception
	{
		String help = run(alex, "ps help");
		assertTrue(help.startsWith("[Alex] §l-----------Party Streamers Commands-----------\n"));
		assertTrue(help.contains("§6/ps redwhiteblue <amount> [player_name] §a- Gives"));
		assertTrue(help.contains("§6/ps rainbow <amount> [player_name] §a- Gives"));
	}

	@Test
	public void redWhiteBlueGivesNamedSnowballsToTheSender() throws Exception
	{
		assertEquals("[Alex] §aGave §bAlex§a 2 Red White & Blue streamers\n", run(alex, "ps redwhiteblue 2"));
		// The first stack now holds 2, so of the 576 that 36 slots of 16 can hold, 574 remain for
		// the next call.
		assertStack(alex, 0, 2, "Red White & Blue");
		// 36 slots of 16: only what fits is given and reported.
		assertEquals("[Alex] §aGave §bAlex§a 574 Red White & Blue streamers\n", run(alex, "ps redwhiteblue 600"));
	}

	@Test
	public void rainbowGivesNamedSnowballsToANamedPlayerWithANotice() throws Exception
	{
		// The lower-case name still finds the player because Server looks names up ignoring case;
		// a receiver other than the sender also gets a notice.
		assertEquals("[CONSOLE] §aGave §bAlex§a 3 Rainbow streamers\n[Alex] §aYou received 3 Rainbow streamers\n",
				run(server.getConsoleSender(), "ps rainbow 3 alex"));
		assertStack(alex, 0, 3, "Rainbow");
		// 3 are already held, so 576 − 3 = 573 fit.
		assertEquals("[CONSOLE] §aGave §bAlex§a 573 Rainbow streamers\n[Alex] §aYou received 573 Rainbow streamers\n",
				run(server.getConsoleSender(), "ps rainbow 600 alex"));
	}

	@Test
	public void anythingElseIsInvalid() throws Exception
	{
		assertEquals("[Alex] §cInvalid command or parameters\n", run(alex, "ps sparkle"));
	}

	@Test
	public void giveErrorsAndNotices() throws Exception
	{
		// The permission error comes before the amount is even read.
		assertEquals("[Sam] §cYou do not have permission to use this command\n", run(sam, "ps rainbow 1"));
		// A non-number amount gets a usage line naming the subcommand that was typed.
		assertEquals("[Alex] §cInvalid parameters\n§cUsage: /ps rainbow <amount> [player_name]\n", run(alex, "ps rainbow x"));
		assertEquals("[Alex] §cInvalid parameters\n§cUsage: /ps redwhiteblue <amount> [player_name]\n", run(alex, "ps redwhiteblue x"));
		assertEquals("[Alex] §cCould not find that player\n", run(alex, "ps rainbow 1 Nobody"));
		// The console has to name a receiver, as it cannot be given items itself.
		assertEquals("[CONSOLE] §cYou must be a player to do that\n", run(server.getConsoleSender(), "ps rainbow 1"));
		// None of the failed commands gave anything.
		assertEquals(0, alex.getInventory().getContents().length);

		// Naming oneself sends no "received" notice, unlike giving to another player.
		assertEquals("[Alex] §aGave §bAlex§a 1 Rainbow streamers\n", run(alex, "ps rainbow 1 Alex"));
		assertEquals("[Alex] §aGave §bSam§a 1 Rainbow streamers\n[Sam] §aYou received 1 Rainbow streamers\n", run(alex, "ps rainbow 1 Sam"));
		assertStack(sam, 0, 1, "Rainbow");
	}

	@Test
	public void redWhiteBlueThrowLeavesATrailOfNamedStands() throws Exception
	{
		run(alex, "ps redwhiteblue 1");
		server.throwSnowball(alex);
		server.tick(1);
		ArmorStand stand = stands().get(0);
		assertFalse(stand.isVisible());
		assertFalse(stand.hasGravity());
		// Four ticks in all leave four stands, one per tick, their names cycling through the bold
		// codes §4, §f, §1 and back to §4.
		server.tick(3);
		List<String> names = new ArrayList<String>();
		for(ArmorStand each : stands())
		{
			names.add(each.getCustomName());
		}
		assertEquals("[§l§4█, §l§f█, §l§1█, §l§4█]", names.toString());
	}

	@Test
	public void rainbowThrowLeavesAColumnOfSixStandsEachTick() throws Exception
	{
		run(alex, "ps rainbow 1");
		server.throwSnowball(alex);
		// Each tick places a column of six. After two ticks the first six sit at the snowball's
		// start, stacked 0.3 apart from y 65.62 (ground 64 plus eye height 1.62), while the newer
		// six still wait at y 255.
		server.tick(2);
		List<ArmorStand> stands = stands();
		assertEquals(12, stands.size());
		String[] colours = {"§5", "§1", "§3", "§2", "§6", "§4"};
		for(int i = 0; i < 6; i++)
		{
			assertEquals(colours[i] + "███", stands.get(i).getCustomName());
			assertEquals(65.62 + 0.3 * i, stands.get(i).getLocation().getY(), 1e-9);
			assertEquals(255, stands.get(6 + i).getLocation().getY(), 1e-9);
		}
	}

	@Test
	public void aStandSpawnsHighIsMovedToTheSnowballATickLaterAndShowsItsName10TicksAfter() throws Exception
	{
		run(alex, "ps redwhiteblue 1");
		server.throwSnowball(alex);
		// Players are not in the world's entity list, so the only entity is the snowball, still at
		// its start (y 65.62, z 0).
		Location thrownFrom = alex.getWorld().getEntities().get(0).getLocation();
		server.tick(1);
		ArmorStand stand = stands().get(0);
		// Spawned on tick 1, the stand is moved on tick 2 to where the snowball was at that spawn;
		// its name shows on tick 12, ten ticks after the move.
		assertEquals(255, stand.getLocation().getY(), 1e-9);
		server.tick(1);
		assertEquals(thrownFrom.getY(), stand.getLocation().getY(), 1e-9);
		assertEquals(thrownFrom.getZ(), stand.getLocation().getZ(), 1e-9);
		server.tick(9);
		assertFalse(stand.isCustomNameVisible());
		server.tick(1);
		assertTrue(stand.isCustomNameVisible());
	}

	@Test
	public void theTrailEndsWhenTheSnowballLandsAndStandsGoAfterTheDespawnTime() throws Exception
	{
		startWithConfig("redwhiteblue-despawn-time: 30\nredwhiteblue-cooldown: 0\nrainbow-despawn-time: 40\nrainbow-cooldown: 0\n");
		run(alex, "ps redwhiteblue 1");
		server.throwSnowball(alex);
		Entity snowball = alex.getWorld().getEntities().get(0);
		// Rising 0.3 and losing 0.03 of that each tick from y 65.62, the snowball is at y 64.12
		// after tick 25 and below the ground at 64 after tick 26.
		while(!snowball.isDead())
		{
			server.tick(1);
		}
		int trail = stands().size();
		// Two more ticks add no stands once the snowball is gone.
		server.tick(2);
		assertEquals(trail, stands().size());
		// Advances to tick 30; the first stand, spawned on tick 1, goes on tick 31, after its 30
		// ticks.
		server.tick(30 - (int)server.getCurrentTick());
		ArmorStand first = stands().get(0);
		server.tick(1);
		assertTrue(first.isDead());
		assertEquals(trail - 1, stands().size());

		run(alex, "ps rainbow 1");
		server.throwSnowball(alex);
		server.tick(40);
		int column = stands().size();
		// The first column came on tick 32, the tick after the throw, so tick 72 removes exactly
		// its six stands.
		server.tick(1);
		assertEquals(column - 6, stands().size());
	}

	@Test
	public void aThrowInsideItsTypesCooldownIsCancelled() throws Exception
	{
		run(alex, "ps redwhiteblue 1");
		run(alex, "ps rainbow 3");
		// Uses up the single red-white-blue snowball, whose emptied slot leaves the inventory, so
		// the rainbow stack is in hand from now on.
		server.throwSnowball(alex);
		// Cooldowns are kept per type, so this rainbow throw, also at tick 0, still goes through.
		server.throwSnowball(alex);
		assertStack(alex, 0, 2, "Rainbow");
		// Inside the 100-tick rainbow cooldown the launch is cancelled and nothing is used up.
		server.throwSnowball(alex);
		assertStack(alex, 0, 2, "Rainbow");
		server.tick(99);
		server.throwSnowball(alex);
		assertStack(alex, 0, 2, "Rainbow");
		// Tick 100 is the first at which a rainbow throw is allowed again after the one at tick 0.
		server.tick(1);
		server.throwSnowball(alex);
		assertStack(alex, 0, 1, "Rainbow");
	}

	@Test
	public void aPlainSnowballOrAThrowerWithoutPermissionStartsNothing() throws Exception
	{
		// A snowball without a display name starts no trail.
		alex.getInventory().addItem(new ItemStack(Material.SNOW_BALL, 1));
		server.throwSnowball(alex);
		run(server.getConsoleSender(), "ps rainbow 1 Sam");
		// This player holds a rainbow streamer but has no permissions at all.
		server.throwSnowball(sam);
		server.tick(2);
		assertEquals(0, stands().size());
		// Both launches went ahead uncancelled: the two snowballs are still flying and left no
		// stands.
		assertEquals(2, alex.getWorld().getEntities().size());
	}
}
