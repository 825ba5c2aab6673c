// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public record Level(boolean isClientSide, Map<BlockPos, BlockState> blocks) {
	public Level(boolean isClientSide) {
		this(isClientSide, new HashMap<>());
	}

	public BlockState getBlockState(BlockPos pos) {
		return this.blocks.getOrDefault(pos, BlockState.AIR);
	}

	public BlockState getFluidState(BlockPos pos) {
		return this.getBlockState(pos);
	}

	public BlockHitResult clip(ClipContext context) {
		Vec3 ray = context.to().add(context.from().scale(-1));
		// Steps 0.0001 of the ray and returns the first point in any non-air block, water
		// included, whatever the modes; Minecraft hits the exact face.
		for (double part = 0; part <= 1; part += 0.0001) {
			Vec3 pos = context.from().add(ray.scale(part));
			if (!this.getBlockState(BlockPos.containing(pos)).isAir()) {
				return new BlockHitResult(HitResult.Type.BLOCK, pos);
			}
		}
		return new BlockHitResult(HitResult.Type.MISS, context.to());
	}

	public void playSound(Object player, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
		System.out.println("Sound " + sound + " at " + pos);
	}

	public enum BlockState {
		AIR, STONE, WATER;

		public boolean isAir() {
			return this == AIR;
		}

		public BlockState typeHolder() {
			return this;
		}

		public boolean is(String fluidTag) {
			return this.name().equalsIgnoreCase(fluidTag);
		}
	}
}
