// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.util;

public class FoodStats {

    private int foodLevel = 20;
    private float foodSaturationLevel = 5.0F;

    /** Food is capped at 20; saturation gains food x modifier x 2, never above the food level. */
    public void func_75122_a(int foodLevelIn, float foodSaturationModifier) {
        this.foodLevel = Math.min(foodLevelIn + this.foodLevel, 20);
        this.foodSaturationLevel = Math.min(this.foodSaturationLevel + foodLevelIn * foodSaturationModifier * 2.0F, this.foodLevel);
    }

    public int func_75116_a() {
        return foodLevel;
    }

    public void func_75114_a(int foodLevelIn) {
        this.foodLevel = foodLevelIn;
    }

    public float func_75115_e() {
        return foodSaturationLevel;
    }

    public void func_75119_b(float foodSaturationLevelIn) {
        this.foodSaturationLevel = foodSaturationLevelIn;
    }
}
