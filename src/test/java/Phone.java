import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs XciteBike in MicroEmulator's headless phone, once per JVM, and presses its keys. */
class Phone
{
	static XciteBike game;

	static XciteBike start()
	{
		if (game == null) {
			// The system class loader puts XciteBike in the tests' own loader, so the instanceof
			// check, the cast and the field reads below work. Runs once per JVM, so all tests
			// share this game.
			Headless.main(new String[] { "--usesystemclassloader", "XciteBike" });
			waitUntil(() -> MIDletBridge.getCurrentMIDlet() instanceof XciteBike);
			game = (XciteBike) MIDletBridge.getCurrentMIDlet();
		}
		return game;
	}

	/** Brings the game back to the main menu, with no race under way, the bar on its first item and sound on. */
	static void toMenu() throws RecordStoreException
	{
		start();
		// Waits out the loading screen before overwriting the game's state.
		waitUntil(() -> game.screen != 0);
		game.screen = 2; game.game = 0; game.playagain = 0; game.gametime = 0; game.waitfire = 0; game.sound = 0;
		game.dash = 0; game.dasht = 0; game.selectno = 1; game.selecty = 83;
		game.up = 0; game.down = 0; game.left = 0; game.right = 0; game.fire = 0;
		waitUntil(() -> game.press == 0);
		// Creating the store first means deleteRecordStore always finds one and does not throw
		// RecordStoreNotFoundException.
		RecordStore.openRecordStore(XciteBike.DBNAME, true).closeRecordStore();
		RecordStore.deleteRecordStore(XciteBike.DBNAME);
	}

	/** Moves the menu bar to the item and presses FIRE on it. */
	static void select(int item)
	{
		// One step per press, and each press waits for the bar to move. An item outside 1 to 6
		// never matches, so waitUntil fails.
		while (game.selectno != item) {
			int from = game.selectno;
			press(item > from ? Canvas.DOWN : Canvas.UP);
			waitUntil(() -> game.selectno != from);
		}
		press(Canvas.FIRE);
	}

	/** Starts a new race from the menu and waits for the start lights; the road then stays straight. */
	static void race()
	{
		select(1);
		waitUntil(() -> game.screen == 10 && game.start == 1);
		game.pathtime = -1; game.turn = 0;
	}

	static void press(int action)
	{
		game.canvas.keyPressed(game.canvas.getKeyCode(action));
	}

	static void release(int action)
	{
		game.canvas.keyReleased(game.canvas.getKeyCode(action));
	}

	/** Lets the game's timer run for about n frames, where the game is to do nothing. */
	static void frames(int n)
	{
		// One frame is taken as 50 ms plus a 25 ms margin; frames(3) sleeps 175 ms.
		try { Thread.sleep(n * 50 + 25); } catch (InterruptedException e) { throw new AssertionError(e); }
	}

	static void waitUntil(BooleanSupplier condition)
	{
		// Every wait fails after 15 s, and the message names the screen the game is on.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("the game did not get there; screen " + game.screen);
			try { Thread.sleep(5); } catch (InterruptedException e) { throw new AssertionError(e); }
		}
	}
}
