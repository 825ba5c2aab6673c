/*
 * Drives Warper through StandInServer's text actions and checks the config screen, give and help
 * commands, teleport distances, block-click cancelling and flight, and clicks it must leave alone.
 * JUnit makes a new server and player per test, but the Warper that StandInServer's static block
 * put on the static NeoForge.EVENT_BUS serves every test.
 */
package com.example.warper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.StandInServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickItem;
import org.junit.jupiter.api.Test;

class WarperTest {
	private final StandInServer server = new StandInServer();
	private final ServerPlayer player = this.server.player;

	private boolean cancelled(String action) {
		return this.server.act(action).isCanceled();
	}

	/**
	 * Resets feet to (0.5, 64, 0.5) so results don't carry over from earlier moves; the stub
	 * player looks along +z, so the z gain is the whole jump, e.g. feet at z 16.5 give 16.
	 */
	private double teleport(int slot, String crouch) {
		this.player.position = new Vec3(0.5, 64, 0.5);
		this.server.act("select " + slot);
		this.server.act(crouch);
		this.server.act("use");
		return this.player.position.z - 0.5;
	}

	private void giveBoth() {
		// The tests expect this order to leave Warper in slot 0 and Warper 2.0 in slot 1.
		this.server.act("/warper");
		this.server.act("/warper_two_point_oh");
	}

	@Test
	void loadsWithConfigScreenOnTheClientOnly() {
		var factory = (IConfigScreenFactory) StandInServer.CONTAINER.extensions().get(IConfigScreenFactory.class);
		assertEquals("warper", ((ConfigurationScreen) factory.createScreen(StandInServer.CONTAINER, null)).mod().modId());
		// Its own dedicated-server container must end with no extensions.
		var dedicatedServer = new ModContainer("warper");
		NeoForge.EVENT_BUS.unregister(new Warper(BusBuilder.builder().build(), dedicatedServer, Dist.DEDICATED_SERVER));
		assertTrue(dedicatedServer.extensions().isEmpty());
	}

	@Test
	void givesEachWarperWithItsBannerAndHelps() {
		this.giveBoth();
		this.server.act("/warper_help");
		Component name = this.player.getMainHandItem().get(DataComponents.CUSTOM_NAME);
		assertEquals(List.of("Warper", 0xFFD700, "Warper 2.0"),
				List.of(name.getString(), name.getStyle().color().rgb(), this.player.getInventory().get(1).get(DataComponents.CUSTOM_NAME).getString()));
		// Sixteen lines counting every system message sent to this player, the give commands'
		// included.
		assertTrue(this.player.chat.size() == 16 && this.player.chat.get(3).contains(" 16 ") && this.player.chat.get(10).contains(" 256 "));
	}

	@Test
	void teleportsAlongTheLookAndStopsBeforeABlock() {
		this.giveBoth();
		var event = (RightClickItem) this.server.act("use");
		assertTrue(event.isCanceled() && event.result == InteractionResult.SUCCESS && this.player.getAbilities().mayfly);
		assertEquals(List.of(16.0, 64.0, 128.0, 256.0),
				List.of(this.teleport(0, "crouch off"), this.teleport(0, "crouch on"), this.teleport(1, "crouch off"), this.teleport(1, "crouch on")));
		// Feet at y 64 put the eye at 65.62, inside block y 65, so the ray from z 0.5 hits at z 10
		// and the feet land at 9.5, giving 9.
		this.server.act("block 0 65 10 stone");
		assertEquals(9, this.teleport(1, "crouch on"));
	}

	@Test
	void clicksOnBlocksAreCancelledAndEndFlightInCreativeOnly() {
		this.giveBoth();
		this.server.act("fly on");
		// && stops at the first uncancelled click; the three clicks must leave exactly two
		// messages, flight disabled and then already off.
		assertTrue(this.cancelled("use_on_block") && this.cancelled("attack") && this.cancelled("attack"));
		assertEquals(List.of("Flight: Disabled", "You are already not flying."), this.player.actionBar);
		this.server.act("select 1");
		this.server.act("fly on");
		// Survival with Warper 2.0: clicks are still cancelled but flying stays on.
		this.player.creative = false;
		assertTrue(this.cancelled("use_on_block") && this.cancelled("attack") && this.player.getAbilities().flying);
	}

	@Test
	void noWarperOrClientSideLeavesClicksAlone() {
		ItemStack renamed = new ItemStack(Items.DIAMOND_SHOVEL);
		renamed.set(DataComponents.CUSTOM_NAME, Component.literal("Warper 3"));
		// Slot 2 is past the list, so the main hand there is ItemStack.EMPTY.
		this.player.getInventory().addAll(List.of(new ItemStack(Items.DIAMOND_SHOVEL), renamed));
		for (int slot = 0; slot < 3; slot++) {
			assertEquals(0, this.teleport(slot, "crouch off"));
			assertFalse(this.cancelled("use") || this.cancelled("use_on_block") || this.cancelled("attack"));
		}
		this.server.act("/warper");
		// The z 0.5 left by the last teleport call must not change.
		this.player.level = new Level(true);
		assertFalse(this.cancelled("use"));
		assertEquals(0.5, this.player.position.z);
	}
}
