// Stand-in for the game server and NeoForge's mod loader: loads Warper, plays actions read from standard input.
package net.minecraft.server;

import com.example.warper.Warper;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.NoSuchElementException;
import java.util.Scanner;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class StandInServer {
	// The loader's part, once per run, as NeoForge.EVENT_BUS is static.
	public static final ModContainer CONTAINER = new ModContainer(Warper.class.getAnnotation(Mod.class).value());

	static {
		// Always Dist.CLIENT and a fresh bus, built once in this static block; NeoForge's loader
		// passes the mod's own event bus and the side actually running.
		new Warper(BusBuilder.builder().build(), CONTAINER, Dist.CLIENT);
	}

	/**
	 * Posted once per instance, so each StandInServer has its own dispatcher; in the game NeoForge
	 * posts this event when the server builds its commands.
	 */
	public final CommandDispatcher<CommandSourceStack> dispatcher = NeoForge.EVENT_BUS.post(new RegisterCommandsEvent()).getDispatcher();
	public final Level level = new Level(false);
	public final ServerPlayer player = new ServerPlayer();

	public StandInServer() {
		this.player.level = this.level;
		this.player.position = new Vec3(0.5, 64, 0.5);
		this.player.creative = true;
	}

	public static void main(String[] args) {
		StandInServer server = new StandInServer();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			server.act(in.nextLine());
			Vec3 feet = server.player.position;
			System.out.printf("Feet at %.2f %.2f %.2f, flying %b, mayfly %b%n", feet.x, feet.y, feet.z,
					server.player.getAbilities().flying, server.player.getAbilities().mayfly);
		}
	}

	// Plays one action; returns the click it posted, if any.
	public PlayerInteractEvent act(String action) {
		Scanner words = new Scanner(action);
		try {
			String name = words.next();
			switch (name) {
				case "use", "use_on_block", "attack" -> {
					PlayerInteractEvent event = name.equals("use") ? new PlayerInteractEvent.RightClickItem()
							: name.equals("attack") ? new PlayerInteractEvent.LeftClickBlock() : new PlayerInteractEvent.RightClickBlock();
					event.player = this.player;
					System.out.println("Cancelled: " + NeoForge.EVENT_BUS.post(event).isCanceled()
							+ (event instanceof PlayerInteractEvent.RightClickItem use ? ", result: " + use.result : ""));
					return event;
				}
				case "select" -> this.player.getInventory().selected = words.nextInt();
				case "crouch" -> this.player.crouching = words.next().equals("on");
				case "fly" -> this.player.getAbilities().flying = words.next().equals("on");
				case "block" -> this.level.blocks().put(new BlockPos(words.nextInt(), words.nextInt(), words.nextInt()), Level.BlockState.valueOf(words.next().toUpperCase()));
				case "config" -> System.out.println(((IConfigScreenFactory) CONTAINER.extensions().get(IConfigScreenFactory.class)).createScreen(CONTAINER, null));
				case "console" -> this.dispatcher.execute(words.next().substring(1), new CommandSourceStack(null));
				default -> this.dispatcher.execute(name.split("^/")[1], new CommandSourceStack(this.player));
			}
		} catch (CommandSyntaxException e) {
			System.out.println(e.getMessage());
		} catch (NoSuchElementException | IllegalArgumentException | IndexOutOfBoundsException e) {
			System.out.println("Actions: /NAME, console /NAME, use, use_on_block, attack, select N, crouch on|off, fly on|off, block X Y Z stone|water|air, config");
		}
		return null;
	}
}
