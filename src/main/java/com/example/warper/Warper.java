/*
 * Hands out a gold-named, glinting diamond shovel through chat commands, and lets the holder
 * teleport along their line of sight by right-clicking in the air. A held stack counts as a Warper
 * only if its custom name matches "Warper" or "Warper 2.0". The teleport handler picks a range
 * from that name and the crouch state. It ray-casts toward the range, then walks the sight line
 * until the first cell whose feet or head block is neither air nor water. Block right-clicks are
 * cancelled while a Warper is held, and a left-click with one turns off creative flight.
 */
package com.example.warper;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@Mod("warper")
public class Warper {

	public Warper(IEventBus modEventBus, ModContainer container, Dist dist) {
		// Register forge event listeners.
		NeoForge.EVENT_BUS.register(this);

		// Register the config screen factory.
		if (dist == Dist.CLIENT) {
			container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
		}

		System.out.println("[Warper] Loaded! (NeoForge)");
		System.out.println("The mod is for neoforge 26.1.2!");
	}

	// ------------------------------------------------------------------------
	// Block interaction: cancelled while holding a Warper.
	// ------------------------------------------------------------------------

	@SubscribeEvent
	public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		// Both variants are checked, so holding either one cancels the shovel's normal use on a
		// clicked block.
		if (this.isWarperShovel(event.getItemStack()) || this.isWarperShovelTwoPointOh(event.getItemStack())) {
			event.setCanceled(true);
		}
	}

	// ------------------------------------------------------------------------
	// Air interaction: the core teleport logic.
	// ------------------------------------------------------------------------

	@SubscribeEvent
	public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		Player player = event.getEntity();
		Level level = player.level();

		// Only the server moves the player, so the client copy of this event returns without
		// cancelling anything.
		if (level.isClientSide()) {
			return;
		}

		ItemStack stack = event.getItemStack();

		/*
		 * TELEPORTATION
		 */
		if (this.isWarperShovel(stack)) {
			// A name cannot equal both "Warper" and "Warper 2.0" ignoring case, so at most one of
			// these two branches runs per click.
			this.teleportPlayer(player, level);
			event.setCanceled(true);
			// With the event cancelled, this result is what the game receives for the click.
			event.setCancellationResult(InteractionResult.SUCCESS);
		}

		if (this.isWarperShovelTwoPointOh(stack)) {
			this.teleportPlayerTwoPointOh(player, level);
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
		}
	}

	@SubscribeEvent
	public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		Player player = event.getEntity();
		ItemStack stack = event.getItemStack();

		/*
		 * ONLY HANDLE THE WARPER ITEMS
		 */
		if (!this.isWarperShovel(stack) && !this.isWarperShovelTwoPointOh(stack)) {
			// Other items keep their normal left-click behaviour.
			return;
		}

		/*
		 * SERVER SIDE, CREATIVE MODE ONLY
		 */
		if (!player.level().isClientSide()) {
			// Survival players get no flight change, but the click is still cancelled below.
			if (player.isCreative()) {
				/*
				 * DISABLE FLIGHT
				 */
				if (player.getAbilities().flying) {
					player.getAbilities().flying = false;
					// Sends the changed abilities to the client; without it the client would still
					// think it is flying.
					player.onUpdateAbilities();
					tell(player, Component.literal("Flight: Disabled"), true);
					// A null player argument sends the sound to everyone nearby, including the
					// holder.
					player.level().playSound(
							null,
							player.blockPosition(),
							SoundEvents.NOTE_BLOCK_BASS.value(),
							SoundSource.PLAYERS,
							0.7f, 1.5f);
				} else {
					tell(player, Component.literal("You are already not flying."), true);
				}
			}
		}
		// Runs on both sides and in every game mode, so a left-click with a Warper never goes on
		// to hit the block.
		event.setCanceled(true);
	}

	// ------------------------------------------------------------------------
	// Commands
	// ------------------------------------------------------------------------

	@SubscribeEvent
	public void registerCommands(RegisterCommandsEvent event) {
		event.getDispatcher().register(
				Commands.literal("warper")
						.executes(ctx -> {
							// Throws a command failure when the command is run from a source that
							// is not a player.
							Player player = ctx.getSource().getPlayerOrException();

							ItemStack shovel = new ItemStack(Items.DIAMOND_SHOVEL);
							// Only this custom name is checked later, and case is ignored. The
							// colour and the glint are cosmetic, so a diamond shovel given this
							// name by other means also works.
							shovel.set(DataComponents.CUSTOM_NAME, Component.literal("Warper").setStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFFD700))));
							shovel.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);

							// Adds the shovel to the inventory, or drops it at the player when
							// there is no room.
							player.getInventory().placeItemBackInInventory(shovel);

							tell(player, Component.literal("********************************************************************************").withStyle(ChatFormatting.LIGHT_PURPLE), false);
							tell(player, Component.literal("Warper Mod by ").withStyle(ChatFormatting.WHITE).append(Component.literal("examplemaker").withStyle(ChatFormatting.AQUA)).append(Component.literal(".").withStyle(ChatFormatting.WHITE)), false);
							tell(player, Component.literal("You received the ").withStyle(ChatFormatting.WHITE).append(Component.literal("Warper").withStyle(ChatFormatting.GOLD)).append(Component.literal(".").withStyle(ChatFormatting.WHITE)), false);
							// These numbers must stay in step with the 16 and 64 ranges in
							// teleportPlayer.
							tell(player, Component.literal("Right-click").withStyle(ChatFormatting.RED).append(Component.literal(" to teleport 16 blocks(1 chunk).").withStyle(ChatFormatting.WHITE)), false);
							tell(player, Component.literal("Shift").withStyle(ChatFormatting.RED).append(Component.literal(" + ").withStyle(ChatFormatting.WHITE)).append(Component.literal("Right-click").withStyle(ChatFormatting.RED)).append(Component.literal(" to teleport 64 blocks(4 chunks).").withStyle(ChatFormatting.WHITE)), false);
							tell(player, Component.literal("********************************************************************************").withStyle(ChatFormatting.LIGHT_PURPLE), false);

							// Returning 1 reports one successful execution to the dispatcher.
							return 1;
						})
		);

		event.getDispatcher().register(
				Commands.literal("warper_help")
						.executes(ctx -> {
							// Only prints text; no item is given.
							Player player = ctx.getSource().getPlayerOrException();
							tell(player, Component.literal("********************************************************************************").withStyle(ChatFormatting.LIGHT_PURPLE), false);
							tell(player, Component.literal("For ease of use in creative mode, get in the fly mode (double-press space) before using the Warper.").withStyle(ChatFormatting.YELLOW), false);
							tell(player, Component.literal("In creative, if the flying mode enabled while using the Warper, you stay in that mode, otherwise you keep falling while teleporting.").withStyle(ChatFormatting.YELLOW), false);
							tell(player, Component.literal("********************************************************************************").withStyle(ChatFormatting.LIGHT_PURPLE), false);
							return 1;
						})
		);

		event.getDispatcher().register(
				Commands.literal("warper_two_point_oh")
						.executes(ctx -> {
							Player player = ctx.getSource().getPlayerOrException();

							ItemStack shovel = new ItemStack(Items.DIAMOND_SHOVEL);
							// Same as /warper apart from this name, which selects
							// isWarperShovelTwoPointOh and the 128/256 ranges.
							shovel.set(DataComponents.CUSTOM_NAME, Component.literal("Warper 2.0").setStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFFD700))));
							shovel.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);

							player.getInventory().placeItemBackInInventory(shovel);

							tell(player, Component.literal("********************************************************************************").withStyle(ChatFormatting.LIGHT_PURPLE), false);
							tell(player, Component.literal("Warper Mod by ").withStyle(ChatFormatting.WHITE).append(Component.literal("examplemaker").withStyle(ChatFormatting.AQUA)).append(Component.literal(".").withStyle(ChatFormatting.WHITE)), false);
							tell(player, Component.literal("You received the ").withStyle(ChatFormatting.WHITE).append(Component.literal("Warper 2.0").withStyle(ChatFormatting.GOLD)).append(Component.literal(".").withStyle(ChatFormatting.WHITE)), false);
							tell(player, Component.literal("Right-click").withStyle(ChatFormatting.RED).append(Component.literal(" to teleport 128 blocks(8 chunks).").withStyle(ChatFormatting.WHITE)), false);
							tell(player, Component.literal("Shift").withStyle(ChatFormatting.RED).append(Component.literal(" + ").withStyle(ChatFormatting.WHITE)).append(Component.literal("Right-click").withStyle(ChatFormatting.RED)).append(Component.literal(" to teleport 256 blocks(16 chunks).").withStyle(ChatFormatting.WHITE)), false);
							tell(player, Component.literal("********************************************************************************").withStyle(ChatFormatting.LIGHT_PURPLE), false);

							return 1;
						})
		);
	}

	// ------------------------------------------------------------------------
	// Detection
	// ------------------------------------------------------------------------

	/*
	 * A WARPER IS A DIAMOND SHOVEL IDENTIFIED BY ITS CUSTOM NAME.
	 */
	private boolean isWarperShovel(ItemStack stack) {
		// Empty stacks and other items are rejected before any component is read.
		if (stack.isEmpty() || stack.getItem() != Items.DIAMOND_SHOVEL) {
			return false;
		}
		Component name = stack.get(DataComponents.CUSTOM_NAME);

		// getString flattens the name to plain text, so styling is ignored. "WARPER" matches, but
		// "Warper " with a trailing space does not.
		return name != null && name.getString().equalsIgnoreCase("Warper");
	}

	private boolean isWarperShovelTwoPointOh(ItemStack stack) {
		if (stack.isEmpty() || stack.getItem() != Items.DIAMOND_SHOVEL) {
			return false;
		}
		Component name = stack.get(DataComponents.CUSTOM_NAME);

		return name != null && name.getString().equalsIgnoreCase("Warper 2.0");
	}

	// ------------------------------------------------------------------------
	// Teleportation
	// ------------------------------------------------------------------------

	private void teleportPlayer(Player player, Level level) {
		// Sneaking picks the long range: 64 blocks crouched, 16 standing.
		double maxDistance = player.isCrouching() ? 64 : 16;
		this.teleport(player, level, maxDistance);
	}

	private void teleportPlayerTwoPointOh(Player player, Level level) {
		double maxDistance = player.isCrouching() ? 256 : 128;
		this.teleport(player, level, maxDistance);
	}

	private void teleport(Player player, Level level, double maxDistance) {
		// Only server players can be teleported; any other Player returns without moving.
		if (!(player instanceof ServerPlayer serverPlayer)) {
			return;
		}

		Vec3 eye = serverPlayer.getEyePosition();
		Vec3 look = serverPlayer.getLookAngle();
		// The look vector has unit length, so the target lies exactly maxDistance from the eye.
		// For example, looking along +X with range 16 gives eye plus (16, 0, 0).
		Vec3 targetLocation = eye.add(look.scale(maxDistance));

		// Blocks with collision shapes stop the ray, and Fluid.ANY makes fluid surfaces stop it
		// too.
		BlockHitResult hit = level.clip(new ClipContext(eye, targetLocation, ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, serverPlayer));
		Vec3 targetVec = findSafeTeleportSpot(level, eye, look, maxDistance,
				hit.getType() == HitResult.Type.BLOCK ? hit : null);

		// The returned point is on the eye ray and becomes the feet position, so the player lands
		// with their feet where their eyes were aimed.
		serverPlayer.teleportTo(targetVec.x, targetVec.y, targetVec.z);
		// The block position is read after the move, so the sound plays at the arrival point.
		level.playSound(null, serverPlayer.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1f, 1f);

		// Creative players are given permission to fly again; whether they are actually flying is
		// left unchanged.
		if (serverPlayer.isCreative()) {
			serverPlayer.getAbilities().mayfly = true;
			serverPlayer.onUpdateAbilities();
		}
	}

	private Vec3 findSafeTeleportSpot(Level level, Vec3 eye, Vec3 look, double maxDistance, BlockHitResult hit) {
		// Stops half a block short of the hit, floored at zero. For example, a hit 10.3 blocks
		// away gives end 9.8, so samples run 0, 0.25, …, 9.75, which is 40 steps. The 0.25 steps
		// add exactly in binary, so no rounding creeps in.
		double end = (hit != null) ? Math.max(0.0, hit.getLocation().distanceTo(eye) - 0.5) : maxDistance;

		// If even the first sample fails, the result is the eye position itself.
		Vec3 lastSafe = eye;
		for (double d = 0.0; d <= end; d += 0.25) {
			Vec3 pos = eye.add(look.scale(d));
			BlockPos bp = BlockPos.containing(pos);

			// A waterlogged block passes because its fluid is water, while lava and solid blocks
			// fail both tests. Both the feet cell and the cell above must pass.
			boolean feet = level.getBlockState(bp).isAir()
					|| level.getFluidState(bp).typeHolder().is(FluidTags.WATER);
			boolean head = level.getBlockState(bp.above()).isAir()
					|| level.getFluidState(bp.above()).typeHolder().is(FluidTags.WATER);

			if (feet && head) {
				lastSafe = pos;
			} else {
				// Stopping at the first failing sample keeps the player on the near side of any
				// wall, even when open space lies beyond it.
				break;
			}
		}
		return lastSafe;
	}

	// ------------------------------------------------------------------------
	// Messaging
	// ------------------------------------------------------------------------

	private static void tell(Player player, Component message, boolean actionBar) {
		// True shows the text briefly above the hotbar; false sends it to chat.
		if (actionBar) {
			player.sendOverlayMessage(message);
		} else {
			player.sendSystemMessage(message);
		}
	}

}
