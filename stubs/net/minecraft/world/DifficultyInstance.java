// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.world;

/** The difficulty at a place: the world's difficulty and an extra amount on top of it. */
public class DifficultyInstance {

    private final EnumDifficulty worldDifficulty;
    private final float additionalDifficulty;

    public DifficultyInstance(EnumDifficulty worldDifficultyIn, float additionalDifficultyIn) {
        this.worldDifficulty = worldDifficultyIn;
        this.additionalDifficulty = additionalDifficultyIn;
    }

    /** With no other input the extra amount is the difficulty's rank: peaceful 0 up to hard 3. */
    public DifficultyInstance(EnumDifficulty worldDifficultyIn) {
        this(worldDifficultyIn, (float) worldDifficultyIn.ordinal());
    }

    public float func_180168_b() {
        return additionalDifficulty;
    }
}
