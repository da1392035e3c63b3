// Stand-in for the Bukkit server: loads the plugin that plugin.yml names and takes typed lines, one at a time:
// "join NAME WORLD X Y Z [op] [NODE ...]", "NAME: /COMMAND ARG ...", "NAME: TEXT", "/COMMAND ARG ..." and "stop".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager {
	private final PrintStream out;
	private final CommandSender console;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final JavaPlugin plugin;

	/** Loads the plugin with its data folder under the given folder and enables it. */
	@SuppressWarnings("unchecked")
	public ConsoleServer(File folder, PrintStream out) throws Exception {
		this.out = out;
		console = message -> out.println("console <- " + message);
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		for (Map.Entry<String, Map<String, String>> command : ((Map<String, Map<String, String>>) description.get("commands")).entrySet()) {
			commands.put(command.getKey(), new PluginCommand(command.getValue().get("usage")));
		}
		String name = (String) description.get("name");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins" + File.separator + name), Logger.getLogger(name));
		plugin.onEnable();
	}

	/** Takes lines until "stop" or the end of input, then disables the plugin. */
	public void run(BufferedReader in) throws Exception {
		String line;
		while ((line = in.readLine()) != null && !line.equals("stop")) {
			try {
				type(line);
			} catch (Exception e) {
				console.sendMessage("Error in '" + line + "': " + e);
			}
		}
		plugin.onDisable();
	}

	private void type(String line) throws Exception {
		String[] words = line.split(" ");
		if (words[0].equals("join")) {
			Set<String> nodes = new HashSet<>(Arrays.asList(words).subList(6, words.length));
			boolean op = nodes.remove("op");
			World world = worlds.computeIfAbsent(words[2], w -> new World() {});
			Location at = new Location(world, Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
			players.put(words[1], new OnlinePlayer(words[1], at, op, nodes, out));
		} else if (line.startsWith("/")) {
			command(console, line.substring(1));
		} else {
			int colon = line.indexOf(": ");
			Player player = players.get(line.substring(0, colon));
			String text = line.substring(colon + 2);
			if (text.startsWith("/")) {
				command(player, text.substring(1));
			} else {
				chat(player, text);
			}
		}
	}

	private void command(CommandSender sender, String text) {
		String[] words = text.split(" ");
		commands.get(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	private void chat(Player player, String text) throws Exception {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text, new LinkedHashSet<>(players.values()));
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
		for (Player recipient : event.getRecipients()) {
			recipient.sendMessage("<" + player.getDisplayName() + "> " + text);
		}
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	private record OnlinePlayer(String getDisplayName, Location getLocation, boolean isOp, Set<String> nodes, PrintStream out) implements Player {
		@Override
		public boolean hasPermission(String node) {
			// Only the nodes listed after join count here, whereas in Bukkit an operator also
			// holds any node that is not otherwise registered, so op has to be checked separately.
			return nodes.contains(node);
		}

		@Override
		public void sendMessage(String message) {
			out.println(getDisplayName + " <- " + message);
		}

		@Override
		public World getWorld() {
			return getLocation.getWorld();
		}
	}

	public static void main(String[] args) throws Exception {
		new ConsoleServer(new File("."), System.out).run(new BufferedReader(new InputStreamReader(System.in)));
	}
}
