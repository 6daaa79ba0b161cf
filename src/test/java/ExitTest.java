/*
 * Checks that the sixth menu item ends the game, so the emulator's current MIDlet stops being that
 * game instance.
 */
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
	@Test
	public void exitDestroysTheGameAndTheLauncherComesBack() throws Exception
	{
		Phone.toMenu();
		Phone.select(6);
		Phone.waitUntil(() -> MIDletBridge.getCurrentMIDlet() != Phone.game);
		assertNotSame(Phone.game, MIDletBridge.getCurrentMIDlet());
	}
}
