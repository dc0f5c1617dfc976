// Stand-in for pocketsphinx's command matcher (edu.cmu.pocketsphinx.commands.c), which no registry
// serves: a(hyp) gives the command whose English or Chinese phrase the recognised text contains,
// or null.
package edu.cmu.pocketsphinx.commands;

public class c {
	private static final String[][] PHRASES = {
		{ "forward", "前进" },
		{ "back", "后退" },
		{ "left", "向左" },
		{ "right", "向右" },
		{ "rise", "上升" },
		{ "fall", "下降" },
		{ "shoot", "拍照" },
		{ "video", "录像" },
		{ "start", "启动" },
		{ "stop", "停止" },
	};

	public ASRCommands a(String hyp) {
		if (hyp == null) {
			return null;
		}
		String text = hyp.toLowerCase();
		ASRCommands[] commands = ASRCommands.values();
		for (int i = 0; i < commands.length; i++) {
			for (String phrase : PHRASES[i]) {
				if (text.contains(phrase)) {
					return commands[i];
				}
			}
		}
		return null;
	}
}
