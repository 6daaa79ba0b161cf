/*
 * Follows the game from launch, through a loading count on screen 0 and the title on screen 1, to
 * the menu.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StartTest
{
	@Test
	public void startShowsTheLoadingBarThenTheTitleAndFireOpensTheMenu()
	{
		XciteBike game = Phone.start();
		Phone.waitUntil(() -> game.screen == 0 && game.cnt > 0);
		Phone.waitUntil(() -> game.screen == 1 && game.waitfire == 5);
		Phone.press(Canvas.FIRE);
		Phone.waitUntil(() -> game.screen == 2);
		assertEquals(1, game.selectno);
	}
}
