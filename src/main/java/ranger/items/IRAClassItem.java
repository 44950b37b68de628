/*
 * Contract for items that list permitted RARpgManager.ClassId values and report a hardSteel flag.
 */
package ranger.items;

import ranger.rpg.RARpgManager;

public interface IRAClassItem{
	public RARpgManager.ClassId[] getRAClassList();	
	
	public boolean hardSteel();
}
