package ranger.rpg;

import java.util.List;

/**
 * Holds a nation's id, name, class list and two flags, both false by default.
 */
public class Nation
{
	public String id;
	public String name;
	public List<String> classes;
	public boolean attackNeutrals = false;
	public boolean isNeutral = false;
}
