// Stand-in for pocketsphinx's command matcher (edu.cmu.pocketsphinx.commands.c), which no registry
// serves: a(hyp) gives the command whose English phrase (ASRCommands.a()) or Chinese phrase the
// recognised text contains, or null.
package edu.cmu.pocketsphinx.commands;

public class c {
	// in the order of ASRCommands
	private static final String[] CHINESE = {
		"前进", "后退", "向左", "向右", "上升", "下降", "拍照", "录像", "启动", "停止"
	};

	public ASRCommands a(String hyp) {
		if (hyp == null) {
			return null;
		}
		String text = hyp.toLowerCase();
		ASRCommands[] commands = ASRCommands.values();
		for (int i = 0; i < commands.length; i++) {
			if (text.contains(commands[i].a()) || text.contains(CHINESE[i])) {
				return commands[i];
			}
		}
		return null;
	}
}
