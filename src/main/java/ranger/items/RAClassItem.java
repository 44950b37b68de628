/*
 * Declares one method through which implementers report an array of RARpgManager.ClassId values.
 */
package ranger.items;

import ranger.rpg.RARpgManager;

public interface RAClassItem {

	public RARpgManager.ClassId[] getRAClassList();

}
