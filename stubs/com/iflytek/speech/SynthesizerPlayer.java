/*
 * Stand-in for the iFlytek speech synthesizer: hands on to Android's TextToSpeech. Each text is
 * logged under the tag "SynthesizerPlayer", then spoken once the engine is ready; the listener hears
 * the beginning and, when no engine can speak, the end with an error.
 */
package com.iflytek.speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SynthesizerPlayer implements TextToSpeech.OnInitListener {
	private static final String TAG = "SynthesizerPlayer";
	private final TextToSpeech mTts;
	private final List<String> mPending = new ArrayList<String>();
	private boolean mReady = false;
	private float mSpeed = 1f;
	private SynthesizerPlayerListener mListener;

	private SynthesizerPlayer(Context context) {
		mTts = new TextToSpeech(context.getApplicationContext(), this);
	}

	public static SynthesizerPlayer createSynthesizerPlayer(Context context, String params) {
		return new SynthesizerPlayer(context);
	}

	public void setVoiceName(String name) {
	}

	/** 0 to 100, 50 being the normal rate. */
	public void setSpeed(int speed) {
		mSpeed = Math.max(1, speed) / 50f;
	}

	public void setVolume(int volume) {
	}

	public void playText(String text, String params, SynthesizerPlayerListener listener) {
		if (text == null || text.trim().length() == 0)
			return;
		Log.i(TAG, text);
		mListener = listener;
		if (listener != null)
			listener.onPlayBegin();
		if (mReady)
			speak(text);
		else
			mPending.add(text);
	}

	private void speak(String text) {
		mTts.setSpeechRate(mSpeed);
		if (mTts.speak(text, TextToSpeech.QUEUE_ADD, null, null) != TextToSpeech.SUCCESS
				&& mListener != null)
			mListener.onEnd(new SpeechError("no speech engine"));
	}

	/** Stops speaking and lets the engine go. */
	public void destroy() {
		mPending.clear();
		mTts.shutdown();
	}

	@Override
	public void onInit(int status) {
		mReady = status == TextToSpeech.SUCCESS;
		if (mReady) {
			mTts.setLanguage(Locale.CHINESE);
			for (String text : mPending)
				speak(text);
		} else if (mListener != null && !mPending.isEmpty()) {
			mListener.onEnd(new SpeechError("no speech engine"));
		}
		mPending.clear();
	}
}
