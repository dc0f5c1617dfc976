// Stand-in for the vendor's command set (edu.cmu.pocketsphinx.commands.ASRCommands), which ships
// with its pocketsphinx build (not part of public pocketsphinx) and which no registry serves: the
// voice commands the app acts on; getPhrase() gives the command's phrase.
package edu.cmu.pocketsphinx.commands;

public enum ASRCommands {
	FORWARD("forward"),
	BACKUP("back"),
	LEFTSIDE("left"),
	RIGHTSIDE("right"),
	RISE("rise"),
	FALL("fall"),
	SHOOT("shoot"),
	VIDEO("video"),
	A_KEY_TO_START("start"),
	A_KEY_TO_STOP("stop");

	private final String phrase;

	ASRCommands(String phrase) {
		this.phrase = phrase;
	}

	public String getPhrase() {
		return phrase;
	}
}
