// Stand-in for the vendor's command matcher, a one-letter class in edu.cmu.pocketsphinx.commands
// that ships with its pocketsphinx build (not part of public pocketsphinx) and that no registry
// serves; named here by what it does: match(hyp) gives the command whose English phrase
// (ASRCommands.getPhrase()) or Chinese phrase the recognised text contains, or null.
package edu.cmu.pocketsphinx.commands;

public class CommandMatcher {
	// in the order of ASRCommands
	private static final String[] CHINESE = {
		"前进", "后退", "向左", "向右", "上升", "下降", "拍照", "录像", "启动", "停止"
	};

	public ASRCommands match(String hyp) {
		if (hyp == null) {
			return null;
		}
		String text = hyp.toLowerCase();
		ASRCommands[] commands = ASRCommands.values();
		for (int i = 0; i < commands.length; i++) {
			if (text.contains(commands[i].getPhrase()) || text.contains(CHINESE[i])) {
				return commands[i];
			}
		}
		return null;
	}
}
