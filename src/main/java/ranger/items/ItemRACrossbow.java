package ranger.items;

/**
 * Crossbow: a bow with its own damage and velocity factors.
 */
public class ItemRACrossbow extends ItemRABow {

    public ItemRACrossbow(float damage, float velocity) {
        super(damage, velocity);
    }
}
