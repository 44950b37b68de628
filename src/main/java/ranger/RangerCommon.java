/*
 * Proxy hooks that do nothing on the dedicated server; RangerClient overrides both.
 */
package ranger;

public class RangerCommon 
{
	public void preInit() 
	{
		
	}
			
	public void init() 
	{
		
	}
}
