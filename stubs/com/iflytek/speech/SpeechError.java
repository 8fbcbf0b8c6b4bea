/* Stand-in for the iFlytek speech SDK: why speaking failed. */
package com.iflytek.speech;

public class SpeechError {
	private final String mDescription;

	SpeechError(String description) {
		mDescription = description;
	}

	public String getErrorDesc() {
		return mDescription;
	}
}
