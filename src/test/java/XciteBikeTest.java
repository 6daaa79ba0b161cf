/*
 * Drives the game through its menu, races, pause, game over and record store. Each test starts
 * from the menu that Phone.toMenu restores, with sound on and the record store emptied. Keys go in
 * through the canvas. The test then either waits for a field to change, or sleeps a few frames and
 * checks that nothing moved. Some tests set game fields directly to force a situation, such as a
 * right turn or an opponent beside the bike.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

import com.nokia.mid.sound.Sound;

public class XciteBikeTest
{
	/**
	 * Set before each test to the single instance that Phone keeps for the whole JVM.
	 */
	XciteBike game;

	@Before
	public void menu() throws Exception
	{
		Phone.toMenu();
		game = Phone.game;
	}

	@Test
	public void menuBarMovesDownOverItsSixItemsAndUpAgain()
	{
		for (int item = 2; item <= 6; item++) {
			int next = item;
			Phone.press(Canvas.DOWN);
			Phone.waitUntil(() -> game.selectno == next);
			// The bar moves 15 pixels per item from 83, so item 3 sits at 83 + 30 = 113 and item 6
			// at 158.
			assertEquals(83 + 15 * (item - 1), game.selecty);
		}
		Phone.press(Canvas.UP);
		Phone.waitUntil(() -> game.selectno == 5);
		// Item 5 sits at 83 + 15 * 4 = 143.
		assertEquals(143, game.selecty);
	}

	@Test
	public void menuBarStaysWithinItsSixItems()
	{
		Phone.press(Canvas.UP);
		Phone.frames(3);
		assertEquals(1, game.selectno);
		assertEquals(83, game.selecty);
		Phone.press(Canvas.DOWN);	// a key that moved nothing is not kept for later
		Phone.frames(3);
		assertEquals(2, game.selectno);
		// Puts the bar straight on the last item, at 83 + 15 * 5 = 158, instead of pressing DOWN
		// four times.
		game.selectno = 6; game.selecty = 158;
		Phone.press(Canvas.DOWN);
		Phone.frames(3);
		assertEquals(6, game.selectno);
		assertEquals(158, game.selecty);
		Phone.press(Canvas.UP);
		Phone.frames(3);
		assertEquals(5, game.selectno);
	}

	@Test
	public void raceAcceleratesSlowsSteersAndCountsDistanceAndTime()
	{
		Phone.press(Canvas.UP);	// on the first menu item
		Phone.race();
		Phone.frames(4);
		// Four frames in, with no key held, the speed is still below 120.
		assertTrue(game.bikespeed < 120);
		int speed = game.bikespeed, time = game.time1;
		Phone.press(Canvas.UP);
		// Holding UP accelerates. Releasing it lets the speed fall, checked as a drop of more than
		// 2 from the top.
		Phone.waitUntil(() -> game.bikespeed > speed + 20);
		Phone.release(Canvas.UP);
		int top = game.bikespeed;
		Phone.waitUntil(() -> game.bikespeed < top - 2);
		Phone.press(Canvas.LEFT);
		// The road is straight here because race set turn to 0, so any move below 74 comes from
		// LEFT.
		Phone.waitUntil(() -> game.bikex < 74);
		Phone.release(Canvas.LEFT);
		Phone.waitUntil(() -> game.kmcovered > 0);
		// Either time1 has changed or time has left 9, so the race clock has moved.
		assertTrue(game.time1 != time || game.time != 9);
	}

	/** A right turn pushes the bike off the track; waits until the warning shows. */
	void leaveTheTrack()
	{
		// From 146 a right turn pushes the bike off the track. dash 1 with dasht above 1 is the
		// warning held past its first frame.
		game.bikex = 146;
		game.turn = 1;
		Phone.waitUntil(() -> game.dash == 1 && game.dasht > 1);
		game.turn = 0;
	}

	/** An opponent comes up beside the bike on the left, well before the clock sends the next one. */
	void collide()
	{
		// Lets the earlier warning clear, so the dash 2 awaited below can only come from this
		// collision.
		Phone.waitUntil(() -> game.dash == 0);
		game.bikex = 30;
		// These values bring an opponent in at once, and bikex 30 puts the bike on the left where
		// it appears.
		game.gametime = 6; game.ranbike = 4; game.oppcnt = 2;
		Phone.waitUntil(() -> game.dash == 2 && game.dasht > 1);
	}

	@Test
	public void leavingTheTrackAndACollisionSlowTheBike()
	{
		Phone.race();
		int speed = game.bikespeed;
		leaveTheTrack();
		assertTrue(game.bikespeed <= speed - 25);
		Phone.waitUntil(() -> game.dash == 0);
		Phone.press(Canvas.UP);
		// The bike first gets above 60, so the drop to 0 below shows the collision stopped it.
		Phone.waitUntil(() -> game.bikespeed > 60);
		Phone.release(Canvas.UP);
		collide();
		assertEquals(0, game.bikespeed);
	}

	@Test
	public void leftSoftKeyPausesTheRaceAndFireContinuesIt()
	{
		Phone.race();
		Phone.press(Canvas.UP);
		Phone.waitUntil(() -> game.kmcovered > 0);
		Phone.release(Canvas.UP);
		Phone.press(Canvas.FIRE);	// FIRE and DOWN do nothing in a race, nor in the pause after it
		Phone.press(Canvas.DOWN);
		Phone.frames(2);
		// -6 is the key code the game takes as the left soft key.
		game.canvas.keyPressed(-6);
		Phone.waitUntil(() -> game.screen == 2);
		// The FIRE and DOWN pressed during the race must not act on the menu after the pause.
		Phone.frames(2);
		assertEquals(2, game.screen);
		assertEquals(1, game.selectno);
		int km = game.kmcovered, clock = game.gametime;
		// game stays 1 while paused, and FIRE on item 1 then continues the race rather than
		// starting a new one.
		assertEquals(1, game.game);
		Phone.press(Canvas.FIRE);
		Phone.waitUntil(() -> game.screen == 10 && game.gametime > clock);
		assertEquals(1, game.start);
		assertTrue(game.kmcovered >= km);
	}

	@Test
	public void leftSoftKeyPausesOnlyInARace()
	{
		game.canvas.keyPressed(-6);
		Phone.frames(2);
		assertEquals(2, game.screen);
		Phone.select(2);
		Phone.waitUntil(() -> game.screen == 3);
		game.canvas.keyPressed(-6);
		Phone.frames(2);
		assertEquals(3, game.screen);
	}

	@Test
	public void gameOverKeepsTheBestDistanceAndFireGoesBackToTheMenu()
	{
		Phone.race();
		game.kmcovered = 5;
		// A gametime of 890 brings on screen 15, game over, without racing the full time.
		game.gametime = 890;
		Phone.waitUntil(() -> game.screen == 15);
		Phone.press(Canvas.FIRE);
		// The first FIRE on screen 15 only brings waitfire to 15. The second one returns to the
		// menu.
		Phone.waitUntil(() -> game.waitfire == 15);
		assertEquals(15, game.screen);
		assertTrue(game.kmcovered >= 5);
		// The store was emptied, so the final distance becomes the saved best.
		assertEquals(game.kmcovered, game.HighScoreDisplayDB());
		Phone.press(Canvas.FIRE);
		Phone.waitUntil(() -> game.screen == 2);
		assertEquals(1, game.playagain);
		assertEquals(0, game.game);
	}

	@Test
	public void recordStoreKeepsOnlyABetterDistance()
	{
		// HighScore returns true only when the distance beats the stored one, so 5 counts as a
		// record and 3 does not.
		assertTrue(game.HighScore(5));
		assertFalse(game.HighScore(3));
		assertEquals(5, game.HighScoreDisplayDB());
		assertTrue(game.HighScore(9));
		assertEquals(9, game.HighScoreDisplayDB());
	}

	/** Opens the menu item, checks its screen shows, then FIRE goes back to the menu, with the bar where it was. */
	void openAndGoBack(int item, int screen)
	{
		Phone.select(item);
		Phone.waitUntil(() -> game.screen == screen);
		// UP pressed on the opened screen must not move the bar, which comes back on the item it
		// left.
		Phone.press(Canvas.UP);
		Phone.press(Canvas.FIRE);
		Phone.waitUntil(() -> game.screen == 2);
		Phone.frames(2);
		assertEquals(item, game.selectno);
	}

	@Test
	public void recordsShowTheBestDistanceAndFireGoesBack()
	{
		assertEquals(0, game.HighScoreDisplayDB());
		game.HighScore(7);
		assertEquals(7, game.HighScoreDisplayDB());
		openAndGoBack(5, 5);
	}

	@Test
	public void helpOpensAndFireGoesBack()
	{
		openAndGoBack(2, 3);
	}

	@Test
	public void controlsOpenAndFireGoesBack()
	{
		openAndGoBack(3, 4);
	}

	@Test
	public void soundPlaysOneToneOffTheTrackAndTheOtherOnACollisionUnlessTurnedOff()
	{
		int[] played = new int[3];
		// These subclasses count play calls per tone instead of sounding them. Index 0 stays
		// unused.
		game.sound1 = new Sound(game.sound1Data, Sound.FORMAT_TONE) { public void play(int loop) { played[1]++; } };
		game.sound2 = new Sound(game.sound2Data, Sound.FORMAT_TONE) { public void play(int loop) { played[2]++; } };
		Phone.race();
		leaveTheTrack();
		assertArrayEquals(new int[] { 0, 1, 0 }, played);
		collide();
		assertArrayEquals(new int[] { 0, 1, 1 }, played);
		Phone.waitUntil(() -> game.dash == 0);
		// Pauses to the menu. Item 4 there turns sound off, so sound becomes 1, and item 1 resumes
		// the race.
		game.canvas.keyPressed(-6);
		Phone.waitUntil(() -> game.screen == 2);
		Phone.select(4);
		Phone.waitUntil(() -> game.sound == 1);
		Phone.select(1);
		Phone.waitUntil(() -> game.screen == 10);
		Phone.press(Canvas.UP);
		Phone.waitUntil(() -> game.bikespeed > 60);
		Phone.release(Canvas.UP);
		leaveTheTrack();
		collide();
		// With sound off, neither tone plays again, so the counts are unchanged.
		assertArrayEquals(new int[] { 0, 1, 1 }, played);
	}

	@Test
	public void hexToBytesTurnsTheToneStringsIntoTheirBytes()
	{
		// Two hex digits make one byte, high digit first, so "99" becomes 0x99, a negative signed
		// byte.
		assertArrayEquals(new byte[] { 0x02, 0x4A, 0x3A, 0x51, (byte) 0x99, (byte) 0xA5, (byte) 0xC9 }, XciteBike.hexToBytes("024A3A5199A5C9"));
		assertEquals(26, game.sound1Data.length);
		assertEquals(0x00, game.sound2Data[27]);
	}
}
