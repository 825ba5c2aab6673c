// Stand-in for Minecraft.
package net.minecraft.sounds;

public class SoundEvents {
	public static final String ENDERMAN_TELEPORT = "entity.enderman.teleport";
	public static final Holder NOTE_BLOCK_BASS = new Holder("block.note_block.bass");

	/**
	 * Holds only a name, unlike Minecraft, whose sound constants are registered sound events.
	 */
	public record Holder(String value) {
	}
}
