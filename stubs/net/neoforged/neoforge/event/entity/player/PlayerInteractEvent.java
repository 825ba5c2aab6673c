// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends Event implements ICancellableEvent {
	public Player player;

	public Player getEntity() {
		return this.player;
	}

	public ItemStack getItemStack() {
		// Always the main hand; NeoForge returns the stack in the event's hand.
		return this.player.getMainHandItem();
	}

	public static class RightClickBlock extends PlayerInteractEvent {
	}

	public static class LeftClickBlock extends PlayerInteractEvent {
	}

	public static class RightClickItem extends PlayerInteractEvent {
		public InteractionResult result;

		public void setCancellationResult(InteractionResult result) {
			this.result = result;
		}
	}
}
