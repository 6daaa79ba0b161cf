/*
 * Stand-in for the phone's Nokia UI API (no registry serves it): reads a
 * Smart Messaging ringing tone (tempo, scale and notes) and plays its notes
 * through MIDP's Manager.playTone on a thread of its own.
 */
package com.nokia.mid.sound;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

public class Sound implements Runnable
{
	public static final int FORMAT_TONE = 1;

	private static final int[] TEMPOS = { 25, 28, 31, 35, 40, 45, 50, 56, 63, 70, 80, 90, 100, 112, 125, 140,
		160, 180, 200, 225, 250, 285, 320, 355, 400, 450, 500, 565, 635, 715, 800, 900 };

	/** MIDI note of each step, -1 for a pause, and its length in ms. */
	private int[] notes, durations;
	private int count, volume = 100, loops;
	private Thread player;

	private byte[] data;
	private int bit;

	public Sound(byte[] data, int type)
	{
		this.data = data;
		notes = new int[data.length];
		durations = new int[data.length];
		int tempo = TEMPOS[0], scale = 0;
		bits(8); bits(7); bits(1); bits(7); bits(3);	// command length, ringing tone, filler, sound, song type
		for (int i = bits(4); i > 0; i--) bits(8);	// title
		for (int p = bits(8); p > 0; p--) {
			bits(3); bits(2); bits(4);	// pattern header, id, loop value
			for (int i = bits(8); i > 0; i--) {
				int instruction = bits(3);
				if (instruction == 1) {
					int note = bits(4), length = 240000 / tempo >> bits(3), specifier = bits(2);
					if (specifier == 1) length = length * 3 / 2;
					else if (specifier == 2) length = length * 7 / 4;
					else if (specifier == 3) length = length * 2 / 3;
					notes[count] = note == 0 ? -1 : 69 + 12 * scale + note - 10;
					durations[count++] = length;
				}
				else if (instruction == 2) scale = bits(2);
				else if (instruction == 3) bits(2);
				else if (instruction == 4) tempo = TEMPOS[bits(5)];
				else if (instruction == 5) bits(4);
			}
		}
	}

	private int bits(int n)
	{
		int value = 0;
		for (; n > 0; n--, bit++) value = value << 1 | (data[bit / 8] >> (7 - bit % 8)) & 1;
		return value;
	}

	public void setGain(int gain)
	{
		volume = gain * 100 / 255;
	}

	/**
	 * Here loop 0 plays nothing; Nokia's Sound plays forever on 0.
	 */
	public void play(int loop)
	{
		loops = loop;
		player = new Thread(this);
		player.start();
	}

	public void stop()
	{
		player = null;
	}

	public void run()
	{
		Thread me = Thread.currentThread();
		for (int l = 0; l < loops; l++) {
			for (int i = 0; i < count; i++) {
				if (player != me) return;
				try {
					if (notes[i] >= 0) Manager.playTone(notes[i], durations[i], volume);
					Thread.sleep(durations[i]);
				}
				catch (MediaException e) {}
				catch (InterruptedException e) {}
			}
		}
	}
}
