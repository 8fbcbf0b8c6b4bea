/* Stand-in for the iFlytek speech SDK: why speaking failed. */
package com.iflytek.speech;

public class SpeechError {
	final String mDescription;

	SpeechError(String description) {
		mDescription = description;
	}
}
