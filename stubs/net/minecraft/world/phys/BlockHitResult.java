// Stand-in for Minecraft.
package net.minecraft.world.phys;

public record BlockHitResult(HitResult.Type getType, Vec3 getLocation) {
}
