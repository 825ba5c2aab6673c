// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
	/**
	 * Only moves the stored position; Minecraft also sends the teleport to the client.
	 */
	public void teleportTo(double x, double y, double z) {
		this.position = new Vec3(x, y, z);
	}
}
