// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Player {
	public final List<String> chat = new ArrayList<>(), actionBar = new ArrayList<>();
	public Vec3 position;
	public boolean creative, crouching;
	public Level level;
	private final Abilities abilities = new Abilities();
	private final Inventory inventory = new Inventory();

	public Level level() {
		return this.level;
	}

	public boolean isCreative() {
		return this.creative;
	}

	public boolean isCrouching() {
		return this.crouching;
	}

	public Abilities getAbilities() {
		return this.abilities;
	}

	public void onUpdateAbilities() {
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(this.position);
	}

	/**
	 * Fixed 1.62 eye height, crouching or not; Minecraft lowers it when crouching.
	 */
	public Vec3 getEyePosition() {
		return this.position.add(new Vec3(0, 1.62, 0));
	}

	/**
	 * Always +z here; Minecraft derives the look from the player's rotation.
	 */
	public Vec3 getLookAngle() {
		return new Vec3(0, 0, 1);
	}

	public Inventory getInventory() {
		return this.inventory;
	}

	public ItemStack getMainHandItem() {
		int slot = this.inventory.selected;
		return slot < this.inventory.size() ? this.inventory.get(slot) : ItemStack.EMPTY;
	}

	public void sendSystemMessage(Component message) {
		System.out.println(message.getString());
		this.chat.add(message.getString());
	}

	public void sendOverlayMessage(Component message) {
		System.out.println("[action bar] " + message.getString());
		this.actionBar.add(message.getString());
	}

	public static class Abilities {
		public boolean flying, mayfly;
	}

	public static class Inventory extends ArrayList<ItemStack> {
		public int selected;

		public void placeItemBackInInventory(ItemStack stack) {
			this.add(stack);
		}
	}
}
