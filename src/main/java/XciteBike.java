/*
 * A motorbike racing game for MIDP phones, driven by a 50 ms timer. Each tick the timer task calls
 * GameCanvas.scroll, which turns the key flags into state changes (menu moves, speed, steering)
 * and then asks for a repaint. paint draws whichever screen the screen field picks and, during a
 * race, moves the road, turns, scenery, opponents, collisions and clock forward. The key handlers
 * only set flags that scroll uses later. All game state sits in fields of the MIDlet, and every
 * class here reads and writes it. The best distance is kept as a one-byte record in a RecordStore.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.sound.SoundListener;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The MIDlet holds all game state as package-visible fields, which GameCanvas and FieldMover
 * change through their owner reference. The SoundListener callback does nothing.
 */
public class XciteBike extends MIDlet implements SoundListener
{
    /** Display where be draw. */
    Display display;
    /**
     * Built in the constructor, shown by startApp, then repainted once per timer tick from scroll.
     */
    GameCanvas canvas;
        

    /**
     * Scheduled on timer in startApp; each run calls canvas.scroll, so one tick means one scroll
     * plus one repaint request.
     */
    FieldMover mover = new FieldMover( this );

    /** Timer for scrolling. */
    Timer timer = new Timer();


	/**
	 * Every image except bgloading is loaded in startApp. bgloading, bike, biket1 and the turn and
	 * opponent images are used only by GameCanvas.paint.
	 */
	public Image imgjoy,bgmenu, bgloading, gameover, bgintro, straight1, straight2, mountain, sky, signal1, signal2, signal3, signal4, bike, biket1, turn1, turn2, turn3, turn4, opp1, opp2, opp3, opp4, opp5, opp6, opp7;
	/**
	 * screen selects the view: 0 loading bar, 1 intro, 2 menu, 3 help, 4 controls, 5 best
	 * distance, 6 exit, 10 race, 15 game over. up, down, left, right and fire are 0/1 flags set by
	 * keys. press=1 blocks key input. cnt counts frames inside the current road animation cycle.
	 * speed is the number of frames per animation phase, so a smaller value means faster
	 * scrolling. bikespeed is the km/h shown on screen.
	 */
	int cntspeed, ranaverage, press, game, introcnt, overcnt, time = 9, time1 = 180, score, screen, cnt, playagain, kmt, dash, dasht, gametime, ranbike, tiltcnt, waitfire, speedran, bikespeed, kmcovered, selectx, selecty, selectno, up, down, right, left, fire, sound, start, speed, pathcnt, pathtime, turn, mountainx, skyx, bikex, biketurn, oppcnt=0;
	/**
	 * Replaced with a fresh Random at most points where a random value is needed.
	 */
	private Random mRandom;
	/**
	 * Set again at the start of every paint, because it wraps that call's Graphics. Used to draw
	 * horizontally flipped images.
	 */
	DirectGraphics dg;
	public XciteBike(){
		canvas = new GameCanvas(this);
		display = Display.getDisplay( this );
	}

	/**
	 * Turns each pair of hex characters into one byte: high digit times 16 plus low digit. A
	 * character that is not 0-9 is read as a letter counted from 'A' as 10. Example "FF":
	 * 15*16=240, cast to byte gives -16, plus 15 gives -1, which is 0xFF. An odd trailing
	 * character is skipped, because the loop runs length/2 times.
	 */
	static public byte[] hexToBytes(String str) {
		byte[] bytes ;
		int count = 0;
		str.toUpperCase();

		bytes = new byte[str.length()/2];
		for (int x = 0; x < str.length()/2; x++) {
			/* Dispatch to get a byte */
			if (str.charAt(count) >= '0' && str.charAt(count) <= '9')
				bytes[x] = (byte)((str.charAt(count) - '0')*16);
			else
				bytes[x] = (byte)((str.charAt(count) - 'A'+10)*16);
			if (str.charAt(1+count) >= '0' && str.charAt(1+count) <= '9')
				bytes[x] += (byte)(str.charAt(1+count)-'0');
			else
				bytes[x] += (byte)(str.charAt(1+count)-'A'+10);
			// Each output byte takes two input characters.
			count += 2;
		}
		return bytes;
	}


	/**
	 * Tone sequence played when the bike runs off the track (dash 1).
	 */
	byte[] sound1Data = hexToBytes("024A3A5199A5C99404001B1CB334594A2CE5166E8A354519A000");
	Sound sound1 = new Sound(sound1Data, Sound.FORMAT_TONE);

	/**
	 * Tone sequence played on a collision with another rider (dash 2).
	 */
	byte[] sound2Data = hexToBytes("024A3A48C4C80400232A931049C824E412620929041B820DC1252000");
	Sound sound2 = new Sound(sound2Data, Sound.FORMAT_TONE);

    /**
     * Resets the menu state and puts the highlight on the first item (selectno 1 at selecty 83).
     * It then loads the images, shows the canvas and starts the tick timer.
     */
    public void startApp()
    {
		screen=0; cnt=0; up=0; down=0; right=0; left=0; fire=0; sound=0; selectx=15; selecty=83; selectno=1; speed=3; skyx=0; mountainx=0; bikex=74; kmcovered=0; start=0;
		mRandom = new Random();
		// nextInt()%30 lies in -29..29. Taking the absolute value and adding 30 gives 30..59
		// moving frames before the first turn.
		pathtime = mRandom.nextInt()%30;
		if(pathtime<0) pathtime = -pathtime;
		pathtime += 30;
		speedran=7;

		sound1.setGain(255);
		sound2.setGain(255);

		// If any image fails to load, the catch swallows it. Because setCurrent and schedule come
		// after the loads in the same try, neither of them runs.
		try 
		{
			bgmenu = Image.createImage("/menu.png");
			bgintro = Image.createImage("/intro.png");
			straight1 = Image.createImage("/straight1.png");
			straight2 = Image.createImage("/straight2.png");
			mountain = Image.createImage("/mountain.png");
			sky = Image.createImage("/sky.png"); 
			signal1 = Image.createImage("/startTop.png");
			signal2 = Image.createImage("/startTop2.png");
			signal3 = Image.createImage("/startTop3.png");
			signal4 = Image.createImage("/start.png");			
			turn1 = Image.createImage("/bg3.png");
			turn2 = Image.createImage("/bg4.png");
			turn3 = Image.createImage("/bg5.png");
			turn4 = Image.createImage("/bg6.png"); 
			bike = Image.createImage("/bike.png");
			biket1= Image.createImage("/biket1.png");
			opp1 = Image.createImage("/bk2-1.png");
			opp2 = Image.createImage("/bk2-2.png");
			opp3 = Image.createImage("/bk2-3.png"); 
			opp4 = Image.createImage("/bk2-4.png");
			opp5 = Image.createImage("/bk2-5.png");
			opp6 = Image.createImage("/bk2-7.png");
			opp7 = Image.createImage("/bk2-8.png");
			gameover = Image.createImage("/gameover.png");
			imgjoy = Image.createImage("/joystick.png");

	        display.setCurrent( canvas );

	        // No initial delay, then one tick every 50 ms for the life of the MIDlet.
	        timer.schedule( mover, 0, 50 );			
		}
		catch (Exception e) {}
    }

	/**
	 * The best distance is stored as a single one-byte record with id 1 in this store.
	 */
	static final String DBNAME = "Excitebike7650";

	/**
	 * Returns true and stores namescore only when it is greater than the stored byte; a missing
	 * record counts as 0. Example: stored 12, namescore 15 gives true and 15 is saved; namescore
	 * 12 gives false. Any RecordStoreException gives false. The score is cast to a byte before
	 * both the comparison and the write.
	 */
	public boolean HighScore(int namescore)
	{
	  RecordStore rs = null;
	  byte[] dataBack = new byte[1];
	  try {
	   rs = RecordStore.openRecordStore(DBNAME, true);
	   try
	   {
	    dataBack = rs.getRecord(1);
	   }catch(InvalidRecordIDException ire){
	    // On this path dataBack is still the one-byte array made above, so slot 0 exists.
	    dataBack[0] = 0;
	   }
	   if(dataBack[0] < (byte)namescore){
	    rs.closeRecordStore(); rs = null;
	    // Deleting and recreating the store empties it, so the next addRecord gets id 1 again, the
	    // id that both readers fetch.
	    RecordStore.deleteRecordStore(DBNAME);
		rs = RecordStore.openRecordStore(DBNAME, true);
		byte[] data = new byte[1];
		data[0] = (byte)namescore;
		System.out.println(data[0]);
		rs.addRecord(data, 0, data.length);
		rs.closeRecordStore(); rs = null;
		System.out.println(data[0]);
	    return true;
	   }
	  }
	  catch (RecordStoreException rse) {
	  }
	  return false;
	}

	/**
	 * Returns the stored best distance, or 0 when record 1 is missing or the store cannot be
	 * opened. Screen 5 calls it on every paint.
	 */
	public byte HighScoreDisplayDB() 
	{
	  RecordStore rs = null;
	  byte[] dataBack = new byte[1];
	  try {
	   rs = RecordStore.openRecordStore(DBNAME, true);
	   try
	   {
	    dataBack = rs.getRecord(1);
	    rs.closeRecordStore(); rs = null;
	    return dataBack[0];
	   }catch(InvalidRecordIDException ire){
	    dataBack[0] = 0;
		rs.closeRecordStore(); rs = null;
		return dataBack[0];
	   }
	  }
	  catch (RecordStoreException rse) {
	   return 0;
	  }
	}

	/**
	 * highscorecheck lets HighScore run only once per game-over screen. highscoretext keeps its
	 * result. The race countdown resets both.
	 */
	public boolean highscoretext=false, highscorecheck=true;
    /** Canvas for drawings. */
    static public class GameCanvas extends FullCanvas
    {
		private final XciteBike owner;
		/**
		 * Keeps the MIDlet so paint and scroll can read and change the shared game fields.
		 */
		public GameCanvas(XciteBike owner)
		{
			this.owner = owner;
		}
        /**
         * Draws the current screen and, for the race and the intro screens, also moves their
         * counters on. So animation speed follows the repaint rate, which the 50 ms scroll tick
         * drives.
         */
        public void paint( Graphics g )
		{
			owner.dg = DirectUtils.getDirectGraphics(g);
			// Loading bar: cnt grows by one per paint and fills 5 px each time, over a 105 px bar.
			// Once cnt reaches 21 the intro screen follows. press=1 keeps keys ignored meanwhile.
			if (owner.screen==0){
				owner.press = 1;
				g.drawImage( owner.bgintro, 0, 0, Graphics.LEFT | Graphics.TOP );
				owner.cnt++;
				owner.waitfire++;
				g.setColor(0xff0000);
				g.fillRect(39,162,105,8);
				g.setColor(0x0);
				g.fillRect(39,162,owner.cnt*5,8);
				owner.waitfire=0;
				if(owner.cnt>20) { owner.screen=1; owner.cnt=0; owner.waitfire=0; }
			}else if (owner.screen==1){
				// press=0 enables keys, and waitfire=5 is the value scroll needs before fire will
				// open the menu.
				owner.press = 0;
				g.drawImage( owner.bgintro, 0, 0, Graphics.LEFT | Graphics.TOP  );
				g.setColor(0x0);
				g.fillRect(39,162,105,8);
				g.setColor(0xffffff);
				g.setFont( Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
				owner.introcnt++;
				// The joystick hint blinks: introcnt runs 1..11 and the image is hidden when it is
				// 5 or 10.
				if(owner.introcnt%5!=0) g.drawImage( owner.imgjoy, 42, 162, Graphics.LEFT | Graphics.TOP );
				if(owner.introcnt>10) owner.introcnt=0; 
				owner.waitfire=5;
			}
			else if (owner.screen==2){
				// Each menu frame resets the race view values, so a new or resumed race starts
				// with the bike centred and the background unscrolled.
				owner.press = 0; owner.cnt=0; owner.right=0; owner.left=0; owner.speed=3;
				owner.skyx=0; owner.mountainx=0; owner.bikex=74; 
				g.drawImage( owner.bgmenu, 0, 0, Graphics.LEFT | Graphics.TOP  );
				g.setColor( 0xffcc00 );
				g.fillRect( owner.selectx , owner.selecty , 145, 14 );
				g.setColor( 0x00 );
				g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL ));
				// The inner else belongs to the game==1 test. When no race is in progress, start=0
				// makes the next race begin with the countdown. The label switches once playagain
				// is set at game over.
				if(owner.playagain!=1)if(owner.game==1) g.drawString("Продолжить", 40, 85, Graphics.LEFT | Graphics.TOP);
				else { owner.start=0; g.drawString("Новая игра", 40, 85, Graphics.LEFT | Graphics.TOP); }
				if(owner.playagain==1){
					if(owner.game==1) g.drawString("Продолжить", 40, 85, Graphics.LEFT | Graphics.TOP);
					else { owner.start=0; g.drawString("Заново", 40, 85, Graphics.LEFT | Graphics.TOP); }
				}
				g.drawString("Помощь", 40, 100, Graphics.LEFT | Graphics.TOP);
				g.drawString("Управление", 40, 115, Graphics.LEFT | Graphics.TOP);
				// sound 0 means sound on, and the collision and off-track tones play only then.
				if(owner.sound==0) g.drawString("Звук Включен", 40, 130, Graphics.LEFT | Graphics.TOP);
				else g.drawString("Звук Выключен", 40, 130, Graphics.LEFT | Graphics.TOP);
				g.drawString("Рекорды", 40, 145, Graphics.LEFT | Graphics.TOP);
				g.drawString("Выход", 40, 160, Graphics.LEFT | Graphics.TOP);
			} 
			else if (owner.screen==3){
			 // Help page. Fire returns to the menu because selectno is still 2 (see scroll).
			 g.drawImage( owner.bgmenu, 0, 0, Graphics.LEFT | Graphics.TOP  );
			 g.setColor( 0x00 );
			 g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM ));
			 g.drawString("Помощь", getWidth()/2, 40, Graphics.HCENTER | Graphics.TOP );
			 g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL ));
			 g.drawString("Как далеко ты можешь уехать?", 5, 60, Graphics.LEFT | Graphics.TOP );
			 g.drawString("На трассе ты должен обгонять", 5, 72, Graphics.LEFT | Graphics.TOP );
			 g.drawString("других байкеров и проезжать", 5, 84, Graphics.LEFT | Graphics.TOP );
			 g.drawString("сложные повороты. Уезжай на", 5, 96, Graphics.LEFT | Graphics.TOP );
			 g.drawString("сколько сможешь за 10 минут.", 5, 108, Graphics.LEFT | Graphics.TOP );
			}
			else if (owner.screen==4){
			 // Controls page, left by fire while selectno is still 3.
			 g.drawImage( owner.bgmenu, 0, 0, Graphics.LEFT | Graphics.TOP  );
			 g.setColor( 0x00 );
			 g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM ));
			 g.drawString("Управление", getWidth()/2, 40, Graphics.HCENTER | Graphics.TOP );
			 g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL ));
			 g.drawString("Ускорение - \"Вверх\" или 2", 5, 60, Graphics.LEFT | Graphics.TOP );
			 g.drawString("Влево - \"Влево\" или 4", 5, 72, Graphics.LEFT | Graphics.TOP );
			 g.drawString("Вправо - \"Вправо\" или 6", 5, 84, Graphics.LEFT | Graphics.TOP );
			 g.drawString("Придерживайся трассы. Твоя", 5, 108, Graphics.LEFT | Graphics.TOP );
			 g.drawString("скорость уменьшается при", 5, 120, Graphics.LEFT | Graphics.TOP );
			 g.drawString("столкновение с байкерами", 5, 132, Graphics.LEFT | Graphics.TOP );
			 g.drawString("или когда выходишь за трассу.", 5, 144, Graphics.LEFT | Graphics.TOP );
			}
			else if (owner.screen==5){
			 // Best-distance page. It reads the record store on every frame.
			 g.drawImage( owner.bgmenu, 0, 0, Graphics.LEFT | Graphics.TOP  );
			 g.setColor( 0x00 );
			 g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL ));
			 g.drawString("Максимальное расстояние:", getWidth()/2, 85, Graphics.HCENTER | Graphics.TOP );
			 g.drawString(owner.HighScoreDisplayDB()+" км", getWidth()/2, 100, Graphics.HCENTER | Graphics.TOP );
			}
			else if (owner.screen==6){
				// Reached when the menu's last item is fired; ends the MIDlet.
				owner.destroyApp(false); owner.notifyDestroyed();
			}
			else if (owner.screen==10){
				// Race screen. game=1 makes the menu offer continue. The top 20 px strip is
				// cleared for the speed and distance text.
				owner.cntspeed++;					
				owner.game = 1;
				g.setColor(0x00);
				g.fillRect(0, 0, 176, 20);
				// Countdown phase: race values are reset every frame while cnt walks 1..40. Each
				// 10 frames the next start signal shows. At 40 the race starts with a new pathtime
				// of 30..59.
				if(owner.start !=1){
					owner.kmcovered=0;
					owner.bikespeed=120; owner.highscoretext=false; owner.highscorecheck=true; owner.overcnt=0;
					owner.time=9; owner.time1=180;
					g.drawImage( owner.sky, owner.skyx, 20, Graphics.LEFT | Graphics.TOP );
					g.drawImage( owner.mountain, owner.mountainx, 83, Graphics.LEFT | Graphics.TOP );
					g.drawImage( owner.straight1, 0, 88, Graphics.LEFT | Graphics.TOP );
					owner.cnt++;
					if(owner.cnt<=10) g.drawImage( owner.signal1, 0, 70, Graphics.LEFT | Graphics.TOP );
					else if(owner.cnt>10&&owner.cnt<=20) g.drawImage( owner.signal2, 0, 70, Graphics.LEFT | Graphics.TOP );
					else if(owner.cnt>20&&owner.cnt<=30) g.drawImage( owner.signal3, 0, 70, Graphics.LEFT | Graphics.TOP );
					else if(owner.cnt>30&&owner.cnt<=40) 
					{ 
						g.drawImage( owner.signal4, 40, 45, Graphics.LEFT | Graphics.TOP );
						if(owner.cnt==40) { owner.cnt=0; owner.start=1;owner.mRandom = new Random();
							owner.pathtime = owner.mRandom.nextInt()%30; if(owner.pathtime<0) owner.pathtime = -owner.pathtime;
						owner.pathtime += 30; }
					}
				}
				else{
					// Three copies, 176 px apart for the sky and 230 px apart for the mountains,
					// keep the width covered while skyx and mountainx wander in either direction.
					g.drawImage( owner.sky, owner.skyx, 20, Graphics.LEFT | Graphics.TOP );
					g.drawImage( owner.sky, owner.skyx-176, 20, Graphics.LEFT | Graphics.TOP );
					g.drawImage( owner.sky, owner.skyx+176, 20, Graphics.LEFT | Graphics.TOP );
					g.drawImage( owner.mountain, owner.mountainx, 80, Graphics.LEFT | Graphics.TOP );
					g.drawImage( owner.mountain, owner.mountainx-230, 80, Graphics.LEFT | Graphics.TOP );
					g.drawImage( owner.mountain, owner.mountainx+230, 80, Graphics.LEFT | Graphics.TOP );
					// time1 drops 2 per frame from 180, so each time unit lasts 90 frames. The
					// seconds shown are time1/3, going from 60 down to 0.
					owner.time1-=2;
					if(owner.time1==0) { owner.time1=180; owner.time--; }
					g.setColor(0xff0000);
					g.fillRect(108,20,85,16);
					g.setColor(0xffffff);
					g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL ));
					g.drawString("Время "+owner.time+":"+owner.time1/3, getWidth()-65, 22, Graphics.LEFT | Graphics.TOP );
					// Straight road: cnt counts moving frames. Frames 1..speed show straight1 and
					// speed+1..2*speed show straight2, then cnt wraps to 0. kmt rises on the first
					// frame of each phase, and every 21st rise adds a km. Example speed=3: 6-frame
					// cycle, 2 kmt per cycle, about 63 frames per km.
					if(owner.turn==0) {
						if(owner.bikespeed>0) owner.cnt++; 
						if(owner.cnt<=owner.speed){ 
							if(owner.cnt==1&&owner.bikespeed>0)  {owner.kmt++; if(owner.kmt>20) {owner.kmcovered++; owner.kmt=0; } } 
							if(owner.bikespeed>0)owner.pathcnt++;
							g.drawImage( owner.straight1, 0, 88, Graphics.LEFT | Graphics.TOP );
						}
						else if(owner.cnt>owner.speed&&owner.cnt<=2*owner.speed) { 
							if(owner.cnt==owner.speed+1&&owner.bikespeed>0){ owner.kmt++; if(owner.kmt>20) {owner.kmcovered++; owner.kmt=0; } }
							if(owner.bikespeed>0) owner.pathcnt++;
							g.drawImage( owner.straight2, 0, 79, Graphics.LEFT | Graphics.TOP );
							if(owner.cnt==2*owner.speed) owner.cnt=0;
						}
						// pathcnt rises by one per moving frame, so the equality test is always
						// reached. A stopped bike (bikespeed 0) freezes both it and the road.
						if(owner.pathcnt==owner.pathtime) {
							owner.pathcnt=0;
							owner.mRandom = new Random();
							// The next segment length is 20..59 frames; turn becomes 1 or 2.
							owner.pathtime = owner.mRandom.nextInt()%40; if(owner.pathtime<0) owner.pathtime = -owner.pathtime;
							owner.pathtime += 20;
							owner.mRandom = new Random();
							owner.turn = owner.mRandom.nextInt()%2; if(owner.turn<0) owner.turn = -owner.turn;
							owner.turn++;
						}
					}
					else if(owner.turn==1) {
						if(owner.bikespeed>0) owner.cnt++; 
						if(owner.cnt<=owner.speed){
							if(owner.cnt==1&&owner.bikespeed>0){ owner.kmt++; if(owner.kmt>20) {owner.kmcovered++; owner.kmt=0; } owner.skyx++; if(owner.skyx>=176) owner.skyx=0; 
							owner.mountainx+=3; if(owner.mountainx>=234) owner.mountainx=0;
							if(owner.bikex<=150)owner.bikex+=4; else owner.dash=1; }
							if(owner.bikespeed>0)owner.pathcnt++;
							g.drawImage( owner.turn1, 0, 77, Graphics.LEFT | Graphics.TOP );
						}
						else if(owner.cnt>owner.speed&&owner.cnt<=2*owner.speed){
							if(owner.cnt==owner.speed+1&&owner.bikespeed>0){ owner.kmt++; if(owner.kmt>20) {owner.kmcovered++; owner.kmt=0; } owner.skyx++; if(owner.skyx>=176) owner.skyx=0; 
							owner.mountainx+=3; if(owner.mountainx>=234) owner.mountainx=0;
							if(owner.bikex<=150)owner.bikex+=4; else owner.dash=1; }
							if(owner.bikespeed>0)owner.pathcnt++;
							g.drawImage( owner.turn2, 0, 66, Graphics.LEFT | Graphics.TOP );
						}
						else if(owner.cnt>2*owner.speed&&owner.cnt<=3*owner.speed){ 
							if(owner.cnt==2*owner.speed+2&&owner.bikespeed>0){ owner.kmt++; if(owner.kmt>20) {owner.kmcovered++; owner.kmt=0; } owner.skyx++; if(owner.skyx>=176) owner.skyx=0; 
							owner.mountainx+=3; if(owner.mountainx>=234) owner.mountainx=0;
							if(owner.bikex<=150)owner.bikex+=4; else owner.dash=1; }
							if(owner.bikespeed>0)owner.pathcnt++;
							g.drawImage( owner.turn3, 0, 74, Graphics.LEFT | Graphics.TOP );
						}
						else if(owner.cnt>3*owner.speed&&owner.cnt<=4*owner.speed){ 
							if(owner.cnt==3*owner.speed+1&&owner.bikespeed>0){ owner.kmt++; if(owner.kmt>20) {owner.kmcovered++; owner.kmt=0; } owner.skyx++; if(owner.skyx>=176) owner.skyx=0; 
							owner.mountainx+=3; if(owner.mountainx>=234) owner.mountainx=0;
							if(owner.bikex<=150)owner.bikex+=4; else owner.dash=1; }
							if(owner.bikespeed>0)owner.pathcnt++;
							g.drawImage( owner.turn4, 0, 72, Graphics.LEFT | Graphics.TOP );
							if(owner.cnt==4*owner.speed) owner.cnt=2*owner.speed+1;
						}
						// After pathtime frames the turn ends through exit state 3, with counters
						// reset.
						if(owner.pathcnt==owner.pathtime) {
							owner.turn = 3;
							owner.cnt=0;
							owner.pathcnt=0;
						}
					}
					else if(owner.turn==3){
						if(owner.bikespeed>0) owner.cnt++; 
						if(owner.cnt<=owner.speed){ 
							if(owner.cnt==1&&owner.bikespeed>0)  {owner.kmt++; if(owner.kmt>20) {owner.kmcovered++; owner.kmt=0; } owner.skyx--; if(owner.skyx<-176) owner.skyx=0; 
						owner.mountainx-=3; if(owner.mountainx<-234) owner.mountainx=0;
							if(owner.bikex>0)owner.bikex-=4; else owner.dash=1; }
							g.drawImage( owner.turn2, 0, 66, Graphics.LEFT | Graphics.TOP );
						}
						else if(owner.cnt>owner.speed&&owner.cnt<=2*owner.speed){
							if(owner.cnt==owner.speed+1&&owner.bikespeed>0){ owner.kmt++; if(owner.kmt>20) {owner.kmcovered++; owner.kmt=0; } owner.skyx--; if(owner.skyx<-176) owner.skyx=0; 
						owner.mountainx-=3; if(owner.mountainx<-234) owner.mountainx=0;
							if(owner.bikex>0)owner.bikex-=4; else owner.dash=1; }
							g.drawImage( owner.turn1, 0, 77, Graphics.LEFT | Graphics.TOP );
							if(owner.cnt==2*owner.speed){
								owner.mRandom = new Random();
								owner.pathtime = owner.mRandom.nextInt()%40; if(owner.pathtime<0) owner.pathtime = -owner.pathtime;
								owner.pathtime += 20;
								owner.cnt=0;
								owner.turn = 0;
							}
						}
					}
					else if(owner.turn==2){
						if(owner.bikespeed>0) owner.cnt++; 
						if(owner.cnt<=owner.speed){ 
							if(owner.cnt==1&&owner.bikespeed>0)  {owner.kmt++; if(owner.kmt>20) {owner.kmcovered++; owner.kmt=0; } owner.skyx--; if(owner.skyx<-176) owner.skyx=0; 
							owner.mountainx-=3; if(owner.mountainx<-234) owner.mountainx=0;
							if(owner.bikex>0)owner.bikex-=4; else owner.dash=1; }
							if(owner.bikespeed>0)owner.pathcnt++;
							owner.dg.drawImage( owner.turn1, 0, 77, Graphics.LEFT | Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL );
						}
						else if(owner.cnt>owner.speed&&owner.cnt<=2*owner.speed){
							if(owner.cnt==owner.speed+1&&owner.bikespeed>0){ owner.kmt++; if(owner.kmt>20) {owner.kmcovered++; owner.kmt=0; } owner.skyx--; if(owner.skyx<-176) owner.skyx=0; 
							owner.mountainx-=3; if(owner.mountainx<-234) owner.mountainx=0;
							if(owner.bikex>0)owner.bikex-=4; else owner.dash=1; }
							if(owner.bikespeed>0)owner.pathcnt++;
							owner.dg.drawImage( owner.turn2, 0, 66, Graphics.LEFT | Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL );
						}
						else if(owner.cnt>2*owner.speed&&owner.cnt<=3*owner.speed){ 
							if(owner.cnt==2*owner.speed+2&&owner.bikespeed>0){ owner.kmt++; if(owner.kmt>20) {owner.kmcovered++; owner.kmt=0; } owner.skyx--; if(owner.skyx<-176) owner.skyx=0; 
							owner.mountainx-=3; if(owner.mountainx<-234) owner.mountainx=0;
							if(owner.bikex>0)owner.bikex-=4; else owner.dash=1; }
							if(owner.bikespeed>0)owner.pathcnt++;
							owner.dg.drawImage( owner.turn3, 0, 74, Graphics.LEFT | Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL );
						}
						else if(owner.cnt>3*owner.speed&&owner.cnt<=4*owner.speed){ 
							if(owner.cnt==3*owner.speed+1&&owner.bikespeed>0){ owner.kmt++; if(owner.kmt>20) {owner.kmcovered++; owner.kmt=0; } owner.skyx--; if(owner.skyx<-176) owner.skyx=0; 
							owner.mountainx-=3; if(owner.mountainx<-234) owner.mountainx=0;
							if(owner.bikex>0)owner.bikex-=4; else owner.dash=1; }
							if(owner.bikespeed>0)owner.pathcnt++;
							owner.dg.drawImage( owner.turn4, 0, 72, Graphics.LEFT | Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL );
							if(owner.cnt==4*owner.speed) owner.cnt=2*owner.speed+1;
						}
						// After pathtime frames the turn ends through exit state 4.
						if(owner.pathcnt==owner.pathtime) {
							owner.turn = 4;
							owner.cnt=0;
							owner.pathcnt=0;
						}												
					}
					else if(owner.turn==4){
						if(owner.bikespeed>0) owner.cnt++; 
						if(owner.cnt<=owner.speed){
							if(owner.cnt==1&&owner.bikespeed>0){ owner.kmt++; if(owner.kmt>20) {owner.kmcovered++; owner.kmt=0; } owner.skyx++; if(owner.skyx>=176) owner.skyx=0; 
							owner.mountainx+=3; if(owner.mountainx>=234) owner.mountainx=0;
							if(owner.bikex<=150)owner.bikex+=4; else owner.dash=1; }
							owner.dg.drawImage( owner.turn2, 0, 66, Graphics.LEFT | Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL );
						}
						else if(owner.cnt>owner.speed&&owner.cnt<=2*owner.speed){
							if(owner.cnt==owner.speed+1&&owner.bikespeed>0){ owner.kmt++; if(owner.kmt>20) {owner.kmcovered++; owner.kmt=0; } owner.skyx++; if(owner.skyx>=176) owner.skyx=0; 
							owner.mountainx+=3; if(owner.mountainx>=234) owner.mountainx=0;
							if(owner.bikex<=150)owner.bikex+=4; else owner.dash=1; }
							owner.dg.drawImage( owner.turn1, 0, 77, Graphics.LEFT | Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL );
							if(owner.cnt==2*owner.speed){
								owner.mRandom = new Random();
								owner.pathtime = owner.mRandom.nextInt()%40; if(owner.pathtime<0) owner.pathtime = -owner.pathtime;
								owner.pathtime += 20;
								owner.cnt=0;
								owner.turn = 0;
							}
						}
					}
					// oppcnt drives one opponent. ranbike 0 and 1 count down from 22 and 72 (a
					// rider ahead growing toward the bottom). ranbike 3 and 4 count up from 50 and
					// 0 (a rider from behind moving up the screen). Once a run is over the value
					// is parked outside every drawing window: -10, or 100.
					if(owner.ranbike==0||owner.ranbike==1) { owner.oppcnt--; if((owner.oppcnt<0&& owner.ranbike==0)||(owner.oppcnt<50&& owner.ranbike==1)) owner.oppcnt=-10; }
					if(owner.ranbike==3||owner.ranbike==4) { owner.oppcnt++; if((owner.oppcnt>18&& owner.ranbike==4)||(owner.oppcnt>68&& owner.ranbike==3)) owner.oppcnt=100; }
					// Far sprite windows of the left column (oppcnt 9..22) and, below, the right
					// column (59..72).
					if(owner.oppcnt>8&&owner.oppcnt<=10) g.drawImage( owner.opp4, 46, 130, Graphics.LEFT | Graphics.TOP );
					else if(owner.oppcnt>10&&owner.oppcnt<=12) g.drawImage( owner.opp5, 54, 115, Graphics.LEFT | Graphics.TOP );
					else if(owner.oppcnt>12&&owner.oppcnt<=16) g.drawImage( owner.opp6, 64, 110, Graphics.LEFT | Graphics.TOP );
					else if(owner.oppcnt>16&&owner.oppcnt<=22) g.drawImage( owner.opp7, 75, 107, Graphics.LEFT | Graphics.TOP );

					if(owner.oppcnt>58&&owner.oppcnt<=60) g.drawImage( owner.opp4, 110, 130, Graphics.LEFT | Graphics.TOP );
					else if(owner.oppcnt>60&&owner.oppcnt<=62) g.drawImage( owner.opp5, 105, 115, Graphics.LEFT | Graphics.TOP );
					else if(owner.oppcnt>62&&owner.oppcnt<=66) g.drawImage( owner.opp6, 102, 110, Graphics.LEFT | Graphics.TOP );
					else if(owner.oppcnt>66&&owner.oppcnt<=72) g.drawImage( owner.opp7, 94, 107, Graphics.LEFT | Graphics.TOP );

					// The tilted sprite stays for 5 frames after a steer (tiltcnt 1..5), then the
					// upright sprite comes back. biketurn 2 draws it mirrored.
					if(owner.biketurn==0&&owner.tiltcnt==0) g.drawImage( owner.bike, owner.bikex, 144, Graphics.LEFT | Graphics.TOP );
					else if(owner.biketurn==1) {
						g.drawImage( owner.biket1, owner.bikex, 144, Graphics.LEFT | Graphics.TOP );
						owner.tiltcnt++;
						if(owner.tiltcnt>4) {
							owner.tiltcnt=0;
							owner.biketurn=0;
						}						
					}
					else if(owner.biketurn==2) {
						owner.dg.drawImage( owner.biket1, owner.bikex, 144, Graphics.LEFT | Graphics.TOP,  DirectGraphics.FLIP_HORIZONTAL);
						owner.tiltcnt++;
						if(owner.tiltcnt>4) {
							owner.tiltcnt=0;
							owner.biketurn=0;
						}						
					}

					// Near sprite windows. While opp2 or opp3 is drawn, a bikex inside the
					// sprite's 32 px window counts as a crash. Example: opp2 at x 20 hits for
					// bikex 8..40.
					if(owner.oppcnt>0&&owner.oppcnt<=4) g.drawImage( owner.opp1, 10, 175, Graphics.LEFT | Graphics.TOP );
					else if(owner.oppcnt>4&&owner.oppcnt<=6) { g.drawImage( owner.opp2, 20, 152, Graphics.LEFT | Graphics.TOP ); if(owner.bikex>=8&&owner.bikex<=40) owner.dash=2; }
					else if(owner.oppcnt>6&&owner.oppcnt<=8) { g.drawImage( owner.opp3, 40, 144, Graphics.LEFT | Graphics.TOP ); if(owner.bikex>=28&&owner.bikex<=60) owner.dash=2; }

					if(owner.oppcnt>50&&owner.oppcnt<=54) g.drawImage( owner.opp1, 125, 175, Graphics.LEFT | Graphics.TOP );
					else if(owner.oppcnt>54&&owner.oppcnt<=56) { g.drawImage( owner.opp2, 108, 152, Graphics.LEFT | Graphics.TOP ); if(owner.bikex>=95&&owner.bikex<=127) owner.dash=2; }
					else if(owner.oppcnt>56&&owner.oppcnt<=58) { g.drawImage( owner.opp3, 111, 144, Graphics.LEFT | Graphics.TOP ); if(owner.bikex>=98&&owner.bikex<=130) owner.dash=2; }

					// Off-track penalty for 20 frames: keys are blocked, the first frame plays the
					// first tone when sound is on and cuts 25 km/h (never below 0), and frame 20
					// clears the state.
					if(owner.dash==1){
						owner.dasht++;
						owner.press = 1;
						if(owner.sound==0&&owner.dasht==1) {owner.sound1.stop(); owner.sound2.stop(); owner.sound1.play(1);}
						g.setColor(0x0);
						g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL ));
						g.drawString("Осторожно!", getWidth()/2, 50, Graphics.HCENTER | Graphics.TOP );
						g.drawString("Вернись на трассу!", getWidth()/2, 65, Graphics.HCENTER | Graphics.TOP );
						if(owner.dasht==1){ owner.bikespeed-=25; if(owner.bikespeed<=0) owner.bikespeed=0; }
						else if(owner.dasht==20) { owner.press = 0; owner.dasht=0; owner.dash=0; }
					}
					else if(owner.dash==2){
						// Collision penalty: the same 20-frame lockout, but with the second tone,
						// and the speed drops to 0 at once.
						owner.dasht++;
						owner.press = 1;
						if(owner.sound==0&&owner.dasht==1) {owner.sound1.stop(); owner.sound2.stop(); owner.sound2.play(1);}
						g.setColor(0x0);
						g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL ));
						g.drawString("Твоя скорость уменьшилась!", getWidth()/2, 50, Graphics.HCENTER | Graphics.TOP );
						if(owner.dasht==1){ owner.bikespeed=0;}
						else if(owner.dasht==20) { owner.press = 0; owner.dasht=0; owner.dash=0; }
					}

					g.setColor(0xffffff);
					g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL ));
					g.drawString("Скорость "+owner.bikespeed+" км/ч", 3, 3, Graphics.LEFT | Graphics.TOP );
					g.drawString("Дистанция "+owner.kmcovered+" км", 95, 3, Graphics.LEFT | Graphics.TOP );
					// Counts race frames after the countdown; 900 frames end the race.
					owner.gametime++;

					// ranaverage is nextInt()%4, so -3..3, and a negative value is flipped only
					// when at least one km was covered.
					if(owner.gametime>=900) { owner.screen = 15;
											owner.mRandom = new Random();
											owner.ranaverage = owner.mRandom.nextInt()%4;
											if(owner.ranaverage<0&&owner.kmcovered>=1) owner.ranaverage = -owner.ranaverage;
					}
					else if(owner.gametime==5 || owner.gametime==30 || owner.gametime==60 || owner.gametime==85 || owner.gametime==130 || owner.gametime==170 || owner.gametime==205 || 	owner.gametime==240 ||	owner.gametime==275 ||	owner.gametime==325 ||	owner.gametime==360 ||	owner.gametime==400 ||	owner.gametime==450 ||	owner.gametime==500 ||	owner.gametime==525 ||	owner.gametime==550 ||	owner.gametime==580 ||	owner.gametime==610 ||	owner.gametime==650 || owner.gametime==720  || owner.gametime==750  || owner.gametime==775 ||	owner.gametime==800 || owner.gametime==830 || owner.gametime==865 || owner.gametime==900){
						if(owner.bikespeed>165){
							owner.mRandom = new Random();
							owner.ranbike = owner.mRandom.nextInt()%2;
							if(owner.ranbike<0) owner.ranbike = -owner.ranbike;
							if(owner.ranbike==0) owner.oppcnt = 22;
							else if(owner.ranbike==1) owner.oppcnt = 72;
						}
						else if(owner.bikespeed>=90&&owner.bikespeed<=165){
							owner.mRandom = new Random();
							owner.ranbike = owner.mRandom.nextInt()%3;
							if(owner.ranbike<0) owner.ranbike = -owner.ranbike;
							if(owner.ranbike==0) owner.oppcnt = 22;
							else if(owner.ranbike==1) owner.oppcnt = 72;
							else if(owner.ranbike==2) {
								// A rider from behind comes up in the column away from the bike:
								// the right column (ranbike 3) when bikex is 75 or less, else the
								// left (ranbike 4).
								if(owner.bikex<=75){ owner.oppcnt = 50; owner.ranbike=3; }
								else { owner.oppcnt = 0; owner.ranbike=4; }
							}
						}
						else if(owner.bikespeed<90) {
							{ owner.ranbike=2;
								if(owner.bikex<=75){ owner.oppcnt = 50; owner.ranbike=3; }
								else { owner.oppcnt = 0; owner.ranbike=4; }
							}
						}
					}
				}
				
			}
			else if (owner.screen==15){
					// Game over. The best distance is saved once, and the average shown is
					// km*6+ranaverage: 20 km with ranaverage 2 shows 122. The race state is
					// cleared every frame. After 20 frames keys work again and waitfire=15 lets
					// fire go back to the menu.
					owner.score = owner.kmcovered;
					if(owner.highscorecheck){ owner.highscoretext=owner.HighScore(owner.score); owner.highscorecheck=false; }
					g.setColor(0xffffff);					
					g.drawImage( owner.gameover, 0, 0, Graphics.LEFT | Graphics.TOP  );
					g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL ));
					g.drawString("Пройденное расстояние: "+owner.kmcovered+" км", 9, 175, Graphics.LEFT | Graphics.TOP );
					g.drawString("Средняя скорость: "+((owner.kmcovered*6)+owner.ranaverage)+" км/ч", 11, 190, Graphics.LEFT | Graphics.TOP );

					owner.game = 0; owner.press = 1;
					owner.kmt = 0; owner.dash = 0;
					owner.dasht = 0; owner.gametime=0;
					owner.ranbike=0; owner.tiltcnt=0; owner.speedran=0; owner.bikespeed=0; owner.pathcnt=0; owner.pathtime=0; owner.turn=0;
					owner.biketurn=0; owner.oppcnt=0;
					owner.playagain=1; owner.up=0; owner.down=0;
					owner.overcnt++;
					if(owner.overcnt>=20){ owner.press = 0; owner.start=0; owner.waitfire=15; }
			}
		}


        /**
         * Runs on the timer thread each tick: picks the animation speed, applies held keys,
         * handles menu moves and selection, clamps speed, then requests a repaint.
         */
        public void scroll()
        {
				// The phase length changes only when cnt is 0 or 4*speed, so a road cycle is not
				// cut short. Example: bikespeed 120 gives speed 4, an 8-frame straight cycle. A
				// bikespeed of 0 leaves speed unchanged.
				if(owner.cnt==0||owner.cnt==4*owner.speed){
					if(owner.bikespeed>0&&owner.bikespeed<=40)owner.speed=7;
					else if(owner.bikespeed>40&&owner.bikespeed<=80)owner.speed=6; 
					else if(owner.bikespeed>80&&owner.bikespeed<=115)owner.speed=5;
					else if(owner.bikespeed>115&&owner.bikespeed<=150)owner.speed=4;
					else if(owner.bikespeed>150&&owner.bikespeed<=175)owner.speed=3;
					else if(owner.bikespeed>175)owner.speed=2;
				}
				// Holding up adds 7..9 km/h per tick while speed is at most 175, so the top is
				// 184. Without up, speed falls by 1 per tick.
				if(owner.up==1&&owner.screen==10){
					owner.speedran = owner.mRandom.nextInt()%3;
					if(owner.speedran<0) owner.speedran = -owner.speedran;
					if(owner.bikespeed<=175) { owner.speedran += 7; owner.bikespeed += owner.speedran; }
				}
				else if(owner.up!=1&&owner.screen==10){
					if(owner.bikespeed>0) owner.bikespeed--;
				}
				// Menu rows are 15 px apart, matching the text rows 85..160. up and down are
				// cleared here, so each key press moves one step.
				if(owner.up==1&&owner.screen!=10){
					if(owner.selectno>1&&owner.screen==2){ owner.selectno--; owner.selecty-=15; } owner.up=0;
				}
				if(owner.down==1){
					if(owner.selectno<6&&owner.screen==2) { owner.selectno++; owner.selecty+=15; } owner.down=0;
				}
				// The fire chain is ordered: waitfire==5 (set only by the intro) comes first. Page
				// screens return to the menu because selectno still matches the item that opened
				// them. The sound item toggles without leaving the menu.
				if(owner.fire==1&&owner.waitfire==5){ owner.screen=2; owner.waitfire=0; owner.fire=0; }
				else if(owner.fire==1&&owner.screen==2&&owner.selectno==1) { owner.screen=10; owner.fire=0; }
				else if(owner.fire==1&&owner.screen==2&&owner.selectno==2) { owner.screen=3; owner.fire=0; }
				else if(owner.fire==1&&owner.screen==3&&owner.selectno==2) { owner.screen=2; owner.fire=0; }
				else if(owner.fire==1&&owner.screen==2&&owner.selectno==3) { owner.screen=4; owner.fire=0; }
				else if(owner.fire==1&&owner.screen==4&&owner.selectno==3) { owner.screen=2; owner.fire=0; }
				else if(owner.fire==1&&owner.screen==2&&owner.selectno==4&&owner.sound==0) { owner.sound=1; owner.fire=0; }
				else if(owner.fire==1&&owner.screen==2&&owner.selectno==4&&owner.sound==1) { owner.sound=0; owner.fire=0; }
				else if(owner.fire==1&&owner.screen==2&&owner.selectno==5) { owner.screen=5; owner.fire=0; }
				else if(owner.fire==1&&owner.screen==5&&owner.selectno==5) { owner.screen=2; owner.fire=0; }
				else if(owner.fire==1&&owner.screen==2&&owner.selectno==6) { owner.screen=6; }
				else if(owner.fire==1&&owner.screen==15&&owner.waitfire==15) { owner.screen=2; owner.fire=0; }
				else if(owner.fire==1&&owner.screen==10) { owner.fire=0; }
				// Steering moves 7 px per tick and starts a tilt. Pushing past either edge costs 9
				// km/h and sets off-track.
				if(owner.left==1&&owner.bikex>0&&owner.bikespeed>0&&owner.screen==10){ owner.bikex-=7; owner.biketurn=2; owner.tiltcnt=0;}
				else if(owner.left==1&&owner.bikex<0&&owner.bikespeed>0&&owner.screen==10){ owner.bikespeed-=9; owner.dash=1; }
				if(owner.right==1&&owner.bikex<=150&&owner.bikespeed>0&&owner.screen==10){ owner.bikex+=7; owner.biketurn=1; owner.tiltcnt=0;}
				else if(owner.right==1&&owner.bikex>150&&owner.bikespeed>0&&owner.screen==10){ owner.bikespeed-=9; owner.dash=1; }
				// Keeps the penalties and steering costs from leaving a negative speed.
				if(owner.bikespeed<=0) owner.bikespeed=0;
            repaint();
        }

		/**
		 * Ignored while press is 1: loading, penalties and the first game-over frames. Each key
		 * only sets its flag, and scroll acts on it. During a race, key code -6 returns to the
		 * menu with game still 1, so the race can be continued.
		 */
		public void keyPressed(int keyCode)
		{
			if(owner.press==0){
				int i = getGameAction(keyCode);		
				switch(i)
				{
					case Canvas.LEFT:
						if(owner.left==0)owner.left=1;
						break;
			
					case Canvas.RIGHT:
						if(owner.right==0)owner.right=1;
						break;

					case Canvas.UP:
						if(owner.up==0)owner.up=1;
						break;
	
					case Canvas.DOWN:
						if(owner.down==0)owner.down=1;
						break;
					case Canvas.FIRE:
						if(owner.fire==0)owner.fire=1;
						break;

					default:
						if (owner.screen==10 && keyCode==-6) { owner.screen=2; }
				}
			}
		}

		/**
		 * Only up, left and right are cleared on release, and only during a race. down and fire
		 * are cleared by scroll after use.
		 */
		public void keyReleased(int keyCode){
			switch(getGameAction(keyCode))
			{
				case Canvas.UP:
					if(owner.screen==10) {owner.up=0; break;}
					break;			
				case Canvas.LEFT:
					if(owner.screen==10) {owner.left=0; break;}
					break;

				case Canvas.RIGHT:
					if(owner.screen==10) {owner.right=0; break;}
					break;
			}
		}

    }

//------------------------------------------------------------------------------

    static class FieldMover extends TimerTask
    {
		private final XciteBike owner;
        FieldMover(XciteBike owner)
        {
			this.owner = owner;
        }

        /**
         * Runs on the Timer thread every 50 ms. It calls the canvas directly rather than through
         * Display.callSerially.
         */
        public void run()
        {
            owner.canvas.scroll();
        }
    }

    /**
     * Tone playback events are not used.
     */
    public void soundStateChanged(Sound sound, int event)
    {
    }

    public void pauseApp()
    {
    }

    /**
     * Empty; screen 6 calls it just before notifyDestroyed.
     */
    public void destroyApp(boolean unconditional)
    {
    }
}
